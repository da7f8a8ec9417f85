package com.velralio.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The network the device is on, for the request header.
 */
public class TravelNetworkUtils {

	/**
	 * {kind, subtype}: kind is "WIFI", "MOBILE" or "NONE"; subtype is the mobile network's name
	 * (e.g. "LTE"), "" otherwise.
	 */
	public static String[] getNetworkState(Context context) {
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
			if (info == null || !info.isConnected()) {
				return new String[] {"NONE", ""};
			}
			if (info.getType() == ConnectivityManager.TYPE_WIFI) {
				return new String[] {"WIFI", ""};
			}
			String sub = info.getSubtypeName();
			return new String[] {"MOBILE", sub == null ? "" : sub};
		} catch (Exception e) {
			return new String[] {"NONE", ""};
		}
	}
}
