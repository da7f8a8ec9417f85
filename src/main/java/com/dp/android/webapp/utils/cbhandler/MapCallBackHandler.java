/*
 * Answers the H5 "app_locate" call by building one callback payload from the shared
 * location-manager singleton, a permanent place held in a memory cache, and the location
 * permission state. subHandler routes on jsApiName and hands every other name to the superclass.
 * app_locate calls the three converter methods, computes the permission switch, and passes the
 * finished AppLocateCBData to the webapp callback handler with the original call, which routes the
 * reply. Every converter reads live singleton state at call time, so the payload reflects whatever
 * the location manager holds at that moment.
 */
package com.dp.android.webapp.utils.cbhandler;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.dp.android.elong.BaseActivity;
import com.dp.android.webapp.entity.base.AppLocateParamsObject;
import com.dp.android.webapp.entity.base.H5CallContent;
import com.dp.android.webapp.entity.base.H5CallTObject;
import com.dp.android.webapp.entity.map.cbdata.AppLocateCBData;
import com.dp.android.webapp.entity.map.cbdata.LocationInfo;
import com.dp.android.webapp.entity.map.cbdata.MemoryCache;
import com.dp.android.webapp.entity.map.cbdata.PermanentPlaceInfo;
import com.dp.android.webapp.entity.map.cbdata.SelectedPlaceInfo;
import com.dp.android.webapp.entity.map.cbdata.UsualPlaceInfo;
import com.dp.android.webapp.plugin.ServiceWebappPlugin;
import com.dp.android.webapp.utils.handler.IWebapp;
import com.velralio.utils.BDLocationManager;

public class MapCallBackHandler extends ServiceWebappPlugin {
    /**
     * The whole array is passed to checkPermissions. Only the first entry of the returned array is
     * read to decide locationSwitch.
     */
    private static final String[] LOCATE_PERMISSIONS = {"android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION"};

    public MapCallBackHandler(IWebapp webapp) {
        super(webapp);
    }

    @Override
    public void subHandler(H5CallContent h5CallContent) {
        // Comparing from the constant side means a null jsApiName does not throw; it falls through
        // to the superclass.
        if ("app_locate".equals(h5CallContent.jsApiName)) {
            app_locate(h5CallContent);
        } else {
            super.subHandler(h5CallContent);
        }
    }

    /**
     * 返回用户定位信息[app_locate]
     *
     * @param h5CallContent
     */
    private void app_locate(H5CallContent h5CallContent) {
        // A null call, an unparsable payload or a missing param all end silently, and the H5 side
        // gets no callback. The param's fields are never read; it only decides whether a reply is
        // sent.
        if (h5CallContent != null) {
            H5CallTObject<AppLocateParamsObject> appLocateObject = h5CallContent
                    .getH5CallContentObject(AppLocateParamsObject.class);
            if (appLocateObject != null && appLocateObject.param != null) {
                AppLocateCBData appLocate = new AppLocateCBData();
                //native 定位信息
                appLocate.locationInfo = convertPlaceInfo2Location();
                //自定义定位参数
                appLocate.selectedPlaceInfo = convertSelectedPlaceInfo2H5Location();
                //常驻城市信息
                appLocate.permanentPlaceInfo = getPermanentPlace();
                //系统定位开关状态
                BaseActivity act = (BaseActivity) iWebapp.getWebappActivity();
                // "1" when the checked permission is granted, "0" otherwise, whatever its denial
                // state.
                appLocate.locationSwitch = act.checkPermissions(act, LOCATE_PERMISSIONS)[0] == PackageManager.PERMISSION_GRANTED ? "1" : "0";
                iWebapp.getWebappCallBackHandler().cbObj(h5CallContent, appLocate);
            }
        }
    }

