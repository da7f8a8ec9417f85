/*
 * Turns a Baidu SDK BDLocation into display strings through a stateless, eagerly created
 * singleton. getPoiName returns the first POI name, or the shared BaseBdLocationManager.mAddr when
 * the location has none. getAddDetail joins country, province, city, district, street and street
 * number, skipping null parts and any city or district that repeats the level above it.
 */
package com.velralio.utils;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.Poi;
import com.velralio.location.BaseBdLocationManager;

import java.util.List;

public class BDlocationDetail {
    private final static BDlocationDetail instance =   new BDlocationDetail();
    private BDlocationDetail(){
    }
    public static BDlocationDetail getInstance(){
        return instance;
    }

    public String getPoiName(BDLocation location) {
        if (location != null) {
            List<Poi> mPoiList = location.getPoiList();
            if (mPoiList != null && mPoiList.size() > 0) {
                return mPoiList.get(0).getName();
            }
        }
        // Unlike BDLocationManager.getPoiName, this falls back to the shared address instead of
        // returning null, including for a null location.
        return BaseBdLocationManager.mAddr;
    }

    public String getAddDetail(BDLocation location) {
        if (location != null) {
            StringBuffer buffer = new StringBuffer();
            try {
                // adcode 不是数字时走异常分支，直接返回 adcode
                if (location.getAddress() != null && !TextUtils.isEmpty(location.getAddress().adcode)) {
                    // The parsed value is discarded; the call exists only to throw. For example,
                    // "abc" makes the method return "abc".
                    Integer.parseInt(location.getAddress().adcode);
                }
                String country = location.getCountry();// 国家
                String city = location.getCity();// 市
                String province = location.getProvince();// 省份
                if (country != null) {
                    buffer.append(country);
                }
                if (province != null) {
                    buffer.append(province);
                }
                // Municipalities report the same province and city, for example province "X" and
                // city "X", so the name is appended once.
                if (province != null && city != null) {
                    if (!province.equals(city)) {
                        buffer.append(city);
                    }
                }

                // A district equal to the city is skipped; with a null city, the district is
                // always appended.
                if (location.getDistrict() != null) {
                    if (city != null) {
                        if (!city.equals(location.getDistrict())) {
                            buffer.append(location.getDistrict());
                        }
                    } else {
                        buffer.append(location.getDistrict());
                    }

                }
                if (location.getStreet() != null) {
                    buffer.append(location.getStreet());
                }
                if (location.getStreetNumber() != null) {
                    buffer.append(location.getStreetNumber());
                }
            } catch (Exception e) {
                // If the exception came from elsewhere and adcode is empty, the parts built so far
                // are returned.
                if (location.getAddress() != null && !TextUtils.isEmpty(location.getAddress().adcode)) {
                    return location.getAddress().adcode;
                }
            }
            // All-null parts give "", while a null location gives null.
            return buffer.toString();
        }
        return null;
    }
}
