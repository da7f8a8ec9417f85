/*
 * Holds the usual city and province, each as an id and a name, readable only through getters;
 * MemoryCache hands out one instance, which stays null until a city is known.
 */
package com.dp.android.webapp.entity.map.cbdata;

/**
 * The user's usual (home) city.
 */
public class PermanentPlaceInfo {

    private String cityId;

    private String cityName;

    private String provinceId;

    private String provinceName;

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }
}
