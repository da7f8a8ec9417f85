/*
 * Builds the request for one house's details over a date range. fastjson sends each lower-case
 * field under the capitalized key in its annotation.
 */
package com.velralio.android.youfang.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.framework.netmid.request.RequestOption;

public class GetApartmentDetailsRep  extends RequestOption{
	
	/**
	 * 房源id
	 */
	@JSONField(name="HouseId")
	public long houseId;
	/**
	 * 入住时间
	 */
	@JSONField(name="CheckInDate")
	public String checkInDate;
	/**
	 * 离店时间
	 */
	@JSONField(name="CheckOutDate")
	public String checkOutDate;
	/**
	 * 用户标识
	 */
	@JSONField(name="UserId")
	public String userId;
	@JSONField(name="ImageSize")
	public int imageSize;
}
