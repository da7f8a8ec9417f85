/*
 * One piece of explanatory text shown under a quick filter, with the colour string it is drawn in,
 * as fastjson maps it.
 */
package com.velralio.android.youfang.mvp.data.repository.product.entity.list;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 快筛项下的说明片段，Color 形如 "#FF6633"
 */
public class BookingIntro implements Serializable {

    @JSONField(name = "Name")
    public String Name;

    @JSONField(name = "Color")
    public String Color;
}
