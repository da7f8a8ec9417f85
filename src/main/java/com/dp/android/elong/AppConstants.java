package com.dp.android.elong;

import com.velralio.android.specialhouse.Config;

/**
 * Constants of the host layer. The server addresses, the cache directory and the log switches are
 * those of the log module (its AppConstants), so both read one value; each service address is the
 * server address plus the service's path, set again by setServerUrl.
 */
public class AppConstants extends com.dp.android.elong.crash.constants.AppConstants {

    /** The package the program runs as; screens are named in it. */
    public static String PACKAGE_NAME = "com.velralio.android.specialhouse";

    public static String SERVER_URL_USER;
    public static String SERVER_URL_MTOOLS;
    public static String SERVER_URL_MYELONG;
    public static String SERVER_URL_NEWMYELONG;
    public static String SERVER_URL_MESSAGECENTER;
    public static String SERVER_URL_NEWGROUPON;
    public static String SERVER_URL_ADS;
    public static String SERVER_URL_SINGLE_SIGN;
    public static String URL_FINDLVYOU_UPLOADIMG;
    public static String SAVIOR_CONFIG_URL;
    public static String SAVIOR_CONFIG_TEST_URL;

    static {
        // The app's server setting (see Config) points the host services at the same backend.
        String override = System.getProperty(Config.SERVER_URL_PROPERTY);
        setServerUrl(override != null && override.length() > 0 ? override : SERVER_URL);
    }

    /**
     * Points every service address at the given server, e.g. "http://127.0.0.1:8080/" gives
     * SERVER_URL_USER "http://127.0.0.1:8080/user/".
     */
    public static void setServerUrl(String serverUrl) {
        if (serverUrl == null || serverUrl.length() == 0) {
            return;
        }
        if (!serverUrl.endsWith("/")) {
            serverUrl = serverUrl + "/";
        }
        SERVER_URL = serverUrl;
        SERVER_URL_NEWHOTEL = serverUrl + "hotel/";
        SERVER_URL_USER = serverUrl + "user/";
        SERVER_URL_MTOOLS = serverUrl + "mtools/";
        SERVER_URL_MYELONG = serverUrl + "myelong/";
        SERVER_URL_NEWMYELONG = serverUrl + "myelong/";
        SERVER_URL_MESSAGECENTER = serverUrl + "messagecenter/";
        SERVER_URL_NEWGROUPON = serverUrl + "groupon/";
        SERVER_URL_ADS = serverUrl + "ads/";
        SERVER_URL_SINGLE_SIGN = serverUrl + "singlesign/";
        URL_FINDLVYOU_UPLOADIMG = serverUrl + "mtools/uploadImg";
        SAVIOR_CONFIG_URL = serverUrl + "savior/";
        SAVIOR_CONFIG_TEST_URL = serverUrl + "savior/";
        SERVER_URL_APP_LOG = serverUrl + "app/";
        SERVER_URL_THIRD_LOG = serverUrl + "third/";
    }

    /** Query keys of the promotion entrance and activity of a hotel search. */
    public static final String SEARCH_FROM_ID = "searchEntranceId";
    public static final String SEARCH_HUODONG_ID = "searchActivityId";

    public static final String SHOW_HEAD = "isNeedHead";
    public static final String FLAG_LEVEL_REMINDER = "com.velralio.android.home.level_reminder";
    public static final String boardCastWithMVT = "com.velralio.android.home.mvt_changed";

    /** Left of the SMS code countdown in ms; 0 when none runs. */
    public static long TIMES_REMAIN = 0;

    public static boolean needUserInfo = false;
    public static boolean isBindUserPush = false;
    public static boolean isMixSug = true;
    public static boolean isMVTInitialized = false;
    public static boolean isLoadNewRn = false;
    public static boolean isHttpsOpen = false;
    public static boolean isTrainH5Online = true;
    public static int pluginRNPageABTest = 0;
    public static int pluginSaviorABTest = 0;

    public static final String NEW_API_SECRET_KEY = "YOUR_API_SECRET_KEY";
    public static final String APP_ID = "YOUR_APP_ID";
    public static final String WEIXIN_APPID = "YOUR_WEIXIN_APPID";
    public static final String WEIXIN_APPID_FOR_MINIPROGRAM = "YOUR_WEIXIN_MINIPROGRAM_APPID";
    public static final int WXPaySubCode = 0;
    public static final int CHANNEL_TYPE = 9103;

    /** Route words of the push and link payloads. */
    public static class ExtRoute {
        public static final String FLIGHT = "gotoflight";
    }
}
