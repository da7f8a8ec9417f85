/*
 * Holds static helpers over one private preferences file, which is reopened by name on each call.
 * Writes use apply(), so the change is seen in memory at once and reaches disk later.
 */
package com.velralio.android.tracelessdot.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Savior's own preferences file.
 */
public class SharedPreferencesUtils {

    private static final String FILE_NAME = "savior_preferences";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static long getLong(Context context, String key, long defValue) {
        // The key is absent until putLong has stored it, and until then defValue is returned.
        return getPreferences(context).getLong(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        getPreferences(context).edit().putLong(key, value).apply();
    }

    public static void putString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }
}
