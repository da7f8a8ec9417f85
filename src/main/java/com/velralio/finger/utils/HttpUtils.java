/*
 * Builds request parameters as {"Header": {...}} holding a fixed channel, the ID from
 * DeviceIdUtils.getDeviceID, the installed version name, the OS release, the device model and
 * brand, and several fields sent empty. Any exception, including a failed package lookup, yields
 * an empty object with no "Header" key.
 */
package com.velralio.finger.utils;

import android.content.Context;
import android.os.Build;

import org.json.JSONObject;

public class HttpUtils {
    public static JSONObject getHeaderParam(Context context) {
        JSONObject postParam;
        try {
            JSONObject headerString = new JSONObject();
            postParam = new JSONObject();
            headerString.put("ChannelId", "ewandroid");
            headerString.put("DeviceId", DeviceIdUtils.getDeviceID(context));
            // Used only when the installed version name fails isNotEmpty.
            String currentVersion = "7.8.0";
            String verInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            if (isNotEmpty(verInfo)) {
                currentVersion = verInfo;
            }

            headerString.put("Version", currentVersion);
            headerString.put("AppName", context.getPackageName());
            headerString.put("ClientType", 3);
            headerString.put("AuthCode", "");
            String os = "android_" + Build.VERSION.RELEASE;
            headerString.put("OsVersion", os);
            headerString.put("Language", "");
            headerString.put("Refer", "");
            headerString.put("Browser", "");
            headerString.put("ClientIP", "");
            headerString.put("Operators", "");
            headerString.put("Network", "");
            headerString.put("PhoneType", "");
            headerString.put("PhoneModel", android.os.Build.MODEL);
            headerString.put("PhoneBrand", Build.BRAND);
            headerString.put("ScreenSize", "");
            headerString.put("Guid", "");
            headerString.put("DeviceType", "2");
            headerString.put("Qid", "");

            postParam.put("Header", headerString);
        } catch (Exception e) {
            e.printStackTrace();
            postParam = new JSONObject();
        }
        return postParam;
    }

    /**
     * Returns false for null, "", whitespace only, or text that trims to exactly "null". For
     * example, " null " is false and "Null" is true.
     */
    public static boolean isNotEmpty(String string) {
        return string == null ? false : (string.length() == 0 ? false :
                (string.trim().equals("") ? false :
                        (string.trim().equals("null") ? false : true)));
    }
}
