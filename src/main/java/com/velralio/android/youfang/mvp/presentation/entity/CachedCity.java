package com.velralio.android.youfang.mvp.presentation.entity;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.youfang.mvp.data.repository.city.entity.CityItem;

import java.io.Serializable;

/**
 * The city the guest searches in, as kept in the preferences (CustomerUtils) and handed between
 * the home, city and search screens.
 */
public class CachedCity implements Serializable {

    private static final long serialVersionUID = 1L;

    @JSONField(name = "CityId")
    public String CityId;

    @JSONField(name = "CityName")
    public String CityName;

    public CachedCity() {
    }

    public CachedCity(String cityId, String cityName) {
        CityId = cityId;
        CityName = cityName;
    }

    @JSONField(serialize = false)
    public boolean isEmpty() {
        return TextUtils.isEmpty(CityId) || TextUtils.isEmpty(CityName);
    }

    /**
     * The same city as a city-list item.
     */
    public CityItem parseCity() {
        CityItem item = new CityItem();
        item.CityId = CityId;
        item.CityName = CityName;
        return item;
    }
}
