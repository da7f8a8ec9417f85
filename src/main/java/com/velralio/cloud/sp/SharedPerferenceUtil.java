/*
 * Lazy singleton over one private SharedPreferences file, used to store and read strings. The
 * first context passed in is reduced to the application context, and context arguments on later
 * calls are ignored.
 */
package com.velralio.cloud.sp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 云控的偏好存储，文件名"elong_cloud"
 */
public class SharedPerferenceUtil {

	private static SharedPerferenceUtil instance;
	private SharedPreferences sp;

	private SharedPerferenceUtil(Context context) {
		sp = context.getSharedPreferences("elong_cloud", Context.MODE_PRIVATE);
	}

	public static synchronized SharedPerferenceUtil getInstances(Context context) {
		if (instance == null) {
			instance = new SharedPerferenceUtil(context.getApplicationContext());
		}
		return instance;
	}

	public void putString(String key, String value) {
		// apply updates the in-memory values at once and writes to disk in the background, so a
		// read right after this call already sees the new value.
		sp.edit().putString(key, value).apply();
	}

	public String getString(String key, String defValue) {
		return sp.getString(key, defValue);
	}
}
