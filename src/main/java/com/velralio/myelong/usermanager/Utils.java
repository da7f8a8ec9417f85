/*
 * Converts server date values into java.util.Date, accepting /Date(millis±offset)/, a bare digit
 * string of epoch milliseconds, or yyyy-MM-dd HH:mm text. formatJSONDate picks the parser by
 * inspecting the string. Each path rejects blank input through isEmptyString and returns null. The
 * GMT+08:00 Calendar step returns the same millisecond instant that was set.
 */
package com.velralio.myelong.usermanager;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {
    /**
     * A StringBuilder holding "null" is not empty, because String.equals matches only another
     * String. Any object whose toString trims to "" is empty.
     */
    public static final boolean isEmptyString(final Object object) {
        return (object == null || "null".equals(object) || "".equals(object.toString().trim()));
    }
	/**
	 * 服务器返回date时间戳的转化，支持 /Date(1363106515751+0600)/、纯数字毫秒值和 yyyy-MM-dd HH:mm 格式
	 */
    public static final Date formatJSONDate(final String strJSONDate) {
        Date date = null;
		if (!isEmptyString(strJSONDate)) {
			if (strJSONDate.contains("(")) {
                date = formatJSONDateMillisString(strJSONDate);
            } else {
            // matches() tests the whole string, so "-5" falls through. A digit run too large for a
            // long makes parseLong throw NumberFormatException.
            Matcher isNum = Pattern.compile("[0-9]+").matcher(strJSONDate);
            if (isNum.matches()) {
                long timelong = Long.parseLong(strJSONDate);
                final Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
                c.setTimeInMillis(timelong);
                date = c.getTime();
            } else if (strJSONDate.contains("-")) {
                date = formatDateString(strJSONDate);
            }
        }
		}

		return date;
	}

    public static Date formatJSONDateMillisString(String strJSONDate) {
        Date date;

        if (isEmptyString(strJSONDate)) {
            date = null;
        } else {
            // For "/Date(1363106515751+0600)/": start is 6, end is 19 (the '+'), and the millis
            // are "1363106515751". The offset is ignored; a '-' offset or the ')' also ends the millis.
            int start = strJSONDate.indexOf("(") + 1;
            int end = strJSONDate.indexOf("+", start);
            if (end < 0) {
                // The search begins one past start so a negative value keeps its own sign. For
                // /Date(-1000)/, start is 6 and no '-' follows 7, so ')' at 11 gives "-1000".
                end = strJSONDate.indexOf("-", start + 1);
            }
            if (end < 0) {
                end = strJSONDate.indexOf(")", start);
            }

            // With no terminator, end stays -1 and substring throws
            // StringIndexOutOfBoundsException.
            long time = Long.parseLong(strJSONDate.substring(start, end));
            final Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
            c.setTimeInMillis(time);
            date = c.getTime();
        }
        return date;
    }

    private static Date formatDateString(String strDate) {
        Date date;
        if (isEmptyString(strDate)) {
            date = null;
        } else {
            Date date1 = convertString2Date(strDate);
            if (date1 == null) {
                // 无法按 yyyy-MM-dd HH:mm 解析
                return null;
            }
            long timelong = date1.getTime();
            final Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
            c.setTimeInMillis(timelong);
            date = c.getTime();
        }
        return date;
    }

    public static final Date convertString2Date(final String strDate) {
        Date date;
        if (isEmptyString(strDate)) {
            date = null;
        } else {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            ParsePosition pos = new ParsePosition(0);
            // With a ParsePosition, parse returns null instead of throwing and reads only a
            // leading match. "2013-03-13 10:30:45" gives 10:30, while "2013-03-13" alone gives
            // null.
            date = formatter.parse(strDate, pos);
        }
        return date;
    }
}
