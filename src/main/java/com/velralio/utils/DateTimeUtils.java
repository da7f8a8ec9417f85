package com.velralio.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class DateTimeUtils {

	/**
	 * The text read with the pattern; null when it does not match.
	 */
	public static Calendar getCalendarByPattern(String text, String pattern) {
		try {
			SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
			format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
			Calendar calendar = CalendarUtils.getCalendarInstance();
			calendar.setTime(format.parse(text));
			return calendar;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Compares the days of two calendars: -1 when the first is earlier, 0 the same day, 1 later.
	 */
	public static int compareCalendar(Calendar c1, Calendar c2) {
		return CalendarUtils.compareDate(c1, c2);
	}
}
