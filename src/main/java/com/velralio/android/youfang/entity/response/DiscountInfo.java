/*
 * Discount entry whose DayNum and Discount both arrive as unparsed strings.
 */
package com.velralio.android.youfang.entity.response;

import com.alibaba.fastjson.annotation.JSONField;

public class DiscountInfo {

	@JSONField(name = "DayNum")
	public String DayNum;
	@JSONField(name = "Discount")
	public String Discount;

}
