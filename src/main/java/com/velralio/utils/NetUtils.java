/*
 * Wraps DeviceInfoUtil and the crash-reporting NetUtils behind static calls, and holds constants
 * for carrier WAP gateways and network type codes. getNetworkInfo copies the device-level network
 * record into this layer's NetworkEntity. isWap and getWapProxyIP each read a fresh copy on every
 * call, so no network state is cached here.
 */
package com.velralio.utils;

import android.content.Context;

import com.velralio.base.utils.DeviceInfoUtil;
import com.velralio.infrastructure.net.NetworkEntity;

public class NetUtils {

	public static final String TAG = "NetUtils";

	public final static String CMWAP_XHOST = "X-Online-Host";
	public final static int CMWAP_PORT = 80;
	public final static String CMWAP_IP = "10.0.0.172";
	public final static String CMWAP_GATEWAY = "10.0.0.172:80";

	public final static String CTWAP_IP = "10.0.0.200";
	public final static String UNIWAP_IP = "10.0.0.172";

	public final static String WAPTYPE_CMWAP = "cmwap";
	public final static String WAPTYPE_UNIWAP = "uniwap";
	public final static String WAPTYPE_CTWAP = "ctwap";
	public static final String WAP3G_SYMBOL = "3gwap";

	/**
	 * The order is 3G, 2G, Wi-Fi, 4G, so these values do not rank connection speed.
	 */
	public static final int NETWORK_TYPE_3G = 0;
	public static final int NETWORK_TYPE_2G = 1;
	public static final int NETWORK_TYPE_WIFI = 2;
	public static final int NETWORK_TYPE_4G = 3;

	public static String s_macAddress = "00:00:00:00:00:00";

	public static final boolean isWap() {

		return getNetworkInfo().isWap;

	}

	public static boolean isMobileNetwork(Context context) {

		return DeviceInfoUtil.isMobileNetwork(context);

	}

	public static final String getMacAddress(Context context) {

		return DeviceInfoUtil.getMacAddress(context);
	}

	/***
	 * 判断当前网络是否可用
	 * 
	 * @param context
	 * @return true:网络可用 false:网络不可用
	 */
	public static final boolean isNetworkReady(Context context) {

		return DeviceInfoUtil.isNetworkReady(context);

	}

	/**
	 * 当前联网类型
	 * 
	 * @return 网络类型
	 */
	public static final int getNetworkType() {

		return DeviceInfoUtil.getNetworkType();

	}

	public static final String getWapProxyIP() {

		return getNetworkInfo().wapProxyServer;

	}

	/**
	 * 获取当前联网信息
	 * 
	 * @return 联网信息对象
	 */
	public static final NetworkEntity getNetworkInfo() {

		DeviceInfoUtil.NetworkEntity util = DeviceInfoUtil.getNetworkInfo();
		NetworkEntity entity = new NetworkEntity();
		// A null record from DeviceInfoUtil yields a freshly constructed entity instead of null,
		// so isWap and getWapProxyIP never dereference a null entity.
		if (util != null) {
			entity.isWap = util.isWap;
			entity.networkSubType = util.networkSubType;
			entity.networkType = util.networkType;
			entity.wapProxyServer = util.wapProxyServer;
		}
		return entity;
	}

	public static final String getCarrier() {

		// Fully qualified because that class shares this one's simple name, NetUtils.
		return com.dp.android.elong.crash.utils.NetUtils.getCarrier();
	}

	public static final String getCarrierNetworkType() {

		return com.dp.android.elong.crash.utils.NetUtils.getCarrierNetworkType();
	}

}
