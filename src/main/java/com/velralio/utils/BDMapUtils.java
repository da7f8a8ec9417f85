/*
 * Tells whether the Baidu Map app is installed by asking the package manager for its package info;
 * NameNotFoundException means it is absent.
 */
package com.velralio.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class BDMapUtils {

	public static final String BAIDU_MAP_PACKAGE = "com.baidu.BaiduMap";

	public static boolean isInstallBaiduApp(Context context) {
		try {
			context.getPackageManager().getPackageInfo(BAIDU_MAP_PACKAGE, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
