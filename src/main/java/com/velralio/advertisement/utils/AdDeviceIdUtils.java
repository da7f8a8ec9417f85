/*
 * Returns the Android id and MAC address for ad requests, giving an empty string instead of null;
 * an exception while reading the Android id also gives an empty string.
 */
package com.velralio.advertisement.utils;

import android.content.Context;
import android.provider.Settings;

import com.velralio.base.utils.DeviceInfoUtil;

/**
 * The device ids an ad request carries.
 */
public class AdDeviceIdUtils {

	public static String getAndroidId(Context context) {
		try {
			String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			return id == null ? "" : id;
		} catch (Exception e) {
			return "";
		}
	}

	public static String getMacAddress(Context context) {
		String mac = DeviceInfoUtil.getMacAddress(context);
		return mac == null ? "" : mac;
	}
}
