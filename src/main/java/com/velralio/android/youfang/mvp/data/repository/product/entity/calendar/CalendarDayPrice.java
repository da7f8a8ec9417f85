/*
 * One day of the tenant calendar, one JSON key per field. A missing Inventory reads as 0, so that
 * night looks full, and a missing Price reads as 0.
 */
package com.velralio.android.youfang.mvp.data.repository.product.entity.calendar;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 一天的价格；Inventory 为 0 时当晚已满
 */
public class CalendarDayPrice implements Serializable {

    @JSONField(name = "Date")
    public String Date;

    @JSONField(name = "Price")
    public double Price;

    @JSONField(name = "Inventory")
    public int Inventory;
}
