/*
 * Location of a listing: address, business area, city and district text, plus two coordinate
 * pairs, one documented as Baidu's and one plain.
 */
package com.velralio.android.youfang.mvp.presentation.housepublish.preview;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * The coordinates are primitive doubles, so a missing key leaves 0.0. By value alone, a point at
 * 0.0 cannot be told apart from absent data.
 */
public class PreviewLocationInfo implements Serializable {

    /**
     * 地址描述
     */
    @JSONField(name = "AddressDesc")
    public String AddressDesc;


    /**
     * 百度纬度
     */
    @JSONField(name = "BaiduLat")
    public double BaiduLat;

    /**
     * 百度经度
     */
    @JSONField(name = "BaiduLng")
    public double BaiduLng;
    /**
     * 商圈描述
     */
    @JSONField(name = "BusinessAreaDesc")
    public String BusinessAreaDesc;
    /**
     * 城市描述
     */
    @JSONField(name = "CityDesc")
    public String CityDesc;
    /**
     * 区域描述
     */
    @JSONField(name = "DistrictDesc")
    public String DistrictDesc;


    /**
     * 纬度
     */
    @JSONField(name = "Latitude")
    public double Latitude;
    /**
     * 经度
     */
    @JSONField(name = "Longitude")
    public double Longitude;
}
