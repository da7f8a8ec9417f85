/*
 * Host-supplied country, province and city names as strings, plus longitude and latitude as
 * doubles.
 */
package com.velralio.walleapm.support;

/**
 * 由宿主提供的当前位置，随每条网络记录上报
 */
public interface LocationSupport {

    String getCountry();

    String getProvince();

    String getCity();

    double getLongitude();

    double getLatitude();
}
