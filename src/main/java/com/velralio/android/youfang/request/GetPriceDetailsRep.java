/*
 * Builds the request for a stay's price details. It sends the house, user, stay dates and member
 * level under capitalized JSON keys.
 */
package com.velralio.android.youfang.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.framework.netmid.request.RequestOption;

public class GetPriceDetailsRep extends RequestOption {
	/**
	 * 房源ID
	 */
	@JSONField(name = "HouseId")
	public String HouseId;
	/**
	 * 用户标识
	 */
	@JSONField(name = "UserId")
	public String UserId;
	/**
	 * 入住日期
	 */
	@JSONField(name = "CheckInDate")
	public String CheckInDate;
	/**
	 * 离店日期
	 */
	@JSONField(name = "CheckOutDate")
	public String CheckOutDate;
	/**
	 * 会员级别
	 */
	@JSONField(name = "MemberLevel")
	public int MemberLevel;

}
