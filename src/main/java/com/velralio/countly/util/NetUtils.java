/*
 * Helpers that report the device's network state.
 */
package com.velralio.countly.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

public class NetUtils {

	/**
	 * 本机第一个非回环的IPv4地址，没有时返回空串
	 */
	public static String GetHostIp() {
		try {
			// getNetworkInterfaces may return null when the device has no interfaces, hence the
			// null check. Interfaces and their addresses are scanned in the order they are
			// returned.
			Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
			while (en != null && en.hasMoreElements()) {
				Enumeration<InetAddress> addrs = en.nextElement().getInetAddresses();
				while (addrs.hasMoreElements()) {
					InetAddress addr = addrs.nextElement();
					if (!addr.isLoopbackAddress() && addr instanceof Inet4Address) {
						return addr.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
		}
		// Any exception during the scan also ends here, with an empty string.
		return "";
	}

	public static boolean isNetworkReady(Context context) {
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			// Null when there is no active network, which counts as not ready.
			NetworkInfo info = cm.getActiveNetworkInfo();
			return info != null && info.isConnected();
		} catch (Exception e) {
			return false;
		}
	}
}
