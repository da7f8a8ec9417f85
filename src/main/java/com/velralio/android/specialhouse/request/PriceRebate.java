/*
 * Holds one discount rule for a house and is used in the PriceRequest and UpdatePriceReq lists.
 * All three fields are boxed, so any of them may be null.
 */
package com.velralio.android.specialhouse.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.framework.netmid.request.RequestOption;

public class PriceRebate extends RequestOption {
	private static final long serialVersionUID = 1819300539294314617L;
	/** 折扣类型 */
	@JSONField(name = "Discount")
	public String Discount;
	/** 折扣规则 */
	@JSONField(name = "DayNum")
	public Integer DayNum;
	/** 房源Id */
	@JSONField(name = "HouseId")
	public Integer HouseId;

}
