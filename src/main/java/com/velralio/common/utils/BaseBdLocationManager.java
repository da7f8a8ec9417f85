/*
 * Abstract holder of location state for subclasses that also handle geocoder results. Public
 * fields keep the latest BDLocation and its address parts. Protected fields hold the
 * LocationClient and listeners for subclasses to set. The class declares no methods, so nothing
 * here fills them.
 */
package com.velralio.common.utils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;

public abstract class BaseBdLocationManager implements OnGetGeoCoderResultListener {

    public BDLocation mCurrentLocation = null;

    public String mAddressName = null;

    public String mAddressDetail = null;

    public String mCountryName = null;

    public String mProvinceName = null;

    public String mCityName = null;

    /**
     * These three start as empty strings, while the other address fields start as null, so checks
     * on them differ.
     */
    public String district = "";

    public String streetNumber = "";

    public String streetName = "";

    /**
     * This field is static, so every instance and subclass shares the same value.
     */
    public static String mAddr;

    protected LocationClient mLocationClient;

    protected BDLocationListener mBDLocationListener;

    protected BDAbstractLocationListener mLocationListener;

    protected BDAbstractLocationListener mBDAbstractLocationListener;
}
