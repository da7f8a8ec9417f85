/*
 * Reads the active connection from the system's ConnectivityManager through the static
 * LogWriter.context and turns it into a code, a short name or a carrier-prefixed label for
 * reports. getNetworkType does the classing, getNetworkTypeName and getCarrierNetworkType build on
 * it, and getCarrier reads the SIM operator. Without a context, or when a system lookup throws,
 * the lookups fall back to no network or an empty string instead of passing the error on.
 */
package com.dp.android.elong.crash.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.dp.android.elong.crash.LogWriter;

/**
 * Network facts for log reports, read through LogWriter.context.
 */
public class NetUtils {

    public static final int NETWORK_TYPE_NONE = -1;
    public static final int NETWORK_TYPE_3G = 0;
    public static final int NETWORK_TYPE_2G = 1;
    public static final int NETWORK_TYPE_WIFI = 2;
    public static final int NETWORK_TYPE_4G = 3;

    /**
     * Null when LogWriter.context is unset, the service is missing, or the lookup throws.
     */
    private static NetworkInfo getActiveNetwork() {
        Context context = LogWriter.context;
        if (context == null) {
            return null;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * One of the NETWORK_TYPE_ codes; NETWORK_TYPE_NONE without a connection.
     */
    public static int getNetworkType() {
        NetworkInfo info = getActiveNetwork();
        // A known network that is not yet connected also counts as none.
        if (info == null || !info.isConnected()) {
            return NETWORK_TYPE_NONE;
        }
        // Wi-Fi is checked before the subtype, since subtypes only tell mobile radio kinds apart.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_TYPE_WIFI;
        }
        // Only the five listed radio kinds count as 2G and only LTE as 4G; every other subtype,
        // including unknown or newer ones, is reported as 3G.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NETWORK_TYPE_2G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NETWORK_TYPE_4G;
            default:
                return NETWORK_TYPE_3G;
        }
    }

    public static String getNetworkTypeName() {
        // NETWORK_TYPE_NONE and any other unlisted value both give "none".
        switch (getNetworkType()) {
            case NETWORK_TYPE_WIFI:
                return "wifi";
            case NETWORK_TYPE_2G:
                return "2g";
            case NETWORK_TYPE_3G:
                return "3g";
            case NETWORK_TYPE_4G:
                return "4g";
            default:
                return "none";
        }
    }

    /**
     * The SIM operator's name, "" when unknown.
     */
    public static String getCarrier() {
        Context context = LogWriter.context;
        if (context == null) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String name = tm == null ? null : tm.getSimOperatorName();
            // An absent or empty operator name gives "" just as an exception does.
            return TextUtils.isEmpty(name) ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Carrier and network kind together, e.g. "wifi" or "CMCC_4g".
     */
    public static String getCarrierNetworkType() {
        String type = getNetworkTypeName();
        // Wi-Fi and no network need no carrier, so the bare name is returned, e.g. "wifi" or
        // "none".
        if (getNetworkType() == NETWORK_TYPE_WIFI || getNetworkType() == NETWORK_TYPE_NONE) {
            return type;
        }
        String carrier = getCarrier();
        // Example: carrier "X" on LTE gives "X_4g"; with no readable carrier the result is just
        // "4g".
        return TextUtils.isEmpty(carrier) ? type : carrier + "_" + type;
    }
}
