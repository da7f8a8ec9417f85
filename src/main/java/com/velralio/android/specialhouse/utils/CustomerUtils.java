/*
 * Stores customer choices (last selected city, located city, its house count, sale channel, and
 * check-in/check-out dates) in SharedPreferences through SPManager, with cities encoded as JSON by
 * fastjson. Every key except the sale channel goes into a file picked by the saved sale channel,
 * so calling saveSaleChannel changes which file later reads and writes use. Readers fall back
 * instead of failing: the last city falls back to the located city and then to a fixed default
 * city, and stale dates are replaced by a fresh default pair.
 */
package com.velralio.android.specialhouse.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.velralio.android.youfang.mvp.data.storage.SPManager;
import com.velralio.android.youfang.mvp.presentation.entity.CachedCity;

import java.util.Calendar;

public class CustomerUtils {

    /**
     * Null or empty cities are ignored, so the previously saved city stays in place.
     */
    public static void saveLastCityToSP(Context context, CachedCity cachedCity) {
        if (cachedCity != null && !cachedCity.isEmpty()) {
            saveToSP(context, "minsu_city", JSON.toJSONString(cachedCity));
        }
    }

    public static CachedCity getLastCityFromSP(Context context) {
        String cityString = getStringFromSP(context, "minsu_city");
        CachedCity cachedCity = null;
        // Nothing stored falls back to the located city, which in turn falls back to the default,
        // so this never returns null.
        if (TextUtils.isEmpty(cityString)) {
            cachedCity = getLocatedCity(context);
        } else {
            try {
                cachedCity = JSON.parseObject(cityString, CachedCity.class);
                if (cachedCity == null || cachedCity.isEmpty()) {
                    cachedCity = getLocatedCity(context);
                }
            } catch (Exception e) {
                // A parse failure skips the located city and goes straight to the default.
                cachedCity = new CachedCity("20202", "北京市");
            }
        }


        return cachedCity;
    }


    public static void saveLocatedCity(Context context, CachedCity cachedCity) {
        if (cachedCity != null && !cachedCity.isEmpty()) {
            saveToSP(context, "minsu_located_city", JSON.toJSONString(cachedCity));
        }
    }

    public static void saveLocatedCityHouseNum(Context context, long houseNum) {
        saveToSP(context, "minsu_located_city_house_num", houseNum);
    }

    /**
     * Both a null or empty parse result and a parse exception yield the default city, so callers
     * never receive null.
     */
    public static CachedCity getLocatedCity(Context context) {
        String cityString = getStringFromSP(context, "minsu_located_city");
        CachedCity cachedCity = null;
        try {
            cachedCity = JSON.parseObject(cityString, CachedCity.class);
            if (cachedCity == null || cachedCity.isEmpty()) {
                cachedCity = new CachedCity("20202", "北京市");
            }
        } catch (Exception e) {
            cachedCity = new CachedCity("20202", "北京市");
        }

        return cachedCity;
    }

    public static long getLocatedCityHouseNum(Context context) {
        return getLongFromSP(context, "minsu_located_city_house_num");
    }

    public static String getSPFileName(Context context) {
        String saleChannel = getSaleChannel(context);
        // Any stored channel other than "1" selects the second file. Because getSaleChannel
        // defaults to "1", the first file is used until a channel is saved.
        if ("1".equals(saleChannel)) {
            return "minsu_sp_data";
        } else {
            return "duanzu_sp_data";
        }
    }

    public static String getSaleChannel(Context context){
        // The channel lives in its own fixed file rather than the one from getSPFileName, since
        // that method depends on this value.
        PreferencesUtil preferencesUtil = PreferencesUtil.getInstance(context, "sale_channel_sp_data");
        return preferencesUtil.getString("SaleChannel", "1");
    }

    public static void saveSaleChannel(Context context, String saleChannel){
        SPManager.getInstance().writeToPreferences(context, "sale_channel_sp_data", "SaleChannel", saleChannel);
    }

    /**
     * 将时间储存到sharedPreference中
     */
    public static void saveDateToSP(Context context, long checkIn, long checkOut) {
        saveToSP(context, "checkin_date", checkIn);
        saveToSP(context, "checkout_date", checkOut);
    }

    /**
     * 返回已保存的入住/离店时间；无效时以当前时间和其后一天为默认值并保存
     */
    public static Calendar[] getLastDateFromSP(Context context) {
        long checkIn = getLongFromSP(context, "checkin_date");
        long checkOut = getLongFromSP(context, "checkout_date");

        //不满足条件: checkOut > checkIn && checkIn >= currentday计算默认值
        if (!isValidDate(checkIn, checkOut)) {
            Calendar currentTime = Calendar.getInstance();
            // Hours before 06:00 count as the previous day. For example, 02:30 on the 10th moves
            // back to 20:30 on the 9th, giving a check-in on the 9th and a check-out at 20:30 on
            // the 10th. Time of day is kept, not reset to midnight.
            if (currentTime.get(Calendar.HOUR_OF_DAY) < 6) {
                currentTime.add(Calendar.HOUR_OF_DAY, -6);
            }

            checkIn = currentTime.getTimeInMillis();
            currentTime.add(Calendar.DATE, 1);

            checkOut = currentTime.getTimeInMillis();

            // The defaults are written back so later reads return the same pair.
            saveDateToSP(context, checkIn,checkOut);
        }

        Calendar checkInCanlendar = Calendar.getInstance();
        checkInCanlendar.setTimeInMillis(checkIn);
        Calendar checkOutCanlendar = Calendar.getInstance();
        checkOutCanlendar.setTimeInMillis(checkOut);

        return new Calendar[]{checkInCanlendar, checkOutCanlendar};
    }

    private static boolean isValidDate(long checkIn, long checkOut) {
        boolean valid = false;


        // The start of the current day is midnight today, or midnight yesterday before 06:00,
        // matching the shift used for defaults. At 03:00 on the 10th, a check-in at 12:00 on the
        // 9th still passes. Check-out must also be strictly later, and a stored zero always fails.
        Calendar currentile = Calendar.getInstance();
        if (currentile.get(Calendar.HOUR_OF_DAY) < 6) {
            currentile.add(Calendar.DAY_OF_MONTH, -1);
        }
        // Zeroing these fields truncates the time to midnight of the chosen day.
        currentile.set(Calendar.HOUR_OF_DAY, 0);
        currentile.set(Calendar.SECOND, 0);
        currentile.set(Calendar.MINUTE, 0);
        currentile.set(Calendar.MILLISECOND, 0);

        long currentday = currentile.getTimeInMillis();
        if (checkOut > checkIn && checkIn >= currentday) {
            valid = true;
        }
        return valid;
    }

    public static void saveToSP(Context context, String key, String value) {
        SPManager.getInstance().writeToPreferences(context, getSPFileName(context), key, value);
    }

    public static void saveToSP(Context context, String key, long value) {
        SPManager.getInstance().writeToPreferences(context, getSPFileName(context), key, value);
    }

    /**
     * Reads use the current channel's file, so values saved under another channel are not seen.
     */
    public static String getStringFromSP(Context context, String key) {
        return SPManager.getInstance().getStringFromPreferences(context, getSPFileName(context), key);
    }

    public static long getLongFromSP(Context context, String key) {
        return SPManager.getInstance().getLongFromPreferences(context, getSPFileName(context), key);
    }
}
