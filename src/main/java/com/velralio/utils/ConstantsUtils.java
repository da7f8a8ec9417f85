/*
 * Static getters that read the API key, app ids, WeChat pay settings and the channel type from
 * AppConstants, alongside a fixed channel key.
 */
package com.velralio.utils;

import com.dp.android.elong.AppConstants;

public class ConstantsUtils {
    public static String getApiKey() {
        return AppConstants.NEW_API_SECRET_KEY;
    }

    public static String getChannelKey() {
        return "1234567891123456";
    }

    public static String getAppId() {
        return AppConstants.APP_ID;
    }

    public static String getWxAppId() {
        return AppConstants.WEIXIN_APPID;
    }

    public static String getTcWxAppId() {
        return AppConstants.WEIXIN_APPID_FOR_MINIPROGRAM;
    }

    public static int getWxPaySubCode() {
        return AppConstants.WXPaySubCode;
    }

    public static int getChannelType() {
        return AppConstants.CHANNEL_TYPE;
    }


    public static String getTrainUrl() {
        // AppConstants.isTrainH5Online picks between two train list addresses; both carry the same
        // refid query parameter.
        return AppConstants.isTrainH5Online ? "http://m.train.example/rail/#/list?&refid=500568397" : "http://m.t.train.example/rail/#/list?&refid=500568397";
    }
}
