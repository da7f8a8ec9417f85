/*
 * Checks whether the package in MQQ_PACKAGE is installed. isMqqSupportPay applies no test beyond
 * that.
 */
package com.velralio.payment.paymethod.qqpay;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 手机QQ是否可用于QQ钱包支付
 */
public class QQClientPayUtil {

	private static final String MQQ_PACKAGE = "com.tencent.mobileqq";

	public static boolean isMqqInstalled(Context context) {
		try {
			// getPackageInfo throws NameNotFoundException when the package is absent, which maps
			// to false.
			context.getPackageManager().getPackageInfo(MQQ_PACKAGE, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static boolean isMqqSupportPay(Context context) {
		return isMqqInstalled(context);
	}
}
