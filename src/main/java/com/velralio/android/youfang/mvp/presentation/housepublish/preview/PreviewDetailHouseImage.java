/*
 * One house image with its description, URL and house id. PreviewHouseImageSummaryItem and
 * PreviewResponse both hold lists of it.
 */
package com.velralio.android.youfang.mvp.presentation.housepublish.preview;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class PreviewDetailHouseImage implements Serializable,Cloneable {

    @JSONField(name = "ImageDesc")
    public String ImageDesc;


    @JSONField(name = "ImageUrl")
    public String ImageUrl;


    @JSONField(name = "HouseId")
    public String HouseId;
}
