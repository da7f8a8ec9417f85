/*
 * Holds mutable static settings shared by the crash code: server base addresses, feature flags, a
 * preferences name, a cache path and the current patch version.
 */
package com.dp.android.elong.crash.constants;

/**
 * 保存app相关的静态变量
 *
 */
public class AppConstants {

    public static String SERVER_URL = "http://mobile-api.example/";
    /**
     * Computed once when the class loads, so reassigning SERVER_URL later does not change this
     * value.
     */
    public static String SERVER_URL_NEWHOTEL = SERVER_URL + "hotel/";
    public static String SERVER_URL_APP_LOG = "http://applog.example/app/";
    public static String SERVER_URL_THIRD_LOG = "http://thirdlog.example/third/";
    public static boolean isSendHttpsExceptionOpen = false;
    public static boolean isMonitor = false;
    
    public static final String PREFERENCES_ACCOUNT_NEW = "newaccount";
    public static String CACHEDIR = "/data/data/com.dp.android.elong/cache/";
    // 代码补丁版本号
    public static volatile String robustPatchVersion;
}
