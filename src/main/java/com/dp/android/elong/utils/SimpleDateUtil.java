/*
 * Converts a date string to epoch milliseconds using a caller-given SimpleDateFormat pattern, and
 * returns the current time.
 */
package com.dp.android.elong.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class SimpleDateUtil {
	public static String DATE_FORMAT="yyyy-MM-dd HH:mm:ss";

	public static long convertLong(String date,String dateFormat) {
		// This stays 0 when parse throws ParseException, so 0 is the failure result.
		long result=0;
		try {
			SimpleDateFormat sf = new SimpleDateFormat(dateFormat);
			result =  sf.parse(date).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public static long curTimeMillis(){
		return System.currentTimeMillis();
	}
}
