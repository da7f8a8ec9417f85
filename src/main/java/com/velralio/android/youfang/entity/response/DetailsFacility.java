/*
 * One facility entry in a detail payload: FacilityId, FacilityTitle and FacilityTypeCode, all
 * strings bound by their JSON keys.
 */
package com.velralio.android.youfang.entity.response;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class DetailsFacility implements Serializable {

	@JSONField(name = "FacilityId")
	public String FacilityId;


	@JSONField(name = "FacilityTitle")
	public String FacilityTitle;


	@JSONField(name = "FacilityTypeCode")
	public String FacilityTypeCode;


}
