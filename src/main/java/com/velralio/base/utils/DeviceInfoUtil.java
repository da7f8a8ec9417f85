/*
 * Reads device, SIM, network and installed-app details from Android system services; several
 * methods catch exceptions and return "", "unknown" or a cached value instead. The IMEI and MAC
 * address are cached in public static fields whose initial placeholder values mean "not read yet",
 * and genPrefKey hashes the two into the id the preference store uses. getNetworkInfo classifies
 * the active connection, and getNetworkType and getCarrierNetworkType reduce that to a numeric
 * code and a text label.
 */
package com.velralio.base.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.velralio.base.BaseApplication;
import com.velralio.base.utils.encrypt.MD5;

import java.util.List;

public class DeviceInfoUtil {
	/**
	 * These WAP markers are matched as substrings of the lowercased APN extra text in
	 * getNetworkInfo, and each one maps to a proxy address.
	 */
	private static final String WAPTYPE_CMWAP = "cmwap";
	private static final String WAPTYPE_CTWAP = "ctwap";
	private static final String CMWAP_IP = "10.0.0.172";
	private static final String CTWAP_IP = "10.0.0.200";
	private static final String WAPTYPE_UNIWAP = "uniwap";
	private static final String UNIWAP_IP = "10.0.0.172";
	/**
	 * Codes returned by getNetworkType; 0 is also the result when there is no connection or the
	 * mobile subtype is not in either list.
	 */
	private static final int NETWORK_TYPE_3G = 0;
	private static final int NETWORK_TYPE_2G = 1;
	private static final int NETWORK_TYPE_WIFI = 2;
	private static final int NETWORK_TYPE_4G = 3;
	/**
	 * Both fields start at placeholder values; getMacAddress and getIMEI query the system only
	 * while a field still equals its placeholder.
	 */
	public static String s_macAddress = "00:00:00:00:00:00";
	public static String s_imei = "e000000000000000";
	
	/**
	 * MD5 of the IMEI followed by the MAC address, with a null part taken as empty. The MAC part
	 * stays the placeholder unless Wi‑Fi was connected when it was first read, so the hash depends
	 * on the connection state at that moment.
	 */
	public static String genPrefKey(Context context){
		final String imei = getIMEI(context);
		final String macAddress = getMacAddress(context);
		return MD5.md5((imei != null?imei:"")+(macAddress != null?macAddress:""));
	}

