// Stand-in for the Baidu location SDK's fix: coordinates (bd09ll), fix type, address and POIs.
package com.baidu.location;

import java.util.List;

/**
 * Holds one location fix: coordinates, accuracy radius, fix type and an Address, which getters
 * such as getCity read from. setAddr turns a null address into an empty one, so getAddrStr and the
 * part getters give null instead of throwing. Direction has no setter here and stays -1.
 */
public class BDLocation {

    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeCacheLocation = 65;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;

    private double latitude = Double.MIN_VALUE;
    private double longitude = Double.MIN_VALUE;
    private float radius;
    private float direction = -1;
    private int locType;
    private Address address = new Address.Builder().build();
    private List<Poi> poiList;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public float getDirection() {
        return direction;
    }

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    public String getLocTypeDescription() {
        switch (locType) {
            case TypeGpsLocation:
                return "GPS location successful";
            case TypeNetWorkLocation:
                return "network location successful";
            case TypeCacheLocation:
                return "cached location";
            case TypeOffLineLocation:
                return "offline location successful";
            case TypeNetWorkException:
                return "network exception, location failed";
            case TypeCriteriaException:
                return "no location source, location failed";
            default:
                return "location failed, type " + locType;
        }
    }

    public Address getAddress() {
        return address;
    }

    public void setAddr(Address address) {
        this.address = address != null ? address : new Address.Builder().build();
    }

    public String getAddrStr() {
        return address.address;
    }

    public String getCountry() {
        return address.country;
    }

    public String getProvince() {
        return address.province;
    }

    public String getCity() {
        return address.city;
    }

    public String getCityCode() {
        return address.cityCode;
    }

    public String getDistrict() {
        return address.district;
    }

    public String getStreet() {
        return address.street;
    }

    public String getStreetNumber() {
        return address.streetNumber;
    }

    public List<Poi> getPoiList() {
        return poiList;
    }

    public void setPoiList(List<Poi> poiList) {
        this.poiList = poiList;
    }

    @Override
    public String toString() {
        return "BDLocation[" + locType + " " + latitude + "," + longitude + " " + address.address + "]";
    }
}
