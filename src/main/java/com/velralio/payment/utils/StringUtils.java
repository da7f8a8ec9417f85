/*
 * Checks strings for blank input and validates a Chinese resident ID number. iDCardValidate runs
 * its checks in order (length, digits, region prefix, birth date, then the check character for
 * 18-digit numbers) and returns the first failure's message, or an empty string when all pass.
 */
package com.velralio.payment.utils;

import java.util.Calendar;

public class StringUtils {

	public static boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}

	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}

	/**
	 * 身份证号的详细校验（地区码、出生日期、校验位）。
	 *
	 * @return 不通过时的提示，通过时为空串
	 */
	public static String iDCardValidate(String idCard) {
		// idCard must not be null. Upper-casing lets a lowercase x as the last character match 'X'
		// in codes.
		String id = idCard.trim().toUpperCase();
		if (id.length() != 18 && id.length() != 15) {
			return "身份证号码长度应该为15位或18位";
		}
		// Only the 18-digit form may end in a non-digit, so its first 17 characters must be digits
		// while a 15-digit number must be all digits.
		String body = id.length() == 18 ? id.substring(0, 17) : id;
		for (int i = 0; i < body.length(); i++) {
			if (!Character.isDigit(body.charAt(i))) {
				return "身份证号码除最后一位外都应为数字";
			}
		}
		int province = Integer.parseInt(id.substring(0, 2));
		if (province < 11 || province > 91) {
			return "身份证地区编码错误";
		}
		// A 15-digit number holds a six-digit yyMMdd birth date read as 19yy, so "850312" becomes
		// 1985-03-12.
		String birth = id.length() == 18 ? id.substring(6, 14) : "19" + id.substring(6, 12);
		int year = Integer.parseInt(birth.substring(0, 4));
		int month = Integer.parseInt(birth.substring(4, 6));
		int day = Integer.parseInt(birth.substring(6, 8));
		Calendar cal = Calendar.getInstance();
		// Non-lenient, so getTime throws on an impossible date such as month 13 or February 30,
		// and the catch below reports it.
		cal.setLenient(false);
		cal.clear();
		try {
			cal.set(year, month - 1, day);
			cal.getTime();
		} catch (Exception e) {
			return "身份证生日无效";
		}
		if (year < 1900 || cal.after(Calendar.getInstance())) {
			return "身份证生日不在有效范围";
		}
		if (id.length() == 18) {
			int[] weights = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
			String codes = "10X98765432";
			int sum = 0;
			for (int i = 0; i < 17; i++) {
				// Each of the first 17 digits is multiplied by its weight; sum % 11 picks the
				// required last character from codes, so a remainder of 2 requires 'X'.
				sum += (id.charAt(i) - '0') * weights[i];
			}
			if (codes.charAt(sum % 11) != id.charAt(17)) {
				return "身份证无效，不是合法的身份证号码";
			}
		}
		return "";
	}
}
