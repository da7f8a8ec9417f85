package com.velralio.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Dates of the host in Beijing time: today, parsing "yyyy-MM-dd" and backend dates, day compares.
 */
public class CalendarUtils {

	private static final String DAY_PATTERN = "yyyy-MM-dd";

	public static Calendar getCalendarInstance() {
		Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
		calendar.setTimeInMillis(System.currentTimeMillis());
		return calendar;
	}

	public static void clearTimeForCalendar(Calendar calendar) {
		if (calendar == null) {
			return;
		}
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
	}

	private static SimpleDateFormat format(String pattern) {
		SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
		format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		return format;
	}

	public static String formatCurrentTime(String pattern) {
		return format(pattern).format(getCalendarInstance().getTime());
	}

	public static String formatTomorrowTime(String pattern) {
		Calendar calendar = getCalendarInstance();
		calendar.add(Calendar.DATE, 1);
		return format(pattern).format(calendar.getTime());
	}

	/**
	 * A "yyyy-MM-dd" day; null when the text is no such day.
	 */
	public static Calendar parseCalendar(String date) {
		if (TextUtils.isEmpty(date)) {
			return null;
		}
		try {
			SimpleDateFormat format = format(DAY_PATTERN);
			format.setLenient(false);
			Calendar calendar = getCalendarInstance();
			calendar.setTime(format.parse(date.trim()));
			return calendar;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * A backend date "/Date(1500000000000+0800)/" as a calendar; null when unreadable.
	 */
	public static Calendar formatJSONDate2Calendar(String jsonDate) {
		if (TextUtils.isEmpty(jsonDate)) {
			return null;
		}
		Matcher m = Pattern.compile("(-?\\d+)").matcher(jsonDate);
		if (!m.find()) {
			return null;
		}
		Calendar calendar = getCalendarInstance();
		calendar.setTimeInMillis(Long.parseLong(m.group(1)));
		return calendar;
	}

	/**
	 * Compares the days only: -1, 0 or 1.
	 */
	public static int compareDate(Calendar c1, Calendar c2) {
		int y = c1.get(Calendar.YEAR) - c2.get(Calendar.YEAR);
		if (y != 0) {
			return y > 0 ? 1 : -1;
		}
		int d = c1.get(Calendar.DAY_OF_YEAR) - c2.get(Calendar.DAY_OF_YEAR);
		return d == 0 ? 0 : (d > 0 ? 1 : -1);
	}

	/**
	 * Days from the first "yyyy-MM-dd" day to the second; 0 when either is unreadable.
	 */
	public static int getDaysBetween(String from, String to) {
		Calendar c1 = parseCalendar(from);
		Calendar c2 = parseCalendar(to);
		if (c1 == null || c2 == null) {
			return 0;
		}
		return (int) ((c2.getTimeInMillis() - c1.getTimeInMillis()) / (24L * 3600 * 1000));
	}

	/**
	 * Before 6 o'clock a guest may still check in for the night before.
	 */
	public static boolean isMorningTime() {
		return getCalendarInstance().get(Calendar.HOUR_OF_DAY) < 6;
	}
}
