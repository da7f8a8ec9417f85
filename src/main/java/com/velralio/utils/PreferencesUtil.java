/*
 * Static helpers that open the same private preferences file on each call and read or write one
 * string or int value by key. Writes go through apply, so they are queued rather than finished
 * when the call returns.
 */
package com.velralio.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values of the app's default preferences file.
 */
public class PreferencesUtil {

	/**
	 * PreferencesHelper opens the same file name and stores its defaults as strings, so those
	 * values can be read here with the string getter.
	 */
	private static final String NAME = "elong_preferences";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	public static void putPreferences(String key, String value, Context context) {
		prefs(context).edit().putString(key, value).apply();
	}

	public static void putPreferences(String key, int value, Context context) {
		prefs(context).edit().putInt(key, value).apply();
	}

	public static String getPreferences(String key, String defaultValue, Context context) {
		return prefs(context).getString(key, defaultValue);
	}

	/**
	 * Reading a key that was stored with the other type's putter throws ClassCastException instead
	 * of returning the default.
	 */
	public static int getPreferences(String key, int defaultValue, Context context) {
		return prefs(context).getInt(key, defaultValue);
	}
}
