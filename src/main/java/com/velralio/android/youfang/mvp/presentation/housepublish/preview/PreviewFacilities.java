/*
 * One facility inside a PreviewNewFacilities group. Besides id, title and type code, it carries
 * ChargeType and ChargeValue strings, which PreviewDetailsFacility lacks.
 */
package com.velralio.android.youfang.mvp.presentation.housepublish.preview;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class PreviewFacilities implements Serializable{

    @JSONField(name = "ChargeType")
    public String ChargeType;
    @JSONField(name = "ChargeValue")
    public String ChargeValue;
    @JSONField(name = "FacilityId")
    public String FacilityId;
    @JSONField(name = "FacilityTitle")
    public String FacilityTitle;
    @JSONField(name = "FacilityTypeCode")
    public String FacilityTypeCode;
}
