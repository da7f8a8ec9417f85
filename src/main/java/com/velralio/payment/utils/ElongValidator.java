/*
 * Static format checks for identity numbers, forbidden characters, comma-separated forbidden words
 * and arbitrary regular expressions. Each returns false for null input.
 */
package com.velralio.payment.utils;

import java.util.regex.Pattern;

/**
 * 输入内容的格式校验
 */
public class ElongValidator {

	/** 姓名等输入中不允许出现的字符（不含 *） */
	public static final String CHARACTER_LIMITSTRING_WITHOUT_XINGHAO = "~!@#$%^&()_+=-`{}[]|\\:;\"'<>,.?0123456789";

	/**
	 * 18位或15位身份证号的格式
	 */
	public static boolean personIdValidation(String id) {
		if (id == null) {
			return false;
		}
		// The id is trimmed, then must be 15 digits, or 17 digits plus a digit or x/X.
		// "12345678901234567X" passes, while 16 digits fail.
		return Pattern.matches("^(\\d{15}|\\d{17}[\\dxX])$", id.trim());
	}

	/**
	 * @return 含有 limitChars 中任一字符时为true
	 */
	public static boolean checkStringWithLimitCharacter(String str, String limitChars) {
		if (str == null || limitChars == null) {
			return false;
		}
		for (int i = 0; i < str.length(); i++) {
			if (limitChars.indexOf(str.charAt(i)) >= 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @param limitWords 以 "," 分隔的屏蔽词
	 * @return 含有任一屏蔽词时为true
	 */
	public static boolean checkStringWithLimitWords(String str, String limitWords) {
		if (str == null || limitWords == null) {
			return false;
		}
		for (String word : limitWords.split(",")) {
			// Empty words from ",," or a trailing comma are skipped, since contains("") is always
			// true.
			if (word.length() > 0 && str.contains(word)) {
				return true;
			}
		}
		return false;
	}

	public static boolean checkStringWithRegex(String str, String regex) {
		// Pattern.matches needs the whole string to match, not just a part.
		return str != null && Pattern.matches(regex, str);
	}
}
