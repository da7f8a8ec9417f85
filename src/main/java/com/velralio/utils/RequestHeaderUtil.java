/*
 * Builds the common request header once from app, device, session and location details and
 * registers it with JSONInterfaceManager as the public "Header" attribute. Its text form is also
 * saved in the "LocalHeader" preferences. Values are captured at call time, so the header only
 * changes when initRequestHeaderParams runs again. Any exception is logged and stops the build, so
 * the header may be neither registered nor saved.
 */
package com.velralio.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.JSONInterfaceManager;
import com.dp.android.elong.Utils;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.youfang.wxapi.WXSharedPreferencesTools;
import com.velralio.base.BaseApplication;
import com.velralio.common.utils.AppInfoUtil;
import com.velralio.myelong.usermanager.User;

import java.util.UUID;

public class RequestHeaderUtil {
	private static final String TAG = "RequestHeaderUtil";
	public static void initRequestHeaderParams(Context application){
		JSONObject jsonHeader = null;
		try {
			jsonHeader = new JSONObject();
			String channelId = AppInfoUtil.getChannelID();
			String version = AppInfoUtil.getVerName();
			String phoneBrand = Build.BRAND;
			String phoneModel = Build.MODEL;
			String network = "";

			String[] netAryStrings = TravelNetworkUtils.getNetworkState(application.getApplicationContext());
			// Only the first entry of the network state array is used; a null or empty array
			// leaves Network as an empty string.
			if (netAryStrings != null && netAryStrings.length > 0) {
				network = netAryStrings[0];
			}
			// traceid is the build time in milliseconds, not a per-request value.
			jsonHeader.put("traceid", System.currentTimeMillis());
			jsonHeader.put("AppName", application.getPackageName());
			jsonHeader.put("ChannelId", channelId);
			jsonHeader.put("DeviceId", Utils.getDeviceID(application));
			jsonHeader.put("ClientType", 3);
			jsonHeader.put("Version", version);
			jsonHeader.put("AuthCode", "");
			jsonHeader.put("OsVersion", "android_" + Build.VERSION.RELEASE);
			// An empty user session token falls back to the token held by
			// WXSharedPreferencesTools.
			if (!TextUtils.isEmpty(User.getInstance().getSessionToken())) {
				jsonHeader.put("SessionToken", User.getInstance().getSessionToken());
			} else {
				jsonHeader.put("SessionToken", WXSharedPreferencesTools.getInstance().getToken(BaseApplication.getContext()));
			}
			// A new UUID on each call; this is the value NetConfigUtil's getUserTraceId looks up
			// under Header.
			jsonHeader.put("UserTraceId", UUID.randomUUID().toString());
			jsonHeader.put("Guid", Utils.getIMEI(application));
			jsonHeader.put("PhoneModel", phoneModel);
			jsonHeader.put("PhoneBrand", phoneBrand);
			jsonHeader.put("Network", network);
			// Coordinates stay the string "0" unless location has succeeded.
			String longitude = "0";
			String latitude = "0";
			if (BDLocationManager.getInstance().isLocateSuccess()) {
				longitude = String.valueOf(BDLocationManager.getInstance().getCurrentLocation().getLongitude());
				latitude = String.valueOf(BDLocationManager.getInstance().getCurrentLocation().getLatitude());
			}
			jsonHeader.put("Latitude", latitude);
			jsonHeader.put("Longitude", longitude);
			// Side effect: also stores the clientEnvironment preference, using the same fixed
			// value as cloudType below.
			PreferencesUtil.putPreferences("clientEnvironment", "eLong",application);
			jsonHeader.put("refid", AppInfoUtil.getChannelID());
			jsonHeader.put("cloudType", "eLong");
			JSONInterfaceManager.addPublicAttr("Header", jsonHeader);
			saveLocalHeader(jsonHeader);
		} catch (Exception e) {
			LogWriter.logException(TAG, 0, e);
		}
	}	
	
	private static void saveLocalHeader(JSONObject jsonHeader){
			// Mode 0 is Context.MODE_PRIVATE.
			SharedPreferences mSharePreferencesUtil = BaseApplication.getContext().getSharedPreferences(
					"LocalHeader", 0);
			SharedPreferences.Editor mEditor = mSharePreferencesUtil.edit();
			mEditor.putString("header", jsonHeader.toString());
			mEditor.apply();
	}
}
