package com.velralio.android.youfang.util;

import com.velralio.android.specialhouse.utils.DateTimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Day arithmetic of the old calendar screens; days compare by year, month and date only.
 */
public class DateUtils {

    /**
     * A day whose weekend marking is overridden: special days are marked like weekends, other
     * rules turn a weekend back into a working day.
     */
    public static class DateRule {
        private final Calendar date;
        private final boolean special;

        public DateRule(Calendar date, boolean special) {
            this.date = date;
            this.special = special;
        }

        public Calendar getDate() {
            return date;
        }

        public boolean isSpecial() {
            return special;
        }

        public boolean isRestDay() {
            return special;
        }
    }

    /**
     * The first day that can be booked: before dawn the night has not ended, so yesterday.
     */
    public static Calendar getStartDate() {
        return DateTimeUtils.getCurrentDateTimeForMorning();
    }

    public static int daysBetween(Calendar start, Calendar end) {
        return DateTimeUtils.getIntervalDays(start, end);
    }

    /**
     * -1, 0 or 1 as the day of a is before, on or after the day of b.
     */
    public static int compareDate(Calendar a, Calendar b) {
        int[] fields = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH};
        for (int field : fields) {
            int d = a.get(field) - b.get(field);
            if (d != 0) {
                return d < 0 ? -1 : 1;
            }
        }
        return 0;
    }

    /**
     * Names of holidays by day. The app carries no holiday table, so none are named.
     */
    public static HashMap<Calendar, String> getHolidays() {
        return new HashMap<Calendar, String>();
    }

    /**
     * Days whose weekend marking is overridden. The app carries no such table, so there are none.
     */
    public static List<DateRule> getSpecialDays() {
        return new ArrayList<DateRule>();
    }

    public static Calendar getEarlyMorningStartDate() {
        return getStartDate();
    }

    public static int getDaysBetween(Calendar start, Calendar end) {
        return daysBetween(start, end);
    }

    public static HashMap<Calendar, String> getHolidayNames() {
        return getHolidays();
    }

    public static List<DateRule> getDateRules() {
        return getSpecialDays();
    }

    /** The date in the given pattern, e.g. "MM月dd日". */
    public static String format(Calendar date, String pattern) {
        return new java.text.SimpleDateFormat(pattern, java.util.Locale.CHINA).format(date.getTime());
    }
}
