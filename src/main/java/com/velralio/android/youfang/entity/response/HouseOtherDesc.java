/*
 * Holds three free-text house descriptions: the apartment's own, the guest requirements and the
 * surrounding area. Fastjson reads each one under its JSONField key.
 */
package com.velralio.android.youfang.entity.response;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class HouseOtherDesc implements Serializable {

	/**
	 * 公寓自定义描述
	 */
	@JSONField(name = "ApartmentDescription")
	public String ApartmentDescription;
	
	/**
	 * 房客要求描述
	 */
	@JSONField(name = "GuestDemandDescription")
	public String GuestDemandDescription;
	
	/**
	 * 周边配套描述
	 */
	@JSONField(name = "HouseAroundDescription")
	public String HouseAroundDescription;
}
