/*
 * Carries a price quote for a house: total, house and service price strings, per-date
 * PriceDetailItem rows, and booking and remaining counts. It also carries IsError together with
 * ErrorCode and ErrorMessage.
 */
package com.velralio.android.youfang.entity.response;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 房源订单 响应实体
 */
public class PriceDetailsResponse implements Serializable {

	@JSONField(name = "TotalPrice")
	public String TotalPrice;
	/** 明细信息 */
	public List<PriceDetailItem> PriceDetail;

	@JSONField(name = "HouseId")
	public long HouseId;

	/**
	 * Primitive fields default to 0 or false when their keys are missing.
	 */
	@JSONField(name = "BookingHouseAmount")
	public int BookingHouseAmount;

	@JSONField(name = "LeftHouseAmount")
	public int LeftHouseAmount;

	@JSONField(name = "TotalHousePrice")
	public String TotalHousePrice;

	/** 订单总服务费 */
	@JSONField(name = "TotalServicePrice")
	public String TotalServicePrice;

	/** 错误码 */
	@JSONField(name = "ErrorCode")
	public String ErrorCode;

	/** 错误信息 */
	@JSONField(name = "ErrorMessage")
	public String ErrorMessage;

	/** 是否错误 */
	@JSONField(name = "IsError")
	public boolean IsError;
}
