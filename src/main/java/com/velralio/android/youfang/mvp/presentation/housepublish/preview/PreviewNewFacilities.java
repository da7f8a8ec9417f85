/*
 * One facility group: a type code, a display name and the PreviewFacilities it contains.
 * PreviewHouseBaseInfo.NewFacilities holds a list of these.
 */
package com.velralio.android.youfang.mvp.presentation.housepublish.preview;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class PreviewNewFacilities implements Serializable {

    @JSONField(name = "Type")
    public String Type;


    @JSONField(name = "TypeName")
    public String TypeName;

    @JSONField(name = "Facilities")
    public List<PreviewFacilities> Facilities;
}
