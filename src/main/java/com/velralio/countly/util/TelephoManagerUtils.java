/*
 * Static helpers that read device, app and network facts from the Android platform and return them
 * as strings, booleans or small ints for analytics payloads. Most lookups go through a shared
 * static context, which is taken from the global config when the class loads and can be replaced
 * with init. The active-network and activity-setting lookups use LogWriter's context instead. Many
 * helpers swallow failures and return a fallback such as unknown, 未知 or an empty string.
 */
package com.velralio.countly.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.dp.android.elong.crash.LogWriter;
import com.velralio.countly.MVTUtils;
import com.velralio.packer.helper.PackerNg;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class TelephoManagerUtils {
	/**
	 * Set when the class is first loaded, so the global config must already hold a context by
	 * then; otherwise this stays null until init is called.
	 */
	private static Context mContext = MVTUtils.getConfig().getContext();

	public static String getGUID() {
		UUID uuid = UUID.randomUUID();
		// Gives a fresh random UUID in upper case on each call, e.g.
		// 3F2504E0-4F89-11D3-9A0C-0305E82C3301.
		return uuid.toString().toUpperCase();
	}

	public static void init(Context context) {
		TelephoManagerUtils.mContext = context;
	}

	/**
	 * 设备类型
	 */
	public static int getDeviceType() {
		return 3;
	}

	/**
	 * 设备型号
	 */
	public static String getModel() {
		return android.os.Build.MODEL;
	}

	// 分辨率
	public static String getDisplayMetrics() {
		String result = "unknown";
		try {
			WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			DisplayMetrics metrics = new DisplayMetrics();
			display.getMetrics(metrics);
			// Formats as width x height, e.g. 1080x1920. On any exception, such as a null context,
			// the result stays unknown.
			result = metrics.widthPixels + "x" + metrics.heightPixels;
		} catch (Exception e) {
		}
		return result;
	}

	public static String getMacAddress() {
		try {
			ConnectivityManager connectivity = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mWifi = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			// The MAC is read only while Wi-Fi is connected. When it is not, or on any exception,
			// the fallback string is returned.
			if (mWifi != null && mWifi.getState() == NetworkInfo.State.CONNECTED) {
				WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
				WifiInfo wifiInfo = wifiManager.getConnectionInfo();
				return wifiInfo.getMacAddress();
			}
		} catch (Exception e) {
		}
			return "unkonwn";
	}

	/**
	 * 操作系统
	 * 
	 * @return Android
	 */
	public static String getOs() {
		return "Android";
	}

	/**
	 * 操作系统版本
	 * 
	 * @return 4.2/4.3/4.4
	 */
	public static String getOSVersion() {
		return android.os.Build.VERSION.RELEASE;
	}

	/**
	 * 获取设备厂商
	 */
	public static String getdeviceFacturer() {
		return android.os.Build.MANUFACTURER;
	}
	/**
	 * 安装App(非系统应用名称,逗号分隔)
	 */
	public static String getInstalledApp() {
		String apps = "";
		try {
			List<PackageInfo> pinfo = mContext.getPackageManager().getInstalledPackages(0);
			for (PackageInfo pi : pinfo) {
				// Keeps only packages without FLAG_SYSTEM, meaning user-installed apps and not
				// preinstalled system ones.
				if ((pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
					apps = apps + pi.applicationInfo.loadLabel(mContext.getPackageManager()).toString() + ",";
				}
			}
			// Drops the trailing comma, so labels A and B build A,B, and return A,B. With no user
			// apps the result stays an empty string.
			if (!TextUtils.isEmpty(apps)) {
				apps = apps.substring(0, apps.length() - 1);
			}
		} catch (Exception e) {
		}
		return apps;
	}

	/**
	 * 获取客户端类型
	 */
	public static int getClientType() {
		return 1;
	}

	/**
	 * 获取程序版本号
	 * 
	 * @return 1.1.1
	 */
	public static String getAppVersion() {
		String result = "unknown";
		try {
			// Only NameNotFoundException keeps unknown; other exceptions, such as one from a null
			// context, propagate to the caller.
			result = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return result;
	}

	/**
	 * 应用名称
	 */
	public static String getAppName() {
		// There is no fallback here: a null context throws. GreenDaoHelper builds its database
		// name from this value.
		return mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString();
	}

	/**
	 * 手机运营商
	 * 
	 * @return 中国移动
	 */
	public static String getOperators() {
		String result = "unknown";
		try {
			TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
			// Only NullPointerException is caught, e.g. from a null context; any other exception
			// reaches the caller.
			result = telephonyManager.getNetworkOperatorName();
		} catch (NullPointerException e) {
		}
		return result;
	}

	/**
	 * 手机语言
	 * 
	 * @return zh
	 */
	public static String getLanguage() {
		Locale locale = Locale.getDefault();
		return locale.getLanguage();
	}

	// 获取手机系统型号
	public static String getSystemModel() {
		return android.os.Build.MODEL;
	}

	/**
	 * 获取当前时间
	 * @return yyyy年MM月dd日 HH:mm:ss 格式的时间
	 */
	public static String getCurrentTime() {
		// A new formatter is built on each call, so no SimpleDateFormat instance is shared between
		// threads. It uses the default time zone and locale.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
		Date date = new Date(System.currentTimeMillis());
		return simpleDateFormat.format(date);
	}
	/**
	 * 获取当前的网络类型
	 * @return WIFI, 2G, 3G
	 */
	public static String getNetWorkInfo() {
		String strNetworkType = "网络异常";
		// Reads LogWriter's static context rather than mContext, so LogWriter must be set up
		// before this is called.
		ConnectivityManager connectivityManager = (ConnectivityManager) LogWriter.context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		// With no active network the result stays 网络异常. Mobile networks are refined by
		// getNetWorkStatus, and other types such as Ethernet also keep 网络异常.
		if (networkInfo != null) {
			int networkType = networkInfo.getType(); // 网络类型
			if (networkType == ConnectivityManager.TYPE_MOBILE) {
				strNetworkType = getNetWorkStatus();
			} else if (networkType == ConnectivityManager.TYPE_WIFI) {
				strNetworkType = "WIFI";
			}
		}
		return strNetworkType;
	}
	/**
	 * 获取是否开启了不保留活动
	 */
	public static int isSaveActivity(){
		// Reads the global always-finish-activities setting: 1 when it is on, and 0 when it is off
		// or missing.
		return Settings.Global.getInt(LogWriter.context.getContentResolver(), Settings.Global.ALWAYS_FINISH_ACTIVITIES, 0);
	}
	/**
	 * 判断是否处于Root状态，root:true,不是root:false
	 */
	public static boolean isRoot() {
		String binPath = "/system/bin/su";
		String xBinPath = "/system/xbin/su";
		// Checks the two su paths in order and reports root as soon as one exists and ls shows it
		// as executable by its owner.
		if (new File(binPath).exists() && isCanExecute(binPath))
			return true;
		if (new File(xBinPath).exists() && isCanExecute(xBinPath))
			return true;
		return false;
	}

	private static boolean isCanExecute(String filePath) {
		Process process = null;
		try {
			// Only the first line of the ls output is read. The finally block destroys the process
			// even after the early return.
			process = Runtime.getRuntime().exec("ls -l " + filePath);
			// 获取返回内容
			BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
			String str = in.readLine();
			if (str != null && str.length() >= 4) {
				// Index 3 is the owner-execute slot of the mode string. -rwsr-xr-x gives s and
				// -rwxr-xr-x gives x, both counted as executable; -rw-r--r-- gives -, which is
				// not.
				char flag = str.charAt(3);
				if (flag == 's' || flag == 'x')
					return true;
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (process != null) {
				process.destroy();
			}
		}
		return false;
	}

	public static String getNetWorkStatus() {
		TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
		// Maps the radio type to a generation label; any type not listed, such as
		// NETWORK_TYPE_UNKNOWN, stays 未知.
		int netType = tm.getNetworkType();
		String str = "未知";
		switch (netType) {
			case TelephonyManager.NETWORK_TYPE_UMTS:
			case TelephonyManager.NETWORK_TYPE_HSDPA:
			case TelephonyManager.NETWORK_TYPE_HSUPA:
			case TelephonyManager.NETWORK_TYPE_HSPA:
			case TelephonyManager.NETWORK_TYPE_EVDO_0:
			case TelephonyManager.NETWORK_TYPE_EVDO_A:
			case TelephonyManager.NETWORK_TYPE_EVDO_B:
			case TelephonyManager.NETWORK_TYPE_EHRPD:
			case TelephonyManager.NETWORK_TYPE_HSPAP:
				str = "3G";
				break;
			case TelephonyManager.NETWORK_TYPE_CDMA:
			case TelephonyManager.NETWORK_TYPE_EDGE:
			case TelephonyManager.NETWORK_TYPE_GPRS:
			case TelephonyManager.NETWORK_TYPE_1xRTT:
			case TelephonyManager.NETWORK_TYPE_IDEN:
				str = "2G";
				break;
			case TelephonyManager.NETWORK_TYPE_LTE:
				str = "4G";
				break;
		}
		return str;
	}
	public static String getChannelId(Context context){
		String result = "unknown";
		try {
			// The metadata lookup result is discarded. Its only effect is that a
			// NameNotFoundException skips getChannel and keeps unknown.
			context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			result = PackerNg.getChannel();
		}catch (Exception e){

		}
		return result;
	}
}
