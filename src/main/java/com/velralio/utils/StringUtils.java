package com.velralio.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * String checks and URL parameters.
 */
public class StringUtils {

	private static final Pattern EMAIL = Pattern
			.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}

	/**
	 * Empty also when the text is a JSON null ("null").
	 */
	public static boolean isEmptyJSONString(String str) {
		return isEmpty(str) || "null".equalsIgnoreCase(str.trim());
	}

	public static boolean isEmail(String str) {
		return str != null && EMAIL.matcher(str.trim()).matches();
	}

	/**
	 * Adds key=value to the URL's query, before any "#" part.
	 */
	public static String appendParams2URL(String url, String key, String value) {
		if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
			return url;
		}
		String fragment = "";
		int hash = url.indexOf('#');
		if (hash >= 0) {
			fragment = url.substring(hash);
			url = url.substring(0, hash);
		}
		String sep = url.contains("?") ? (url.endsWith("?") || url.endsWith("&") ? "" : "&") : "?";
		return url + sep + key + "=" + (value == null ? "" : value) + fragment;
	}
}
