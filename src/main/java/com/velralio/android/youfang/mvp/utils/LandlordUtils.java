/*
 * Static helpers that keep landlord-side settings in a preferences file whose name depends on the
 * stored sale channel. Cities are saved as fastjson strings under separate keys for the last
 * chosen city and the located city. Reading the last city falls back to the located city, which in
 * turn falls back to a fixed default city, so neither getter returns null. Each call resolves
 * getSPFileName first, so values written under one channel are not seen under the other.
 */
package com.velralio.android.youfang.mvp.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.velralio.android.specialhouse.utils.PreferencesUtil;
import com.velralio.android.youfang.mvp.data.entity.housepublish.City;
import com.velralio.android.youfang.mvp.data.storage.SPManager;

/**
 * 房东工具类
 */
public class LandlordUtils {

    public static final String SP_KEY_QA_RED_DOT_TIPS = "qa_red_dot_tips";

    public static void saveLastCityToSP(Context context, City city) {
        // Null or empty cities are not written, so the previously stored value stays in place.
        if (city == null || city.isEmpty()) {
            return;
        }
        SPManager.getInstance().writeToPreferences(context, getSPFileName(context), "minsu_city",
            JSON.toJSONString(city));
    }

    public static City getLastCityFromSP(Context context) {
        String cityStr = SPManager.getInstance().getStringFromPreferences(context, getSPFileName(context),
            "minsu_city");
        City city;
        // Fallback order: no stored text or a parsed but empty city leads to the located city,
        // while text that fails to parse goes straight to the default.
        if (TextUtils.isEmpty(cityStr)) {
            //获取用户定位的城市
            city = getLocatedCity(context);
        } else {
            try {
                city = JSON.parseObject(cityStr, City.class);
                if (city == null || city.isEmpty()) {
                    //获取用户定位的城市
                    city = getLocatedCity(context);
                }
            } catch (Exception e) {
                city = new City("20202", "北京市");
            }
        }
        return city;
    }

    /**
     * 保存定位的城市
     *
     * @param context
     * @param city
     */
    public static void saveLocatedCity(Context context, City city) {
        if (city == null || city.isEmpty()) {
            return;
        }
        SPManager.getInstance().writeToPreferences(context, getSPFileName(context),
            "minsu_located_city", JSON.toJSONString(city));

    }

    /**
     * 保存定位城市房源数量
     *
     * @param context
     * @param houseNum
     */
    public static void saveLocatedCityHouseNum(Context context, long houseNum) {
        SPManager.getInstance().writeToPreferences(context, getSPFileName(context),
            "minsu_located_city_house_num", houseNum);
    }

    /**
     * 获取当前定位的城市
     *
     * @param context
     * @return
     */
    public static City getLocatedCity(Context context) {
        // An absent, empty or unparseable value, or one that parses to an empty city, all end in
        // the default city, so this never returns null.
        String cityStr = SPManager.getInstance().getStringFromPreferences(context, getSPFileName(context),
            "minsu_located_city");
        City city;
        try {
            city = JSON.parseObject(cityStr, City.class);
            if (city == null || city.isEmpty()) {
                city = new City("20202", "北京市");
            }
        } catch (Exception e) {
            //默认北京
            city = new City("20202", "北京市");
        }
        return city;
    }

    /**
     * 设置 qa小红点提示
     */
    public static void saveQaRedDotTips(Context context, long isRead) {
        // Stored as a long instead of a boolean; what each value means is left to the callers.
        SPManager.getInstance().writeToPreferences(context, getSPFileName(context), SP_KEY_QA_RED_DOT_TIPS, isRead);
    }

    /**
     * 获取 qa小红点提示
     */
    public static long getQaRedDotTips(Context context) {
        return SPManager.getInstance().getLongFromPreferences(context, getSPFileName(context), SP_KEY_QA_RED_DOT_TIPS);
    }

    /**
     * 获取SharedPreferences文件名
     *
     * @return
     */
    public static String getSPFileName(Context context) {
        String SPFileName;
        // "1" is also getSaleChannel's default, so with no saved channel "minsu_sp_data" is used;
        // any other channel value, such as "2", selects "duanzu_sp_data".
        if ("1".equals(getSaleChannel(context))) {//民宿渠道
            SPFileName = "minsu_sp_data";
        } else {//yf渠道
            SPFileName = "duanzu_sp_data";
        }
        return SPFileName;
    }

    public static String getSaleChannel(Context context) {
        // Read from its own fixed preferences file, which does not depend on the channel, so the
        // channel can be found before the channel-specific file name is known.
        return PreferencesUtil.getInstance(context, "sale_channel_sp_data").getString("SaleChannel", "1");
    }
}
