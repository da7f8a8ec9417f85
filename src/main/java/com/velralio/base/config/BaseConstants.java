/*
 * Holds shared constant values: three package-name strings, a mutable debug flag, and a nested
 * group of server base URLs with one entry per environment, labelled by the Chinese comments above
 * each one.
 */
package com.velralio.base.config;

public class BaseConstants {

	public static final String TRAVEL_PKG_NAME = "com.dp.android.elong";

	public static final String LITE_TRAVEL_PKG_NAME = "com.velralio.app.lite";

	public static final String HOTEL_PKG_NAME = "com.velralio.hotel.ui";

	/**
	 * Not final, so other code can switch it at runtime; it starts as false.
	 */
	public static boolean appDebugMode = false;

	/**
	 * Every base URL ends with a slash, so callers can append a request path directly.
	 */
	public static class BaseServer {
		/** 生产环境 **/
		public static final String SERVER_URL_ONLINE = "http://mobile-api.example/";

		/** 灰度环境 **/
		public static final String SERVER_URL_GRAY_2 = "http://10.39.34.70:8080/";

		/** 预上线环境 **/
		public static final String SERVER_URL_GATED = "http://10.39.34.70/";

		/** 测试环境206 **/
		public static final String SERVER_URL_206 = "http://192.168.14.206/";

		/** 测试环境140 **/
		public static final String SERVER_URL_140 = "http://192.168.14.140/";

		/** 测试环境41 **/
		public static final String SERVER_URL_41 = "http://192.168.233.41/";

		/** 测试环境94 **/
		public static final String SERVER_URL_94 = "http://192.168.233.94/";

		/** 测试环境928 **/
		public static final String SERVER_URL_928 = "http://192.168.9.28/";

		/**
		 * app 日志环境
		 */
		public static final String SERVER_URL_APP_LOG = "http://applog.example/app/";
	}

}
