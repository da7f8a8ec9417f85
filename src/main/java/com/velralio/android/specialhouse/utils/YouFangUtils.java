/*
 * Static helpers used across the app. They cover null and empty tests for collections, adapters,
 * maps and text, toasts and screen size, and the app's own version data. They also parse numbers,
 * compare versions, read the device's Android id, detect whether the app is in the foreground,
 * parse URL queries and hide the soft keyboard. Methods that need package or system data read it
 * from the given Context on each call and keep no state of their own. checkVersion parses each
 * part through convertToInt, so a part that is not a number compares as 0.
 */
package com.velralio.android.specialhouse.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Adapter;
import android.widget.Toast;

import com.velralio.android.specialhouse.IntentAction;
import com.velralio.base.BaseApplication;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Small helpers of the app: null and empty checks, screen size, version and device data.
 */
public class YouFangUtils {

    /**
     * True when the app runs inside the host app (under the host's package) rather than as its own
     * application.
     */
    public static boolean isPlugin() {
        // BaseApplication may not hold a context yet, and in that case the result is false.
        Context context = BaseApplication.getContext();
        return context != null && !IntentAction.PACKAGE_NAME.equals(context.getPackageName());
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static boolean isEmpty(Adapter adapter) {
        return adapter == null || adapter.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isNotEmpty(Map<?, ?> map) {
        return !isEmpty(map);
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !TextUtils.isEmpty(text);
    }

    public static boolean isNull(Object o) {
        return o == null;
    }

    public static boolean isNotNull(Object o) {
        return o != null;
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Falls back to an empty name when the package info cannot be read.
        return info != null ? info.versionName : "";
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Falls back to 0 when the package info cannot be read.
        return info != null ? info.versionCode : 0;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Any exception from the package manager becomes null, and both version getters handle
            // that null.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Compares two dotted versions part by part: above 0 when first is newer, 0 when equal,
     * below 0 when older. "2.10" is newer than "2.9"; a missing part counts as 0.
     */
    public static int checkVersion(String first, String second) {
        // Both strings must be non-null, or trim throws. Example: "2.10" and "2.9" split into
        // [2,10] and [2,9]; index 0 ties and index 1 compares 10 with 9, so the result is 1. For
        // "1.0" against "1", the second array has no part 1, so it counts as 0 and the result is
        // 0.
        String[] a = first.trim().split("\\.");
        String[] b = second.trim().split("\\.");
        int length = Math.max(a.length, b.length);
        for (int i = 0; i < length; i++) {
            int x = i < a.length ? convertToInt(a[i], 0) : 0;
            int y = i < b.length ? convertToInt(b[i], 0) : 0;
            if (x != y) {
                // The difference of the parts is returned, not just its sign, so callers should
                // only test whether it is above, equal to or below 0.
                return x - y;
            }
        }
        return 0;
    }

    public static int convertToInt(Object value, int defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            // An int parse comes first. On failure the text is read as a double and truncated
            // toward zero, so "3.7" gives 3 and "-2.5" gives -2. A value beyond the int range,
            // such as "9999999999", saturates at Integer.MAX_VALUE on that path. Text that is
            // neither, such as "abc" or "", gives defaultValue.
            return Integer.parseInt(value.toString().trim());
        } catch (NumberFormatException e) {
            try {
                return Double.valueOf(value.toString().trim()).intValue();
            } catch (NumberFormatException e2) {
                return defaultValue;
            }
        }
    }

    /**
     * The Android id of the device, which stays the same for this app on this device.
     */
    public static String getDeviceID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null from the settings provider becomes an empty string, so callers never receive
        // null.
        return id == null ? "" : id;
    }

    /**
     * True when a process of this app is in the foreground or visible.
     */
    public static boolean isAppRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing service and a null process list both count as not running.
        List<ActivityManager.RunningAppProcessInfo> processes = manager != null ? manager.getRunningAppProcesses() : null;
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only a process whose name equals the package name counts, so one with a suffix such
            // as ":remote" is ignored. Importance values are smaller for more important processes,
            // so <= IMPORTANCE_VISIBLE means foreground or visible.
            if (process.processName.equals(context.getPackageName())
                    && process.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
                return true;
            }
        }
        return false;
    }

    /**
     * The query parameters of a URL, e.g. "a?ifId=3&x=y" gives {ifId=3, x=y}.
     */
    public static Map<String, String> parseUrlRequest(String url) {
        Map<String, String> params = new HashMap<>();
        if (url == null) {
            return params;
        }
        Uri uri = Uri.parse(url);
        // The query is taken still encoded so that an encoded & or = inside a value does not split
        // the pair; keys and values are decoded afterwards.
        String query = uri.getEncodedQuery();
        if (query == null) {
            return params;
        }
        for (String pair : query.split("&")) {
            int index = pair.indexOf('=');
            // With index > 0, "a=1" gives {a=1}. A bare "flag" gives {flag=""}, and "=1" is kept
            // whole as the key "=1" with an empty value. Empty pairs from "&&" are skipped, and a
            // later duplicate key overwrites the earlier one.
            if (index > 0) {
                params.put(Uri.decode(pair.substring(0, index)), Uri.decode(pair.substring(index + 1)));
            } else if (pair.length() > 0) {
                params.put(Uri.decode(pair), "");
            }
        }
        return params;
    }

    public static void hidenputKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Does nothing when the input service or the view is null; the view only supplies the
        // window token.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static String getWeiXinAppId() {
        return "YOUR_WX_APP_ID";
    }
}
