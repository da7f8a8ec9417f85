/*
 * Serializable search-result page holding an error flag and message, a house count and the list of
 * houses. Each accessor carries a @JSONField key matching its capitalized field, so fastjson maps
 * both directions through them. Defaults are no error and an empty message.
 */
package com.velralio.android.youfang.entity;

import com.velralio.android.specialhouse.entity.HouseItemList;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class ApartmentListResponse implements Serializable {

	public boolean IsError = false;

	public String ErrorMessage = "";

	public int HouseCount;

	public List<HouseItemList> HouseItemList;

	/**
	 * Sets the count to zero and empties the existing list in place rather than dropping it, so
	 * other holders of the same list see it emptied; a null list stays null.
	 */
	public void clearHouseData() {
		HouseCount = 0;
		if (HouseItemList != null) {
			HouseItemList.clear();
		}
	}

	@JSONField(name = "IsError")
	public boolean isIsError() {
		return IsError;
	}

	@JSONField(name = "IsError")
	public void setIsError(boolean isError) {
		IsError = isError;
	}

	@JSONField(name = "ErrorMessage")
	public String getErrorMessage() {
		return ErrorMessage;
	}

	@JSONField(name = "ErrorMessage")
	public void setErrorMessage(String errorMessage) {
		ErrorMessage = errorMessage;
	}

	@JSONField(name = "HouseCount")
	public int getHouseCount() {
		return HouseCount;
	}

	@JSONField(name = "HouseCount")
	public void setHouseCount(int houseCount) {
		HouseCount = houseCount;
	}

	@JSONField(name = "HouseItemList")
	public List<HouseItemList> getHouseItemList() {
		return HouseItemList;
	}

	@JSONField(name = "HouseItemList")
	public void setHouseItemList(List<HouseItemList> houseItemList) {
		HouseItemList = houseItemList;
	}

}
