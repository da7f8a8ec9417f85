/*
 * Records a remembered location as a city, an address and coordinates, with isPosition false
 * unless set.
 */
package com.velralio.android.youfang.entity;

public class HistoryLocation {

    public String cityId;
    public String cityName;
    public String address;
    public double latitude;
    public double longitude;
    public boolean isPosition = false;
}
