/*
 * Holds one place result: its name, district, city and lat/lng location.
 */
package com.velralio.android.youfang.mvp.data.entity.housepublish;

public class CityMarker {
    public CityMarkerLatLng location;
    public String name;
    public String district;
    public String city;
}
