/*
 * One titled description entry, a Title and Desc string pair, listed in
 * PreviewResponse.HouseDescriptions.
 */
package com.velralio.android.youfang.mvp.presentation.housepublish.preview;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class PreviewHouseDescriptionsItems implements Serializable {

    @JSONField(name = "Title")
    public String Title;


    @JSONField(name = "Desc")
    public String Desc;
}