	/**
	 * Joins the labels of packages without FLAG_SYSTEM with commas and drops the trailing comma,
	 * so labels A and B give "A,B"; an empty list or any exception gives "".
	 */
	public static String getAppList(Context mContext) {
		try {
			PackageManager mPackageManager = mContext.getPackageManager();
			List<PackageInfo> mPackageInfoList = mPackageManager
					.getInstalledPackages(0);
			if (mPackageInfoList == null || mPackageInfoList.size() == 0) {
				return "";
			}
			StringBuffer mAppNames = new StringBuffer();
			for (PackageInfo mPackageInfo : mPackageInfoList) {
				if ((mPackageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
					String mAppName = mPackageInfo.applicationInfo.loadLabel(
							mPackageManager).toString();
					mAppNames.append(mAppName).append(",");
				}
			}
			if (mAppNames.length() > 0) {
				mAppNames.deleteCharAt(mAppNames.length() - 1);
			}
			return mAppNames.toString();

		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * 获取设备型号
	 */
	public static String getDeviceModel() {
		String model = "";
		try {
			model = Build.MODEL;
		} catch (Exception e) {
			model = "";
		}
		return model;
	}

	/**
	 *
	 * 获取手机号
	 *
	 * @param mContext
	 *            上下文对象
	 *
	 * @return 手机号
	 *
	 */
	@SuppressLint("HardwareIds")
	public static String getNativePhoneNumber(Context mContext) {
		String phoneNumber = "";
		try {
			TelephonyManager telephonyManager = (TelephonyManager) mContext
					.getSystemService(Context.TELEPHONY_SERVICE);
			phoneNumber = telephonyManager.getLine1Number();
		} catch (Exception e) {
		}
		return phoneNumber;
	}

	public static String getCpuABI() {
		return Build.CPU_ABI;
	}

	/**
	 * 获取设备imei
	 */
	@SuppressLint("HardwareIds")
	public static String getIMEI(Context context) {
		try {
			if (s_imei.equals("e000000000000000")) {
				TelephonyManager tm = (TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE);
				s_imei = tm.getDeviceId();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return s_imei;
	}

	/**
	 * 获取sim卡识别号
	 */
	@SuppressLint("HardwareIds")
	public static String getIMSI(Context mContext) {
		String imsi = "";
		try {
			TelephonyManager telephonyManager = (TelephonyManager) mContext
					.getSystemService(Context.TELEPHONY_SERVICE);
			imsi = telephonyManager.getSubscriberId();
		} catch (Exception e) {
		}
		return imsi;
	}

	/**
	 * Reads the mobile network's own state rather than the active network, and counts CONNECTED or
	 * CONNECTING as true; a missing service or missing mobile info gives false.
	 */
	public static boolean isMobileNetwork(Context context) {
		boolean isMobileNetwork = false;
		ConnectivityManager connectivityMaanger = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityMaanger != null) {
			NetworkInfo activeNetworkInfo = connectivityMaanger
					.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);// 判断GPRS是否连接
			if (activeNetworkInfo != null) {
				State curNetworkState = activeNetworkInfo.getState();

				// 如果网络类型是移动网络，活动状态或者正在连接也被归纳在移动网络这一类别下
				if (curNetworkState == State.CONNECTED
						|| curNetworkState == State.CONNECTING) { // 注意此处的连接指的是激活或正在激活状态，并非已连接状态
					isMobileNetwork = true;// 当前的移动网络可用
				}
			}
		}
		return isMobileNetwork;
	}

	/**
	 * 当前网络类型
	 * 
	 * @return 0:3G网络 1:2G网络 2:WIFI网络 3:4G网络
	 */
	public static int getNetworkType() {
		NetworkEntity info = getNetworkInfo();
		int status = 0;
		if (info.networkType == ConnectivityManager.TYPE_WIFI) {
			status = NETWORK_TYPE_WIFI;
		} else if (info.networkType == ConnectivityManager.TYPE_MOBILE) {
			if (info.networkSubType == TelephonyManager.NETWORK_TYPE_EDGE
					|| info.networkSubType == TelephonyManager.NETWORK_TYPE_GPRS
					|| info.networkSubType == TelephonyManager.NETWORK_TYPE_CDMA
					|| info.networkSubType == TelephonyManager.NETWORK_TYPE_1xRTT) {
				status = NETWORK_TYPE_2G;
			} else if (info.networkSubType == TelephonyManager.NETWORK_TYPE_LTE) {
				status = NETWORK_TYPE_4G;
			}
		}
		return status;
	}

	/**
	 * Starts from the NetworkEntity defaults. For an active mobile connection it records the
	 * subtype and checks the APN extra text for cmwap, then ctwap, then uniwap; the first match
	 * sets isWap and its proxy. For Wi‑Fi only the type is set.
	 */
	public static final NetworkEntity getNetworkInfo() {
		NetworkEntity net = new NetworkEntity();
		ConnectivityManager connectivityMaanger = (ConnectivityManager) BaseApplication
				.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivityMaanger.getActiveNetworkInfo();
		if (info != null
				&& info.getType() == ConnectivityManager.TYPE_MOBILE) {// 判断GPRS是否连接
			String extra = info.getExtraInfo();
			if (extra != null) {
				extra = extra.toLowerCase();
				if (extra.contains(WAPTYPE_CMWAP)) {
					net.isWap = true;
					net.wapProxyServer = CMWAP_IP;
				} else if (extra.contains(WAPTYPE_CTWAP)) {
					net.isWap = true;
					net.wapProxyServer = CTWAP_IP;
				} else if (extra.contains(WAPTYPE_UNIWAP)) {
					net.isWap = true;
					net.wapProxyServer = UNIWAP_IP;
				}
			}
			net.networkType = ConnectivityManager.TYPE_MOBILE;
			net.networkSubType = info.getSubtype();
		}

		if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {// 判断WIFI是否连接
			net.networkType = ConnectivityManager.TYPE_WIFI;
		}
		return net;
	}

	/**
	 * 获取手机机器码
	 */
	public static String getMacAddress(Context context) {
		try {
			if (s_macAddress.equals("00:00:00:00:00:00")) {
				ConnectivityManager connectivityManager = (ConnectivityManager) context
						.getApplicationContext().getSystemService(
								Context.CONNECTIVITY_SERVICE);
				NetworkInfo nkWiFi = connectivityManager
						.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				if (nkWiFi != null && nkWiFi.getState() == State.CONNECTED) {

					WifiManager wifiManager = (WifiManager) context
							.getApplicationContext().getSystemService(
									Context.WIFI_SERVICE);
					WifiInfo wifi = wifiManager.getConnectionInfo();
					s_macAddress = wifi.getMacAddress();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return s_macAddress;
	}

	/**
	 * 判断网络是否可用
	 */
	public static boolean isNetworkReady(Context context) {
		boolean isConnect = true;
		try {

			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getApplicationContext().getSystemService(
							Context.CONNECTIVITY_SERVICE);
			NetworkInfo nkWiFi = connectivityManager
					.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			if (nkWiFi != null && nkWiFi.getState() == State.CONNECTED) {

				WifiManager wifiManager = (WifiManager) context
						.getApplicationContext().getSystemService(
								Context.WIFI_SERVICE);
				WifiInfo wifi = wifiManager.getConnectionInfo();
				s_macAddress = wifi.getMacAddress();
			} else {
				NetworkInfo nkMobile = connectivityManager
						.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				if (nkMobile == null
						|| nkMobile.getState() != State.CONNECTED) {
					isConnect = false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			isConnect = false;
		}
		return isConnect;
	}

	/**
	 * 获取运营商
	 */
	public final static String getCarrier() {
		String mCarrier = "unknown";
		try {
			TelephonyManager prov = (TelephonyManager) BaseApplication
					.getContext().getSystemService(Context.TELEPHONY_SERVICE);
			mCarrier = prov.getNetworkOperatorName();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mCarrier;
	}

	/**
	 * 获取运营商和网络类型
	 */
	public final static String getCarrierNetworkType() {
		try {
			TelephonyManager prov = (TelephonyManager) BaseApplication
					.getContext().getSystemService(Context.TELEPHONY_SERVICE);
			StringBuffer profile = new StringBuffer();
			int networkType = getNetworkType();

			String networkTypeStr = "unknown";

			switch (networkType) {
			case 0:
				networkTypeStr = "3G";
				break;
			case 1:
				networkTypeStr = "2G";
				break;
			case 2:
				networkTypeStr = "WIFI";
				break;
			case 3:
				networkTypeStr = "4G";
				break;
			}

			profile.append(prov.getNetworkOperatorName()).append(';')
					.append(networkTypeStr);
			return profile.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "unknown";
	}

	/**
	 * Holds the result of getNetworkInfo; -1 means the type or subtype was not set, and
	 * wapProxyServer has its default value even when isWap is false.
	 */
	public static class NetworkEntity {
		public boolean isWap = false;// 是否为wap
		public String wapProxyServer = CMWAP_IP;// wap代理
		public int networkType = -1;
		public int networkSubType = -1;
	}
    
	//是否安装了指定包名的应用
	public static boolean isAppAvailable(String appName){
		 PackageManager packageManager = BaseApplication.getContext().getPackageManager();
         List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
         if (pinfo != null) {
             for (int i = 0; i < pinfo.size(); i++) {
                 String pn = pinfo.get(i).packageName;
                 if (pn.equals(appName)) {
                    return true;
                 }
             }
         }
         return false;
    }
    
}
