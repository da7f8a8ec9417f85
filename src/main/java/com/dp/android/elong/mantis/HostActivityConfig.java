/*
 * Holds fixed, fully qualified activity class names as private constants and returns each one
 * through its own static getter, so callers can refer to a host activity by string without a
 * compile-time reference to its class.
 */
package com.dp.android.elong.mantis;

public class HostActivityConfig {

	// host activity's componentClassName
	private static final String OrderManagerActivity = "com.velralio.activity.others.OrderManagerActivity";
	private static final String WXEntryActivity = "com.dp.android.elong.wxapi.WXEntryActivity";

	/**
	 * The three Qrcode entries share one package prefix, and their getters return these exact
	 * strings unchanged.
	 */
	private static final String QrcodeHotelPayActivity = "com.velralio.zxing.activity.QrcodeHotelPayActivity";
	private static final String QrcodeJumpHotelDetailActivity = "com.velralio.zxing.activity.QrcodeJumpHotelDetailActivity";
	private static final String QrcodeWebLoginActivity = "com.velralio.zxing.activity.QrcodeWebLoginActivity";


	/**
	 *
	 * @return componentClassName
	 */

	public static String getOrderManagerActivity() {
		return OrderManagerActivity;
	}

	public static String getWXEntryActivity() {
		return WXEntryActivity;
	}

	public static String getQrcodeHotelPayActivity() {
		return QrcodeHotelPayActivity;
	}

	public static String getQrcodeJumpHotelDetailActivity() {
		return QrcodeJumpHotelDetailActivity;
	}

	public static String getQrcodeWebLoginActivity() {
		return QrcodeWebLoginActivity;
	}

}
