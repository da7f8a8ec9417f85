/*
 * Builds, once per process, a map of request header values: channel, device id, client type, app
 * version, OS version, two random trace ids, session token, package name and phone model. Values
 * come from LogWriter's support object and context, which must be set before the first call. The
 * map is cached in a static field and the same instance is returned afterwards.
 */
package com.dp.android.elong.crash.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.dp.android.elong.crash.LogWriter;
import com.dp.android.elong.crash.constants.ElongPkg;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class HttpHeader {

	/**
	 * Built lazily by getHttpHeader and never rebuilt, so all callers share one instance.
	 */
	private static Map<String, String> httpHeader = null;

	// 渠道Id
	public static final String CHANNELID = "ChannelId";

	// 设备Id 终端设备的标识
	public static final String DEVICEID = "DeviceId";

	// 客户端类型
	public static final String CLIENTTYPE = "ClientType";

	// 客户端版本号 终端设备的当前版本
	public static final String VERSION = "Version";

	// 应用验证码
	public static final String AUTHCODE = "AuthCode";

	// Android的系统版本
	public static final String OSVERSION = "OsVersion";

	// 用户跟踪Id
	public static final String USERTRACEID = "UserTraceId";

	// 跟踪Id
	public static final String TRACEID = "TraceId";

	// 会话标识
	public static final String SESSIONTOKEN = "SessionToken";

	public static final Map<String, String> getHttpHeader() {
		// Because the map is built only once, UserTraceId and TraceId are UUIDs fixed for the life
		// of the process, and later session token changes are not reflected.
		if (httpHeader == null) {
			httpHeader = new HashMap<String, String>();
			httpHeader.put(CHANNELID, getChannelId());
			httpHeader.put(DEVICEID, LogWriter.logSupport.getDeviceId());
			httpHeader.put(CLIENTTYPE, "3");
			httpHeader.put(VERSION, getAppVersion());
			httpHeader.put(AUTHCODE, "");
			httpHeader.put(OSVERSION, "android_" + Build.VERSION.RELEASE);
			httpHeader.put(USERTRACEID, UUID.randomUUID().toString());
			String traceId = UUID.randomUUID().toString();
			httpHeader.put(TRACEID, traceId);
			httpHeader.put(SESSIONTOKEN, LogWriter.logSupport.getSessionToken());
			// Falls back to TRAVEL_PKG_NAME's value when LogWriter.PACKAGE_NAME is null.
			httpHeader.put("appname", LogWriter.PACKAGE_NAME == null ? ElongPkg.TRAVEL_PKG_NAME.getValue() : LogWriter.PACKAGE_NAME);
			httpHeader.put("PhoneModel", android.os.Build.MODEL);
		}

		return httpHeader;
	}

	public static final String getChannelId() {
		return LogWriter.logSupport.getChannelId();
	}

	public static final String getAppVersion() {
		String version = "";
		Context context = LogWriter.context;
		try {
			PackageInfo info = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			// A NameNotFoundException leaves the version as an empty string.
			version = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return version;
	}

	public static final int getClientType() {
		// Parses the ClientType header, giving 3; calling it builds the headers first if that has
		// not happened yet.
		return Integer.valueOf(getHttpHeader().get(CLIENTTYPE));
	}

}
