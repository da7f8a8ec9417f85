/*
 * Classifies the active network as wifi, mobile or none, returned as one of the three int
 * constants.
 */
package com.velralio.cloud.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtils {

	public static final int NETWORK_NONE = -1;
	public static final int NETWORK_MOBILE = 0;
	public static final int NETWORK_WIFI = 1;

	/**
	 * 1为wifi，0为移动网络，-1为无网络
	 */
	public static int getNetworkType(Context context) {
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm.getActiveNetworkInfo();
			// Unlike DownloadUtils.initNetWorkType, this treats a network that exists but is not
			// connected as none, and any exception also yields none.
			if (info == null || !info.isConnected()) {
				return NETWORK_NONE;
			}
			return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : NETWORK_MOBILE;
		} catch (Exception e) {
			return NETWORK_NONE;
		}
	}
}
