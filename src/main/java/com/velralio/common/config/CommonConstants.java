/*
 * Groups static configuration for the common module: a route name, server address selection, a
 * cache path, bundle keys and plugin A/B switches. The server helpers depend on the appDebugMode
 * flag and on saved preferences. They share the mutable SERVER_URL field: getServerAddr fills it
 * once and reuses it, while getServerIndex overwrites it from preferences each time it runs in
 * debug mode. Path reads the application context during class initialization.
 */
package com.velralio.common.config;

import android.text.TextUtils;

import com.velralio.base.BaseApplication;
import com.velralio.base.config.BaseConstants;
import com.velralio.base.utils.BasePrefUtil;
import com.velralio.common.utils.CommonPrefUtil;

import java.io.File;

public class CommonConstants extends BaseConstants{
    public static class Route {
        public final static String hotelList = "hotel/searchHotelNewList";
    }
    public static class Server extends BaseServer{
        public static String SERVER_URL = "";
        /**
         * Precedence is the system property first. In debug mode the cached SERVER_URL comes next,
         * then the saved "server_url" preference, then the production address. Outside debug mode
         * with no property, the production address is returned.
         */
        public static String getServerAddr() {
            // The server setting of the app (system property "specialhouse.server.url") wins.
            String configured = System.getProperty("specialhouse.server.url");
            if (!TextUtils.isEmpty(configured)) {
                SERVER_URL = configured;
                return configured;
            }
            String serverAddr = "http://mobile-api2011.travel.example/"; // 正式地址
            // 如果是调试模式
            if (appDebugMode) {
                // 如果地址为空则
                if (TextUtils.isEmpty(SERVER_URL)) {
                    // Read only while SERVER_URL is empty; once it is filled, later debug calls
                    // skip this lookup.
                    String server_url = CommonPrefUtil.getString("server_url",
                            "serverurl");
                    // 如果该地址为空则使用正式地址
                    if (TextUtils.isEmpty(server_url)) {
                        SERVER_URL = serverAddr;
                    }
                    // 可用
                    else {
                        SERVER_URL = server_url;
                    }
                }
                // In debug mode the returned address is whatever SERVER_URL now holds, even if it
                // was set by the system property or by getServerIndex.
                serverAddr = SERVER_URL;
            }
            return serverAddr;
        }
        /**
         * 调试模式
         * @return 获取服务器类型
         */
        public static int getServerIndex()
        {
            //默认使用线上地址
            int m_selectServerIndex = 0;
            // Outside debug mode the result is always 0. In debug mode the saved address maps to
            // an index from 0 to 7, and an unrecognised non-empty address gives -1.
            if(appDebugMode) {
                m_selectServerIndex = -1;
                // Overwrites the shared SERVER_URL, which a later getServerAddr call in debug mode
                // returns as is.
                SERVER_URL = BasePrefUtil.getString("server_url", "serverurl");
                if ("http://mobile-api2011.travel.example/".equals(SERVER_URL)
                        || TextUtils.isEmpty(SERVER_URL)) {
                    //如果保存的地址是空的 默认使用线上
                    m_selectServerIndex = 0;
                } else if ("http://10.39.34.70/".equals(SERVER_URL)) {
                    //内网地址
                    m_selectServerIndex = 1;
                } else if ("http://10.39.34.70:8080/".equals(SERVER_URL)) {
                    m_selectServerIndex = 2;
                } else if ("http://192.168.9.28/".equals(SERVER_URL)) {
                    m_selectServerIndex = 3;
                } else if ("http://192.168.14.206/".equals(SERVER_URL)) {
                    m_selectServerIndex = 4;
                } else if ("http://192.168.14.140/".equals(SERVER_URL)) {
                    m_selectServerIndex = 5;
                } else if ("http://192.168.233.41/".equals(SERVER_URL)) {
                    m_selectServerIndex = 6;
                }else if ("http://192.168.233.94/".equals(SERVER_URL)) {
                    m_selectServerIndex = 7;
                }
            }
            return m_selectServerIndex;
        }
        /**
         * 民宿服务器地址
         */
        public final static String MINSU_TEST_URL = "https://x.travel.example/minsutest";
        public final static String MINSU_ONLINE_URL = "https://m.travel.example/minsu";

        public static String getMinsuServer() {
            // The test address is used only when debug mode and the MINSU_DEBUG preference
            // (default false) are both on.
            if(appDebugMode && CommonPrefUtil.get("MINSU_DEBUG",false)){
                return MINSU_TEST_URL;
            }
            else return MINSU_ONLINE_URL;
        }

    }
    public static  class Path{
        /**
         * Built when Path is first loaded, so BaseApplication must already hold a context by then.
         */
        public static final String LOCATION_CATHE = BaseApplication.getContext().getCacheDir()
                + File.separator + "cache_location";
    }
    public static  class BundleKey{
        public final static String TITLE = "title";
        public final static String URL = "url";
    }
    /**
     * Mutable static A/B switches that all start at 0; nothing in this class changes them.
     */
    public static int pluginHotelDetailsABTest = 0;
    public static int pluginRailwayABTest = 0;
    public static int pluginBusABTest = 0;
    public static int pluginSaviorABTest = 0;
    public static int pluginHomePageABTest = 0;
    public static int pluginRNPageABTest = 0;

}
