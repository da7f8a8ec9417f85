/*
 * Holds state shared by Baidu location managers: the client, the latest fix, the two external
 * listeners, the internal listener and public address fields. It implements the geocoder result
 * callback so that subclasses receive geocode results.
 */
package com.velralio.location;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;

public abstract class BaseBdLocationManager implements OnGetGeoCoderResultListener {
    public static String mAddr;
    protected LocationClient mLocationClient;
    public BDLocation mCurrentLocation = null;
    protected BDLocationListener mBDLocationListener;
    protected BDAbstractLocationListener mBDAbstractLocationListener;
    /**
     * The listener registered with the client; kept so it can be unregistered later.
     */
    protected BDAbstractLocationListener mLocationListener;

    public String mAddressName = null;
    public String mAddressDetail = null;
    public String mCountryName = null;
    public String mProvinceName = null;
    public String mCityName = null;
    public String district = "";
    public String streetNumber = "";
    public String streetName = "";

}
