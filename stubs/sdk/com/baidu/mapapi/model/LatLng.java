// Stand-in for the Baidu map SDK's coordinate (bd09ll latitude/longitude).
package com.baidu.mapapi.model;

/**
 * Keeps a latitude and longitude; latitudeE6 is latitude times a million.
 */
public class LatLng {

    public final double latitude;
    public final double longitude;
    public final double latitudeE6;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.latitudeE6 = latitude * 1E6;
    }

    @Override
    public String toString() {
        return "latitude: " + latitude + ", longitude: " + longitude;
    }
}
