/*
 * Holds a house's location: city, district and business-area names, a full address, and two
 * coordinate pairs, one plain and one for the Baidu map.
 */
package com.velralio.android.youfang.entity.response;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * All four coordinates are primitive doubles, so an absent key reads as 0.0.
 */
public class LocationInfo {

	/**
	 * 城市名称
	 */
	@JSONField(name = "CityDesc")
	public String CityDesc;
	/**
	 * 区域名称
	 */
	@JSONField(name = "DistrictDesc")
	public String DistrictDesc;
	/**
	 * 商圈名称
	 */
	@JSONField(name = "BusinessAreaDesc")
	public String BusinessAreaDesc;
	/**
	 * 经度
	 */
	@JSONField(name = "Longitude")
	public double Longitude;
	
	/**
	 * 纬度
	 */
	@JSONField(name = "Latitude")
	public double Latitude;
	
	/**
	 * 详细地址
	 */
	@JSONField(name = "AddressDesc")
	public String AddressDesc;
	
	/**
	 * 百度地图经度
	 */
	@JSONField(name = "BaiduLng")
	public double BaiduLng;
	
	/**
	 * 百度地图纬度
	 */
	@JSONField(name = "BaiduLat")
	public double BaiduLat;
}
