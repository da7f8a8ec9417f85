/*
 * Carries the facility option configuration: the error triple and three OptionConfig lists for
 * special, room and communal facilities. JSON keys are fixed on the public fields, and the
 * unannotated accessors only wrap those fields. isError follows boolean getter naming, unlike the
 * IsError key. toString prints all six fields, rendering each list through its own toString.
 */
package com.velralio.android.youfang.entity.response;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class GetAllFacilityOptionConfigResp implements Serializable {

	@JSONField(name = "IsError")
	public boolean IsError;

	@JSONField(name = "ErrorCode")
	public String ErrorCode;

	@JSONField(name = "ErrorMessage")
	public String ErrorMessage;

	/**
	 * The three lists share the OptionConfig element type, and each is null, not empty, when its
	 * key is absent.
	 */
	@JSONField(name = "SpecialFacilitiesList")
	public List<OptionConfig> SpecialFacilitiesList;

	@JSONField(name = "RoomFacilitiesList")
	public List<OptionConfig> RoomFacilitiesList;

	@JSONField(name = "CommunalFacilitiesList")
	public List<OptionConfig> CommunalFacilitiesList;


	public boolean isError()
	{
		return IsError;
	}

	public void setIsError(boolean isError)
	{
		IsError = isError;
	}

	public String getErrorCode()
	{
		return ErrorCode;
	}

	public void setErrorCode(String errorCode)
	{
		ErrorCode = errorCode;
	}

	public String getErrorMessage()
	{
		return ErrorMessage;
	}

	public void setErrorMessage(String errorMessage)
	{
		ErrorMessage = errorMessage;
	}

	public List<OptionConfig> getSpecialFacilitiesList()
	{
		return SpecialFacilitiesList;
	}

	public void setSpecialFacilitiesList(List<OptionConfig> specialFacilitiesList)
	{
		SpecialFacilitiesList = specialFacilitiesList;
	}

	public List<OptionConfig> getRoomFacilitiesList()
	{
		return RoomFacilitiesList;
	}

	public void setRoomFacilitiesList(List<OptionConfig> roomFacilitiesList)
	{
		RoomFacilitiesList = roomFacilitiesList;
	}

	public List<OptionConfig> getCommunalFacilitiesList()
	{
		return CommunalFacilitiesList;
	}

	public void setCommunalFacilitiesList(List<OptionConfig> communalFacilitiesList)
	{
		CommunalFacilitiesList = communalFacilitiesList;
	}

	/**
	 * ErrorCode and ErrorMessage are quoted in the output; the boolean and the lists are not, so a
	 * null list prints as null.
	 */
	@Override
	public String toString() {
		return "GetAllFacilityOptionConfigResp{" +
				"IsError=" + IsError +
				", ErrorCode='" + ErrorCode + '\'' +
				", ErrorMessage='" + ErrorMessage + '\'' +
				", SpecialFacilitiesList=" + SpecialFacilitiesList +
				", RoomFacilitiesList=" + RoomFacilitiesList +
				", CommunalFacilitiesList=" + CommunalFacilitiesList +
				'}';
	}
}
