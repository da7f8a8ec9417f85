package com.velralio.android.specialhouse.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One preferences file. getInstance(context) opens the app's common file.
 */
public class PreferencesUtil {

    private static final String DEFAULT_FILE = "minsu_common_sp_data";

    private final SharedPreferences mPreferences;

    private PreferencesUtil(Context context, String fileName) {
        mPreferences = context.getApplicationContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static PreferencesUtil getInstance(Context context) {
        return getInstance(context, DEFAULT_FILE);
    }

    public static PreferencesUtil getInstance(Context context, String fileName) {
        return new PreferencesUtil(context, fileName);
    }

    public SharedPreferences.Editor getEdit() {
        return mPreferences.edit();
    }

    public String getString(String key) {
        return mPreferences.getString(key, null);
    }

    public String getString(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        mPreferences.edit().putString(key, value).commit();
    }

    public int getInt(String key) {
        return mPreferences.getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return mPreferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        mPreferences.edit().putInt(key, value).commit();
    }

    public boolean getBoolean(String key) {
        return mPreferences.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPreferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).commit();
    }

    public boolean clearPreference() {
        return mPreferences.edit().clear().commit();
    }
}
