package com.velralio.android.youfang.utils;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The area list (server JSON) of each city loaded in this run, by city name.
 */
public class AreaCache {

    private static final Map<String, String> areaJsonByCity = new HashMap<String, String>();

    public static synchronized String getAreaJson(String cityName) {
        return areaJsonByCity.get(cityName);
    }

    public static synchronized void saveAreaJson(Context context, String cityName, String areaJson) {
        areaJsonByCity.put(cityName, areaJson);
    }
}
