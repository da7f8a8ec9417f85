/*
 * Decides whether a cloud-delivered home skin is active. setSkinCloudInfo saves the skin's min and
 * max app versions to shared preferences and then downloads the skin package. On a successful
 * download it saves the ActionParam's extended params as a countdown end time. isChangeSkin reads
 * these values back and answers true only while the running app version lies within both bounds
 * and the current time is before that end. getInstance must first succeed with a non-null context,
 * since each instance method uses the stored application context.
 */
package com.velralio.cloud.homeskin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.velralio.base.utils.BaseAppInfoUtil;
import com.velralio.cloud.download.utils.DownloadLog;
import com.velralio.cloud.download.work.PluginDownloadManager;
import com.velralio.cloud.entity.CloudInfo;
import com.velralio.cloud.listener.DownloadMiddleListener;
import com.velralio.cloud.sp.SharedPerferenceUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SkinManager {

	private static final String HOMESKINAPKDIR = "HomeSkinApkDir";
	
	private SkinManager() {
	}
	private static final String TAG = "SkinManager";
	private static Context mContext;
	/**
	 * Volatile double-checked singleton; the first caller's context sets the stored application
	 * context, and contexts passed later are ignored.
	 */
	private static volatile SkinManager single = null;

	public static SkinManager getInstance(Context context) {
		if (single == null) {
			synchronized (SkinManager.class) {
				if (single == null) {
					if (context == null) {
						throw new NullPointerException(
								"SkinManager.getInstance() context is null !");
					}
					mContext = context.getApplicationContext();
					single = new SkinManager();
				}
			}
		}
		return single;
	}


	public void setSkinCloudInfo(final CloudInfo cloudInfo) {
		SharedPerferenceUtil.getInstances(mContext).putString(
				"AppSkinMaxVersion",
				cloudInfo.getAppMaxVersion());
		SharedPerferenceUtil.getInstances(mContext).putString(
				"AppSkinMinVersion",
				cloudInfo.getAppMinVersion());
		// cloudInfo and its ActionParam must be non-null here. The bounds are saved before the
		// download starts, so they stay stored even if the download fails.
		PluginDownloadManager.newInstance().downloadPlugin(mContext,
				cloudInfo.getActionParam().getCommandInfo(),
				cloudInfo.getActionParam().getMd5(), "elong.skinapk", false,
				new DownloadMiddleListener() {
					@Override
					public void progressChange(int progress) {
						DownloadLog.i("progressChange:" + progress);
					}

					@Override
					public void onDownloadComplete(String path,
							String appName, boolean isSucceed) {
						DownloadLog.i("onDownloadComplete:" + appName + "path=="
								+ path + "isSucceed===" + isSucceed);
						Log.i("onDownloadComplete", "isSucceed===" + isSucceed);
						// Only a successful download refreshes the countdown; a failure keeps any
						// countdown that was saved earlier.
						if (isSucceed && cloudInfo.getActionParam() != null) {
							SharedPerferenceUtil.getInstances(mContext).putString("homeskin_countdown", cloudInfo.getActionParam().getExtendParams());
						}
					}

				});
	}
	public String getAppMaxVersion(){
		String maxAppVersion = SharedPerferenceUtil.getInstances(mContext)
				.getString("AppSkinMaxVersion", null);
		if (maxAppVersion == null) {
			maxAppVersion = null;
		}
		return maxAppVersion;
	}
	public String getAppMinVersion(){
		String minAppVersion = SharedPerferenceUtil.getInstances(mContext)
				.getString("AppSkinMinVersion", null);
		if (minAppVersion == null) {
			minAppVersion = null;
		}
		return minAppVersion;
	}
	/**
	 * 是否换肤
	 * @return
	 */
	public boolean isChangeSkin(){
		boolean isChangeSkin = false;
		String maxAppVersion = getAppMaxVersion();
		String minAppVersion = getAppMinVersion();
		String currentAppVersion = BaseAppInfoUtil.getVerName(mContext);
		if (maxAppVersion == null || minAppVersion == null) {
			return isChangeSkin;
		}
		// Both bounds are inclusive: with min 9.0 and max 9.5, running 9.2 passes while 9.6 fails.
		if (compareVersion(currentAppVersion, minAppVersion) >= 0&&compareVersion(currentAppVersion, maxAppVersion) <= 0) {
			String homeskin_countdown = SharedPerferenceUtil
					.getInstances(mContext).getString("homeskin_countdown",
							null);
			// A countdown that fails to parse becomes 0, which is always in the past, so the skin
			// stays off.
			long homeskin_countdownLong = homeskin_countdown != null
					? convertLong(homeskin_countdown) : 0;
			if (homeskin_countdown != null
					&& curTimeMillis() < homeskin_countdownLong) {
				return true;
			}
		}
		return isChangeSkin;
	}

	/**
	 * Compares dot-separated parts numerically, padding the shorter version with 0, and uses
	 * string order for a non-numeric part. For example, 9.10 vs 9.9 is positive since 10 > 9, and
	 * 9.0 vs 9 is 0. Callers use only the sign of the result.
	 */
	private static int compareVersion(String v1, String v2) {
		String[] a = v1.trim().split("\\.");
		String[] b = v2.trim().split("\\.");
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			String x = i < a.length ? a[i] : "0";
			String y = i < b.length ? b[i] : "0";
			int diff;
			try {
				diff = Long.valueOf(x).compareTo(Long.valueOf(y));
			} catch (NumberFormatException e) {
				diff = x.compareTo(y);
			}
			if (diff != 0) {
				return diff;
			}
		}
		return 0;
	}

	@SuppressLint("SimpleDateFormat")
	public static long convertLong(String date) {
		long time = 0;
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date d;
		try {
			d = format.parse(date);
			time = d.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return time;
	}
	public static long curTimeMillis(){
		return System.currentTimeMillis();
	}
}
