package com.velralio.myelong.usermanager;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * String values by key name in the app's default preferences (the legacy store).
 */
public class PreferencesUtil {

    public static String getStringByName(Context context, String name, String defValue) {
        return getPreferences(context).getString(name, defValue);
    }

    /**
     * A null value removes the key.
     */
    public static void setStringByName(Context context, String name, String value) {
        if (value == null) {
            getPreferences(context).edit().remove(name).commit();
        } else {
            getPreferences(context).edit().putString(name, value).commit();
        }
    }

    private static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
