/*
 * Result of a location search: matching houses, location entries, total HouseCount, and error
 * fields.
 */
package com.velralio.android.youfang.entity.response;

import com.velralio.android.specialhouse.entity.HouseItemList;
import com.velralio.android.youfang.entity.LocationListItem;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * <p>
 * 地理位置搜索 响应实体
 * </p>
 * 
 */
public class SearchListResponse implements Serializable {

	public List<HouseItemList> HouseItemList;
	public List<LocationListItem> LocationList;
	public int ExceptionType;
	/**
	 * Boolean.FALSE is unboxed, so IsError starts false, the same as the primitive default.
	 */
	public boolean IsError = Boolean.FALSE;
	public String ErrorMessage;
	public String ErrorCode;
	public int HouseCount;
}
