/*
 * Invoice details for a listing. Type is an int, so when its key is missing it stays 0, which the
 * comment below reads as not supported.
 */
package com.velralio.android.youfang.mvp.presentation.housepublish.preview;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class PreviewInvoiceInfo implements Serializable {

    /**
     * 发票明细
     */
    @JSONField(name = "Detail")
    public String Detail;

    /**
     * 是否支持发票，1 支持，0 不支持
     */
    @JSONField(name = "Type")
    public int Type;
}
