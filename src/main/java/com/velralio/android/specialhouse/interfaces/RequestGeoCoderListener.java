/*
 * Receives Baidu map geocoding results through two callbacks: one for lookups from an address to
 * coordinates and one for reverse lookups from coordinates to an address. Neither callback does
 * anything with the result it receives.
 */
package com.velralio.android.specialhouse.interfaces;

import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

/**
 * 百度地图Geocoder地址和经纬度的转换
 * 
 * 
 */
public class RequestGeoCoderListener implements OnGetGeoCoderResultListener {

	public static final String TAG = "OnGetGeoCoderResultListener";

	/**
	 * 反地理编码查询结果回调函数
	 * 
	 * @param result
	 *            反地理编码查询结果
	 */
	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {

	}

	/**
	 * 地理编码查询结果回调函数
	 * 
	 * @param result
	 *            地理编码查询结果
	 */
	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {

	}

}
