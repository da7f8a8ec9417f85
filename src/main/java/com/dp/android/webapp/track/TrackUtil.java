/*
 * Static helpers that gather device and network facts for tracking: a persisted device id, the
 * first non-loopback IPv4 address, the network kind as a label or integer, the Wi-Fi MAC, and a
 * pipe-joined device summary. Network and MAC lookups first ask checkPermissions for the needed
 * permission and return a neutral value when it is missing. Each display helper builds fresh
 * DisplayMetrics from the default display, and createDeviceInfo combines them with CPU ABI, model
 * and serial. The only state kept is the device id in private SharedPreferences.
 */
package com.dp.android.webapp.track;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.UUID;

public class TrackUtil {

    /**
     * Returns the id cached under track2_device_id. When that is empty it reads the Android ID,
     * replaces it with a random UUID without dashes (36 chars minus 4, so 32) when needed, and
     * stores the result so later calls return the same value.
     */
    public static String getDeviceId(Context context){
        SharedPreferences preferences = context.getSharedPreferences("track2_pre", Context.MODE_PRIVATE);
        String deviceId = preferences.getString("track2_device_id", "");
        if(TextUtils.isEmpty(deviceId)){
            try{
                // Any exception here is swallowed and deviceId stays empty, so the random fallback
                // below takes over.
                deviceId = Settings.Secure.getString(context.getContentResolver(), "android_id");
            }catch (Exception e){}

            // Fall back to a random id when the Android ID is missing or is the known shared value
            if(TextUtils.isEmpty(deviceId) || "9774d56d682e549c".equals(deviceId)){
                deviceId = UUID.randomUUID().toString().replaceAll("-", "");
            }
            // commit() writes synchronously, so the id is stored before it is returned and a
            // fallback UUID is not regenerated unless these preferences are cleared.
            preferences.edit().putString("track2_device_id", deviceId).commit();
        }

        return deviceId;
    }

