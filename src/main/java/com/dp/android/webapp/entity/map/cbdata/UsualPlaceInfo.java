package com.dp.android.webapp.entity.map.cbdata;

/**
 * The user's usual city, as sent to the page.
 */
public class UsualPlaceInfo {
    public String cityId;
    public String cityName;
    public String provinceId;
    public String provinceName;
}
