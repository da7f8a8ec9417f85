/*
 * Plain mutable holder of coordinates, address parts and a radius value, with a public static
 * field through which one instance can be shared.
 */
package com.velralio.location;

public class LngAndLatEntity {
    public static LngAndLatEntity lngAndLatEntity;
    public double Longitude;
    public double Latitude;
    public String district;
    public String streetNumber;
    public String province;
    public String city;
    public String cityCode;
    public String country;
    public String countryCode;
    public String street;
    public float radio;
    public String adcode;
    public String address;
}