    /**
     * 定位地址信息
     *
     * @return LocationInfo
     */
    private LocationInfo convertPlaceInfo2Location() {
        // Requires the manager to already hold a location. Both latLng and mCurrentLocation are
        // dereferenced with no null check, so a call before the first fix throws.
        LatLng latLng = BDLocationManager.getInstance().getLocation();
        LocationInfo locationInfo = new LocationInfo();
        // String concatenation turns each double into its decimal text, e.g. 116.404 becomes
        // "116.404". The same coordinates are reused for googleLat and googleLon below.
        locationInfo.lon = "" + latLng.longitude;
        locationInfo.lat = "" + latLng.latitude;
        locationInfo.address = BDLocationManager.getInstance().getAddressName();
        locationInfo.street = BDLocationManager.getInstance().streetName;
        locationInfo.streetNumber = BDLocationManager.getInstance().streetNumber;
        locationInfo.googleLat = "" + latLng.latitude;
        locationInfo.googleLon = "" + latLng.longitude;
        locationInfo.cityName = BDLocationManager.getInstance().mCurrentLocation.getCity();
        locationInfo.cityId = BDLocationManager.getInstance().mCurrentLocation.getCityCode();
        locationInfo.provinceName = BDLocationManager.getInstance().getProvinceName();
        locationInfo.provinceId = BDLocationManager.getInstance().getProvinceName();
        // Scenery fields are always sent as empty strings, never null.
        locationInfo.sceneryName = "";
        locationInfo.sceneryId = "";
        locationInfo.districtName = BDLocationManager.getInstance().mCurrentLocation.getDistrict();
        // The district id comes from the address's adcode, while the district name comes from the
        // location itself.
        locationInfo.districtId = BDLocationManager.getInstance().mCurrentLocation.getAddress().adcode;
        return locationInfo;
    }

    /**
     * h5 使用的地址信息
     *
     * @return SelectedPlaceInfo
     */
    private SelectedPlaceInfo convertSelectedPlaceInfo2H5Location() {
        // Built only from the manager's cached names and fields, not from the LatLng. mGoogleName
        // is set to null explicitly, so the JSON serializer decides whether that key appears.
        SelectedPlaceInfo selectedPlaceInfo = new SelectedPlaceInfo();
        selectedPlaceInfo.mCityName = BDLocationManager.getInstance().getCityName();
        selectedPlaceInfo.mCityId = BDLocationManager.getInstance().getCityName();
        selectedPlaceInfo.mProvinceName = BDLocationManager.getInstance().getProvinceName();
        selectedPlaceInfo.mProvinceId = BDLocationManager.getInstance().getProvinceName();
        selectedPlaceInfo.mSceneryName = BDLocationManager.getInstance().streetName;
        // A fixed literal, independent of any location data.
        selectedPlaceInfo.mSceneryId = "unknow";
        selectedPlaceInfo.mDistrictName = BDLocationManager.getInstance().district;
        selectedPlaceInfo.mDistrictId = BDLocationManager.getInstance().district;
        selectedPlaceInfo.mCountryId = BDLocationManager.getInstance().mCountryName;
        selectedPlaceInfo.mCountryName = BDLocationManager.getInstance().getCountryName();
        selectedPlaceInfo.mGoogleName = null;
        return selectedPlaceInfo;
    }

    /**
     * 返回常驻城市
     *
     * @return
     */
    private UsualPlaceInfo getPermanentPlace() {
        // When the cache holds no permanent place, an empty UsualPlaceInfo is returned, so the
        // payload field is never null.
        PermanentPlaceInfo permanentPlaceInfo = MemoryCache.Instance.getPermanentPlace();
        UsualPlaceInfo usualPlaceInfo = new UsualPlaceInfo();
        if (permanentPlaceInfo != null) {
            // City and province are checked separately: each id is copied only when its name is
            // non-empty, so a place with a city but no province fills only the city pair.
            if (!TextUtils.isEmpty(permanentPlaceInfo.getCityName())) {
                usualPlaceInfo.cityId = permanentPlaceInfo.getCityId();
                usualPlaceInfo.cityName = permanentPlaceInfo.getCityName();
            }
            if (!TextUtils.isEmpty(permanentPlaceInfo.getProvinceName())) {
                usualPlaceInfo.provinceId = permanentPlaceInfo.getProvinceId();
                usualPlaceInfo.provinceName = permanentPlaceInfo.getProvinceName();
            }

        }
        return usualPlaceInfo;
    }
}
