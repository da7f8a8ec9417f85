package com.velralio.android.youfang.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.entity.LocationListItem;

import java.util.List;

/**
 * Values the old screens keep in the app's preferences.
 */
public class ActivityUtil {

    private static final String PREFS = "youfang_old";
    private static final String KEY_SERVICE_NUMBER = "service_number";
    private static final String KEY_LOCATION_LIST = "location_list";

    /**
     * The customer service number the server gave (help/getKey), else the built-in one.
     */
    public static String getContactPhone(Context context) {
        String number = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getString(KEY_SERVICE_NUMBER, null);
        return TextUtils.isEmpty(number) ? context.getString(R.string.contact_us_phone) : number;
    }

    /** Keeps the areas of the city last searched (the search list's LocationList). */
    public static void saveLocationList(Context context, List<LocationListItem> locations) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY_LOCATION_LIST, JSON.toJSONString(locations)).apply();
    }

    /** The areas kept by saveLocationList, or null when none were kept. */
    public static List<LocationListItem> getLocationList(Context context) {
        String json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getString(KEY_LOCATION_LIST, null);
        return json == null ? null : JSON.parseArray(json, LocationListItem.class);
    }
}
