package com.dp.android.webapp.entity.user.cbdata;

/**
 * The city part of get_device_info.
 */
public class LocationInfoObject {
    public String country;
    public String province;
    public String city;
    public String region;
    public String cityId;
}
