package com.velralio.android.youfang.entity;

import java.io.Serializable;

/**
 * Serializable nearby-point search: a coordinate plus a radius in metres that starts at 0.
 */
public class SearchListPoiSearch implements Serializable {
	//纬度
	public double Latitude;
	//经度
	public double Longitude;
	//搜索半径，单位米
	public int Radius = 0;
}
