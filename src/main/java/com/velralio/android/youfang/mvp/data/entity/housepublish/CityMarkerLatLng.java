/*
 * Holds the latitude and longitude of a CityMarker, both as doubles.
 */
package com.velralio.android.youfang.mvp.data.entity.housepublish;

public class CityMarkerLatLng {
    public double lat;
    public double lng;
}
