/*
 * Describes the chosen place as string id and name pairs for city, province, scenery, district and
 * country, plus a google name.
 */
package com.dp.android.webapp.entity.map.cbdata;

/**
 * The place the user chose.
 */
public class SelectedPlaceInfo {
    public String mCityName;
    public String mCityId;
    public String mProvinceName;
    public String mProvinceId;
    public String mSceneryName;
    public String mSceneryId;
    public String mDistrictName;
    public String mDistrictId;
    public String mCountryId;
    public String mCountryName;
    public String mGoogleName;
}
