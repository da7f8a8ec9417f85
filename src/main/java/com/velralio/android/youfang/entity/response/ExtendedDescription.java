/*
 * Holds the HouseDesc, HouseArountDesc and GuestDemandDesc text strings, each bound to the JSON
 * key of the same name.
 */
package com.velralio.android.youfang.entity.response;

import com.alibaba.fastjson.annotation.JSONField;

public class ExtendedDescription {

	@JSONField(name = "HouseDesc")
	public String HouseDesc;
	@JSONField(name = "HouseArountDesc")
	public String HouseArountDesc;

	@JSONField(name = "GuestDemandDesc")
	public String GuestDemandDesc;

}
