/*
 * Groups string constants: PrefFileName holds file names, and PrefKey holds key names. The two
 * CHANNEL_ID values are equal, but the server URL file name "server_url" differs from its key
 * "serverurl".
 */
package com.velralio.common.utils;

import com.velralio.base.utils.BasePrefUtil;

public class CommonPrefUtil extends BasePrefUtil {
    public static class PrefFileName {
        public static final String CHANNEL_ID = "channelId";
        public static final String SERVER_URL = "server_url";
    }

    public static class PrefKey {
        public static final String SERVER_URL = "serverurl";
        public static final String CHANNEL_ID = "channelId";
        public static final String WEBVIEW_UA = "webview_ua";// webview的UA
        public static final String FLIGHT_DEBUG = "FLIGHT_DEBUG";//飞机票 debug模式
        public static final String MINSU_DEBUG = "MINSU_DEBUG";//民宿 debug模式
    }
}
