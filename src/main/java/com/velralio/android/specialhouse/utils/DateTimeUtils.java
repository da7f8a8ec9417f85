/*
 * These helpers build date formats, convert between date texts, Calendars and epoch seconds, and
 * count days. Day comparisons go through dayNumber, which shifts an instant by its zone and DST
 * offsets before dividing by a day. Two times on the same local date therefore get the same number
 * whatever their clock times. Null or unparseable date texts give null, 0, false or the text
 * itself instead of throwing.
 */
package com.velralio.android.specialhouse.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date texts and day counts.
 */
public class DateTimeUtils {

    /**
     * Each call returns a new instance, so callers never share one format. The time zone decides
     * the zone that text is read and written in.
     */
    public static SimpleDateFormat YYYY_MM_DD(TimeZone timeZone) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        format.setTimeZone(timeZone);
        return format;
    }

    public static SimpleDateFormat DAYTIME_SDF(TimeZone timeZone) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        format.setTimeZone(timeZone);
        return format;
    }

    /**
     * Now in whole seconds.
     */
    public static int getCurrentTs() {
        // Integer division drops the milliseconds.
        return (int) (System.currentTimeMillis() / 1000);
    }

    public static long getMillsFromSeconds(long seconds) {
        return seconds * 1000;
    }

    /**
     * True when b falls on a later day than a.
     */
    public static boolean bIsAfterA(Calendar b, Calendar a) {
        // Only local dates are compared. 23:59 one day against 00:01 the next gives true, while
        // two times on the same day give false.
        return dayNumber(b) > dayNumber(a);
    }

    /**
     * True when b is more than days days after a.
     */
    public static boolean bIsAfterXDaysOfA(Calendar b, Calendar a, int days) {
        // Unlike bIsAfterA, this compares instants. With days 1 and a at 10:00, b at 10:01 the
        // next day is 86,460,000 ms later, over 86,400,000, so the result is true. b at 09:00 the
        // next day gives false. The 24L keeps the product in long.
        return b.getTimeInMillis() - a.getTimeInMillis() > days * 24L * 60 * 60 * 1000;
    }

    /**
     * Today at midnight.
     */
    public static Calendar getCurrentDateTime() {
        Calendar calendar = Calendar.getInstance();
        // Clearing the time fields keeps the calendar's zone, so the result is local midnight.
        clearTime(calendar);
        return calendar;
    }

    /**
     * Before dawn the night has not ended yet, so the day starts on yesterday.
     */
    public static Calendar getCurrentDateTimeForMorning() {
        Calendar calendar = getCurrentDateTime();
        // add rolls the month and year over, e.g. 1 March becomes the last day of February.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return calendar;
    }

    /**
     * "2017-03-08" gives "03月08日".
     */
    public static String changeDateFormat(String date) {
        return changeDateFormat(date, "yyyy-MM-dd", "MM月dd日");
    }

    /**
     * The date text in another pattern; the text itself when it does not parse.
     */
    public static String changeDateFormat(String date, String fromPattern, String toPattern) {
        Date parsed = getDateFromString(date, fromPattern);
        // With the default patterns, "2017/03/08" fails at the "/" and comes back unchanged.
        return parsed == null ? date : new SimpleDateFormat(toPattern, Locale.CHINA).format(parsed);
    }

    public static Date getDateFromString(String date, String pattern) {
        if (date == null) {
            return null;
        }
        try {
            // parse is lenient by default, so "2017-13-01" rolls over to January 2018.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String formatDateByPattern(Calendar calendar, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(calendar.getTime());
    }

    /**
     * Nights between two days, e.g. 2017-03-08 to 2017-03-10 gives 2.
     */
    public static int getIntervalDays(Calendar start, Calendar end) {
        if (start == null || end == null) {
            return 0;
        }
        // Times of day are ignored, and an end before the start gives a negative count.
        return (int) (dayNumber(end) - dayNumber(start));
    }

    public static int getIntervalDays(String start, String end, String pattern) {
        Date startDate = getDateFromString(start, pattern);
        Date endDate = getDateFromString(end, pattern);
        if (startDate == null || endDate == null) {
            return 0;
        }
        // Both Calendars use the device's default zone, the same zone the parse used.
        Calendar a = Calendar.getInstance();
        a.setTime(startDate);
        Calendar b = Calendar.getInstance();
        b.setTime(endDate);
        return getIntervalDays(a, b);
    }

    /**
     * True when both dates fall in the current year.
     */
    public static boolean isDateInOneYear(String start, String end, String pattern) {
        Date startDate = getDateFromString(start, pattern);
        Date endDate = getDateFromString(end, pattern);
        if (startDate == null || endDate == null) {
            return false;
        }
        int year = Calendar.getInstance().get(Calendar.YEAR);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDate);
        boolean startInYear = calendar.get(Calendar.YEAR) == year;
        calendar.setTime(endDate);
        return startInYear && calendar.get(Calendar.YEAR) == year;
    }

    /**
     * "今天", "明天" or "后天" for the next days, else the weekday.
     */
    public static String getDayDesc(Calendar calendar) {
        // A past date gives a negative count and falls through to the weekday, as does any day
        // three or more ahead.
        int days = getIntervalDays(getCurrentDateTime(), calendar);
        switch (days) {
            case 0:
                return "今天";
            case 1:
                return "明天";
            case 2:
                return "后天";
            default:
                return CalendarUtils.getWeek(calendar);
        }
    }

    /**
     * A message time: "HH:mm" today, "昨天" yesterday, "MM-dd" this year, else "yyyy-MM-dd".
     */
    public static String getDisplayTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Counting from the message to today makes yesterday 1. A date after today gives a
        // negative count and is shown as a time.
        int days = getIntervalDays(calendar, getCurrentDateTime());
        if (days <= 0) {
            return new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        } else if (days == 1) {
            return "昨天";
        } else if (calendar.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {
            return new SimpleDateFormat("MM-dd", Locale.CHINA).format(date);
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    private static void clearTime(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    /**
     * Days since the epoch of the calendar's local date.
     */
    private static long dayNumber(Calendar calendar) {
        // Adding ZONE_OFFSET and DST_OFFSET turns the UTC instant into local clock milliseconds.
        // For example, 2017-03-08 01:00 at UTC+8 is 2017-03-07 17:00 UTC, which plain division
        // would place on the 7th; shifted by 8 hours it counts as the 8th.
        long local = calendar.getTimeInMillis() + calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
        // floorDiv rounds toward negative infinity, so times before 1970 still fall on their own
        // day rather than the day after.
        return Math.floorDiv(local, 24L * 60 * 60 * 1000);
    }
}
