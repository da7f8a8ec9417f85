/*
 * Answers connectivity questions from the active network that ConnectivityManager reports: whether
 * it is connected, what kind it is, and the radio subtype. It also gives the carrier name from
 * TelephonyManager and the client IP from ElongNetUtils.getLocalHostIp. The lookups here that
 * reach system services fall back to null or an empty string instead of throwing. Callers then
 * read that as "no network" or "unknown".
 */
package com.velralio.walleapm.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.velralio.walleapm.harvest.elongimpl.ElongNetUtils;

public class NetUtils {

    public static boolean isNetworkReady(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        // Null means the service lookup failed or no network is active, and both count as not
        // ready.
        return info != null && info.isConnected();
    }

    /**
     * "WIFI", "MOBILE" or "NONE"
     */
    public static String getNetworkTypeS(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        // Any connected type other than TYPE_WIFI, including ethernet, is reported as MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
    }

    /**
     * 运营商名称，取不到时为空串
     */
    public static String getCarrier(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String name = tm.getNetworkOperatorName();
            // Normalises a null operator name to ""; a thrown exception, such as a null service on
            // a device without telephony, also gives "".
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 移动网络的接入技术(如LTE)，Wi-Fi下为空串
     */
    public static String getRadioAccessTechnology(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        // Unlike getNetworkTypeS, this does not check whether the network is connected, so a
        // disconnected mobile network still reports its subtype.
        if (info == null || info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return "";
        }
        String subtype = info.getSubtypeName();
        return subtype == null ? "" : subtype;
    }

    public static String getClinetIp(Context context) {
        return ElongNetUtils.getLocalHostIp();
    }

    /**
     * Shared by the three network queries above; a missing service or any thrown exception becomes
     * null, which each caller treats as no network.
     */
    private static NetworkInfo getActiveNetwork(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm.getActiveNetworkInfo();
        } catch (Exception e) {
            return null;
        }
    }
}
