package com.velralio.framework.net.util;

import android.content.Context;
import android.text.TextUtils;

import com.velralio.base.utils.DeviceInfoUtil;
import com.velralio.framework.rsasupport.RsaSupportManager;
import com.velralio.framework.rsasupport.RsaSupportService;

/**
 * Network state for the framework.
 */
public class NetUtils {

    private static final int NETWORK_TYPE_3G = 0;
    private static final int NETWORK_TYPE_2G = 1;
    private static final int NETWORK_TYPE_WIFI = 2;
    private static final int NETWORK_TYPE_4G = 3;

    public static boolean isNetworkReady(Context context) {
        return context != null && DeviceInfoUtil.isNetworkReady(context);
    }

    /**
     * "none", "wifi", "2g", "3g" or "4g", sent in the Network header.
     */
    public static String getNetworkTypeS(Context context) {
        try {
            if (!isNetworkReady(context)) {
                return "none";
            }
            switch (DeviceInfoUtil.getNetworkType()) {
                case NETWORK_TYPE_WIFI:
                    return "wifi";
                case NETWORK_TYPE_2G:
                    return "2g";
                case NETWORK_TYPE_4G:
                    return "4g";
                case NETWORK_TYPE_3G:
                default:
                    return "3g";
            }
        } catch (Exception e) {
            return "none";
        }
    }

    /**
     * A weak (2G) network, where low level requests wait behind the others.
     */
    public static boolean weakNetMode() {
        try {
            return DeviceInfoUtil.getNetworkType() == NETWORK_TYPE_2G;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * An "A" request: its action is named by the server's negotiation config, so it goes out as
     * an encrypted JSON envelope.
     */
    public static boolean isA(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        RsaSupportService service = RsaSupportManager.getInstance().getService();
        return service != null && service.isNeedAesSession(url);
    }
}
