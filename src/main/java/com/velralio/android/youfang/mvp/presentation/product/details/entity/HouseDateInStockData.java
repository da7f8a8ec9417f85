/*
 * A detail-list row that holds the chosen stay dates when those dates can be booked; the type is
 * set by the constructor.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.entity;

/**
 * 所选日期可订。日期格式 yyyy-MM-dd。
 */
public class HouseDateInStockData extends DetailBaseData {

    public String checkInDate;
    public String checkOutDate;

    public HouseDateInStockData(int type) {
        super(type);
    }
}