    /**
     * Walks interfaces and their addresses in enumeration order and returns the first IPv4 address
     * that is not loopback, so with several active interfaces the result depends on that order;
     * with no match or on any exception it returns the loopback literal.
     */
    public static String getIPAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && (inetAddress instanceof Inet4Address)) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {

        }
        return "127.0.0.1";
    }

    /**
     * Wi-Fi, WiMAX and Ethernet all count as "wifi"; mobile is split by subtype into 2G, 3G, 4G
     * (LTE only) or "wwan" for any other subtype. Other connected types give "unknown", and no
     * active network or a missing permission gives "unreachable".
     */
    public static String getNetWorkType(Context context) {
        String strNetworkType = "";
        NetworkInfo networkInfo = getNetworkInfo(context);
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            switch (networkInfo.getType()) {
                case ConnectivityManager.TYPE_WIFI:
                case ConnectivityManager.TYPE_WIMAX:
                case ConnectivityManager.TYPE_ETHERNET: {
                    strNetworkType = "wifi";
                    break;
                }
                case ConnectivityManager.TYPE_MOBILE: {
                    switch (networkInfo.getSubtype()) {
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_IDEN: {
                            strNetworkType = "2G";
                            break;
                        }
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_HSPAP: {
                            strNetworkType = "3G";
                            break;
                        }
                        case TelephonyManager.NETWORK_TYPE_LTE: {
                            strNetworkType = "4G";
                            break;
                        }
                        default: {
                            strNetworkType = "wwan";
                            break;
                        }
                    }
                    break;
                }
                default: {
                    strNetworkType = "unknown";
                    break;
                }
            }
        } else {
            strNetworkType = "unreachable";
        }
        return strNetworkType;
    }

    /**
     * Returns -1 for Wi-Fi, WiMAX or Ethernet and the raw TelephonyManager subtype for mobile (LTE
     * gives 13). Any other case gives 0, which is also the value of an unknown mobile subtype.
     */
    public static int getNetWorkEnum(Context context) {
        int iType = 0;
        NetworkInfo networkInfo = getNetworkInfo(context);
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            switch (networkInfo.getType()) {
                case ConnectivityManager.TYPE_WIFI:
                case ConnectivityManager.TYPE_WIMAX:
                case ConnectivityManager.TYPE_ETHERNET: {
                    iType = -1;
                    break;
                }
                case ConnectivityManager.TYPE_MOBILE: {
                    iType = networkInfo.getSubtype();
                    break;
                }
            }
        }
        return iType;
    }

    /**
     * Returns null for a null context, when ACCESS_NETWORK_STATE is not granted, or when there is
     * no active network, so callers must null-check.
     */
    public static NetworkInfo getNetworkInfo(Context context) {
        NetworkInfo networkInfo = null;
        if (context != null) {
            if (checkPermissions(context, "android.permission.ACCESS_NETWORK_STATE")) {
                ConnectivityManager connectivityManager =
                        (ConnectivityManager) context
                                .getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connectivityManager != null) {
                    networkInfo = connectivityManager.getActiveNetworkInfo();
                }
            }
        }
        return networkInfo;
    }

    /**
     * Asks PackageManager whether this app's own package holds the permission; a null context
     * yields false.
     */
    public static boolean checkPermissions(Context context, String permission) {
        boolean result = false;
        if (context != null) {
            PackageManager pm = context.getPackageManager();
            int checkPermission = pm.checkPermission(permission, context.getPackageName());
            if (checkPermission == PackageManager.PERMISSION_GRANTED) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Returns null when ACCESS_WIFI_STATE is not granted or there is no connection info.
     */
    public static String getMacAddress(Context context) {
        if (checkPermissions(context, "android.permission.ACCESS_WIFI_STATE")) {
            WifiManager wifiManager = getWifiManager(context);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null) {
                return wifiInfo.getMacAddress();
            }
        }
        return null;
    }

    public static WifiManager getWifiManager(Context context) {
        if (context == null) {
            return null;
        } else {
            return (WifiManager) context.getApplicationContext().getSystemService(
                    Context.WIFI_SERVICE);
        }
    }

    /**
     * {androidId}|{cpu}|{screenWidth}*{screenHeight}*{densityDpi}|{model}|{serial}
     */
    public static String createDeviceInfo(Context context) {
        // With a null context the id and screen parts stay empty but all five slots remain, giving
        // "|<abi>||<model>|<serial>"; otherwise the screen part reads like 1080*1920*480.
        String deviceId = "";
        String cpu = "";
        String density = "";
        String model = "";
        String serialNumber = "";
        if (context != null) {
            deviceId = ensureNotNull(getAndroidId(context));
            density = getWidthPixels(context) + "*" + getHeightPixels(context) + "*" + getDensityDpi(context);
        }
        // These three parts need no context, so they are filled even when it is null.
        cpu = ensureNotNull(getCpuAbi());
        model = ensureNotNull(android.os.Build.MODEL);
        serialNumber = ensureNotNull(android.os.Build.SERIAL);

        return deviceId + "|" + cpu + "|" + density + "|" + model + "|" + serialNumber;
    }

    public static int getWidthPixels(Context context) {
        DisplayMetrics metrics = getDisplayMetrics(context);

        return metrics.widthPixels;
    }

    public static int getHeightPixels(Context context) {
        DisplayMetrics metrics = getDisplayMetrics(context);

        return metrics.heightPixels;
    }

    public static float getDensity(Context context) {
        DisplayMetrics metrics = getDisplayMetrics(context);

        return metrics.density;
    }

    public static int getDensityDpi(Context context) {
        DisplayMetrics metrics = getDisplayMetrics(context);

        return metrics.densityDpi;
    }

    /**
     * Each call fills a new DisplayMetrics, so every getter above queries the window manager
     * separately. If no WindowManager is returned, the metrics stay unfilled. The context must not
     * be null.
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wManager != null) {
            Display display = wManager.getDefaultDisplay();
            display.getMetrics(dm);
        }

        return dm;
    }


    public static String getCpuAbi() {
        // SUPPORTED_ABIS is used above API 20 (KITKAT_WATCH), and its first entry is the preferred
        // ABI; older releases use the single CPU_ABI field.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH ? Build.SUPPORTED_ABIS[0] : Build.CPU_ABI;
    }

    /**
     * Maps null to "" and trims whitespace, so the summary never contains the text "null".
     */
    private static String ensureNotNull(String s) {
        return s == null ? "" : s.trim();
    }

    /**
     * Unlike getDeviceId, this reads the raw Android ID with no caching or fallback.
     */
    public static String getAndroidId(Context context) {
        String androidId = null;
        if (context != null) {
            androidId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }
        return androidId;
    }
}
