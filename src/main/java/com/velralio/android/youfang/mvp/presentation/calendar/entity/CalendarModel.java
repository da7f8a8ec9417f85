package com.velralio.android.youfang.mvp.presentation.calendar.entity;

import java.util.Calendar;
import java.util.List;

/**
 * One row of the date picker: a month title, or a week of seven days (null where the week runs
 * into another month).
 */
public class CalendarModel {

    public static final int TYPE_MONTH = 0;
    public static final int TYPE_WEEK = 1;

    public int type;

    /**
     * "yyyy-MM" of the month a title or week belongs to.
     */
    public String month;

    public String title;

    public List<Day> days;

    public CalendarModel(int type, String month) {
        this.type = type;
        this.month = month;
    }

    public static class Day {

        public static final int STATE_NONE = 0;
        public static final int STATE_CHECK_IN = 1;
        public static final int STATE_CHECK_OUT = 2;
        public static final int STATE_BETWEEN = 3;

        public Calendar date;

        /**
         * Selectable: inside the bookable range and, with prices shown, not full.
         */
        public boolean enable = true;

        /**
         * The night starting on this day can be booked; false when the house is full.
         */
        public boolean inStock = true;

        public boolean hasPrice;

        public double price;

        public int state = STATE_NONE;

        public Day(Calendar date) {
            this.date = date;
        }
    }
}
