package com.velralio.android.youfang.entity;

import java.io.Serializable;

/**
 * Both Id and BusinessId are described as the area id. Coordinates are Baidu latitude and
 * longitude.
 */
public class PositionInfo implements Serializable {
	//区域id
	public long Id;
	//区域名称
	public String BusinessName;
	//所在城市id
	public long CityId;
	//所在城市名称
	public String CityName;
	//所在区id
	public long DistrictId;
	//所在区名称
	public String DistrictName;
	//区域id
	public long BusinessId;
	//所在详细地址
	public String ApartmentAddress;
	//百度纬度
	public double BaiduLat;
	//百度经度
	public double BaiduLon;
}
