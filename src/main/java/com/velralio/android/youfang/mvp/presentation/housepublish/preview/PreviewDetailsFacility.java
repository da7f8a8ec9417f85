/*
 * A flat facility entry with id, title and type code, used in PreviewHouseBaseInfo.Facilities;
 * unlike PreviewFacilities it carries no charge fields.
 */
package com.velralio.android.youfang.mvp.presentation.housepublish.preview;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class PreviewDetailsFacility implements Serializable{

    @JSONField(name = "FacilityId")
    public String FacilityId;

    @JSONField(name = "FacilityTitle")
    public String FacilityTitle;


    @JSONField(name = "FacilityTypeCode")
    public String FacilityTypeCode;


}
