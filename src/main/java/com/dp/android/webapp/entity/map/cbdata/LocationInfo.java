/*
 * Carries the device's position for the page, all as strings: two coordinate pairs (lon/lat and
 * the google pair), a street address, and an id and name each for city, province, scenery and
 * district.
 */
package com.dp.android.webapp.entity.map.cbdata;

/**
 * Where the device is.
 */
public class LocationInfo {
    public String lon;
    public String lat;
    public String address;
    public String street;
    public String streetNumber;
    public String googleLat;
    public String googleLon;
    public String cityName;
    public String cityId;
    public String provinceName;
    public String provinceId;
    public String sceneryName;
    public String sceneryId;
    public String districtName;
    public String districtId;
}
