/*
 * Represents one day in a house's price calendar, holding the date string, booked and rentable
 * flags, base price, confirmation flag and remaining count.
 */
package com.velralio.android.youfang.mvp.data.entity.housemanage;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * CalendarTime and BasePrice arrive as strings, so any date or price arithmetic needs parsing
 * first.
 */
public class PriceCalendarItem {
    /**
     * 日期
     */
    @JSONField(name = "CalendarTime")
    public String CalendarTime;
    /**
     * 是否已预订
     */
    @JSONField(name = "Reserve")
    public boolean Reserve;
    /**
     * 基础价格
     */
    @JSONField(name = "BasePrice")
    public String BasePrice;
    /**
     * 是否可租
     */
    @JSONField(name = "State")
    public boolean State;
    /**
     * 是否需要确认
     */
    @JSONField(name = "IsConfirm")
    public int IsConfirm;
    /**
     * 剩余数量
     */
    @JSONField(name = "Remaining")
    public int Remaining;
}
