/*
 * Price lookup request for a hotel room type, rate plan, house, channel and stay dates. Unlike the
 * other requests here, it calls no setHusky in a constructor, and its setHttpHeader override only
 * forwards to RequestOption.
 */
package com.velralio.android.specialhouse.request;

import com.velralio.framework.netmid.request.RequestOption;

import java.util.Map;

public class GetPriceReq extends RequestOption {

	private static final long serialVersionUID = -1677965199443610633L;

	/*** 酒店ID **/
	public String HotelId;
	/*** 房间类型ID **/
	public String RoomTypeId;
	/*** 价格代码ID **/
	public String RatePlanId;
	/** 入住日期 **/
	public String CheckinDate;
	/** 离店日期 **/
	public String CheckoutDate;
	/** 公寓ID */
	public String HouseId;
	/** 渠道ID */
	public int ChannelId;

	/*** 设置http header */
	@Override
	public void setHttpHeader(Map<String, String> httpHeader) {
		super.setHttpHeader(httpHeader);
	}
}
