/*
 * Gathers device details for tracking records. Each getter is static and reads one source: secure
 * settings, Build fields, display metrics, network interfaces, telephony, the file system, or
 * connectivity through the context Savior keeps. Most getters catch their exceptions and return
 * "". getOSVersion, getBrand, getModel, getWindowSize and getPixelRatio have no catch, and
 * isRootSystem reports false when it finds nothing.
 */
package com.velralio.android.tracelessdot.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.velralio.android.tracelessdot.Savior;

import java.io.File;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Device details carried by each uploaded record. Every getter answers "" (or false, 0) when the
 * value cannot be read.
 */
public class DeviceInfoUtils {

    public static String getTEDeviceId(Context context) {
        try {
            // ANDROID_ID can be null on some devices, so null is turned into "" here as well as on
            // failure.
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Full display size in pixels, "width*height".
     */
    public static String getScreenSize(Context context) {
        try {
            DisplayMetrics dm = new DisplayMetrics();
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(dm);
            // The real metrics include the system bars, so a 1080 by 2340 panel gives "1080*2340"
            // even while bars are shown.
            return dm.widthPixels + "*" + dm.heightPixels;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Size available to the app window in pixels, "width*height".
     */
    public static String getWindowSize(Context context) {
        // Resource metrics have no try/catch here, and they can be smaller than getScreenSize's
        // real metrics when system bars take space.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    public static float getPixelRatio(Context context) {
        // This is the density scale, for example 3.0 on an xxhdpi screen.
        return context.getResources().getDisplayMetrics().density;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getMacAddress() {
        try {
            // If getNetworkInterfaces returns null, Collections.list throws, and the catch below
            // turns that into "".
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Only the interface named wlan0, in any letter case, is used; every other
                // interface is skipped.
                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] mac = nif.getHardwareAddress();
                // An interface with no readable hardware address ends the search with "" instead
                // of trying later interfaces.
                if (mac == null) {
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    // Masking with 0xff stops sign extension, so byte -1 prints as "ff"; six bytes
                    // give the form "aa:bb:cc:dd:ee:ff".
                    sb.append(String.format("%02x", b & 0xff));
                }
                return sb.toString();
            }
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Needs READ_PHONE_STATE and is refused to apps from Android 10 on; both give "".
     */
    public static String getImei(Context context) {
        try {
            // A SecurityException from a missing permission is caught like any other failure.
            String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isRootSystem() {
        // Only these three fixed su locations are checked, and one existing file is enough to
        // answer true.
        String[] paths = {"/system/bin/su", "/system/xbin/su", "/sbin/su"};
        for (String path : paths) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    public static String getSimOperator(Context context) {
        try {
            // The value is the SIM's MCC plus MNC digits, or "" when no SIM is ready.
            String operator = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
            return operator == null ? "" : operator;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * "wifi", "mobile", or "" when offline; read through the context Savior.init was given.
     */
    public static String getNetType() {
        try {
            // If Savior's context is null, the call throws and the catch returns "".
            ConnectivityManager cm = (ConnectivityManager) Savior.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return "";
            }
            // Every connected type other than Wi-Fi, including Ethernet, is reported as "mobile".
            return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
        } catch (Exception e) {
            return "";
        }
    }
}
