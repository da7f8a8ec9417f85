/*
 * A serializable holder for a house's name, address text and the latitude and longitude used for
 * its map.
 */
package com.velralio.android.youfang.mvp.presentation.orderdetails.customer.entity;

import java.io.Serializable;

/**
 * 房源地址与坐标
 */
public class AddressInfo implements Serializable {

    public String ApartmentName;

    public String ApartmentAddress;

    public double BaiduLat;

    public double BaiduLon;
}
