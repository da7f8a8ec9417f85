/*
 * One cancellation rule line shown for an order: a color, a title and detail text, all strings
 * bound by fastjson to same-named keys.
 */
package com.velralio.android.youfang.mvp.presentation.housepublish.preview;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class PreviewCancelRulesForOrder implements Serializable {
    @JSONField(name = "Color")
    public String Color;


    @JSONField(name = "Title")
    public String Title;

    @JSONField(name = "Detail")
    public String Detail;
}
