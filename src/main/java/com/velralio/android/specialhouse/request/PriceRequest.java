/*
 * Sets a house's daily and weekend prices together with a list of rebate rules. Fastjson writes
 * each field under the key named in its JSONField annotation.
 */
package com.velralio.android.specialhouse.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.framework.netmid.request.RequestOption;

import java.util.ArrayList;

public class PriceRequest extends RequestOption {

	private static final long serialVersionUID = -2396409198710529103L;
	@JSONField(name = "OperateUid")
	public Long OperateUid;
	@JSONField(name = "HouseId")
	public Long HouseId;
	@JSONField(name = "DailyPrice")
	public Double DailyPrice;
	@JSONField(name = "ExistWeekendPrice")
	public Byte ExistWeekendPrice;
	@JSONField(name = "WeekendPrice")
	public Double WeekendPrice;
	@JSONField(name = "WeekendTime")
	public String WeekendTime;
	/**
	 * Each PriceRebate in the list is written as a nested JSON object inside an array.
	 */
	@JSONField(name = "PriceRebates")
	public ArrayList<PriceRebate> PriceRebates;
}
