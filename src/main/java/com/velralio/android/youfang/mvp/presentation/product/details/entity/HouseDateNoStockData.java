/*
 * A detail-list row for dates that cannot be booked: a hint text plus a list of date entries, each
 * pairing a display text with the month the picker opens at.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.entity;

import java.util.List;

/**
 * 所选日期不可订：提示和可订的月份
 */
public class HouseDateNoStockData extends DetailBaseData {

    public String hint;

    public List<DateItem> dateList;

    public HouseDateNoStockData(int type) {
        super(type);
    }

    /**
     * A plain pair whose fields are set only through the constructor; either may be null if the
     * caller passes null.
     */
    public static class DateItem {

        public String dateText;

        /**
         * "yyyy-MM", the month the picker opens at.
         */
        public String month;

        public DateItem(String dateText, String month) {
            this.dateText = dateText;
            this.month = month;
        }
    }
}
