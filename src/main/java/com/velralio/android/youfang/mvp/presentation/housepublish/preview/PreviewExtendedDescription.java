/*
 * Groups four free-text description strings of a listing, each bound to the JSON key in its
 * annotation.
 */
package com.velralio.android.youfang.mvp.presentation.housepublish.preview;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class PreviewExtendedDescription implements Serializable {

    @JSONField(name = "BookingNotice")
    public String BookingNotice;

    @JSONField(name = "GuestDemandDesc")
    public String GuestDemandDesc;


    /**
     * The JSON key is spelled HouseArountDesc, so changing the annotation's name would stop this
     * field from being filled.
     */
    @JSONField(name = "HouseArountDesc")
    public String HouseArountDesc;


    @JSONField(name = "HouseDesc")
    public String HouseDesc;
}
