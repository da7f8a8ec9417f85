package com.velralio.android.youfang.utils;

import android.content.Context;
import android.text.TextUtils;

import com.velralio.android.youfang.R;

/**
 * Values the old screens keep in the app's preferences.
 */
public class ActivityUtil {

    private static final String PREFS = "youfang_old";
    private static final String KEY_SERVICE_NUMBER = "service_number";

    /**
     * The customer service number the server gave (help/getKey), else the built-in one.
     */
    public static String getContactPhone(Context context) {
        String number = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getString(KEY_SERVICE_NUMBER, null);
        return TextUtils.isEmpty(number) ? context.getString(R.string.contact_us_phone) : number;
    }
}
