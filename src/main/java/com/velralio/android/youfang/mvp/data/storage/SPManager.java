package com.velralio.android.youfang.mvp.data.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes single values of a named preferences file.
 */
public class SPManager {

    private static final SPManager INSTANCE = new SPManager();

    public static SPManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences preferences(Context context, String fileName) {
        return context.getApplicationContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public void writeToPreferences(Context context, String fileName, String key, String value) {
        preferences(context, fileName).edit().putString(key, value).apply();
    }

    public void writeToPreferences(Context context, String fileName, String key, long value) {
        preferences(context, fileName).edit().putLong(key, value).apply();
    }

    /**
     * null when nothing is stored under the key.
     */
    public String getStringFromPreferences(Context context, String fileName, String key) {
        return preferences(context, fileName).getString(key, null);
    }

    /**
     * 0 when nothing is stored under the key.
     */
    public long getLongFromPreferences(Context context, String fileName, String key) {
        return preferences(context, fileName).getLong(key, 0);
    }
}
