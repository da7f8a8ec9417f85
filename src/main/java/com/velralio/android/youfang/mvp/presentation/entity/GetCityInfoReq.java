/*
 * City info lookup by coordinates or city name, bound to the city info endpoint in its
 * constructor.
 */
package com.velralio.android.youfang.mvp.presentation.entity;

import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.framework.netmid.request.RequestOption;

/**
 * 获取城市信息
 *
 *
 */
public class GetCityInfoReq extends RequestOption {
    private static final long serialVersionUID = 1L;
    /**
     * Latitude and longitude are strings, so their format is whatever the caller supplies.
     */
    public String Lat;
    public String Lon;
    public String CityName;

    public GetCityInfoReq() {
        setHusky(ApartmentAPI.getCityInfo);
    }
}
