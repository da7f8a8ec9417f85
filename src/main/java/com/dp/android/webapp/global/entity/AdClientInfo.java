/*
 * Collects screen, location, device and fixed app identity values into one object of public string
 * fields for an ad request. Only the static build method fills it, reading the current screen
 * metrics, the last location held by the shared location manager, and the device IMEI.
 */
package com.dp.android.webapp.global.entity;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.dp.android.elong.Utils;
import com.velralio.base.utils.DeviceInfoUtil;
import com.velralio.utils.BDLocationManager;

/***
 * 广告请求参数类
 */
public class AdClientInfo {

	public String screenWidth;// 屏幕宽度
	
	public String screenHeight;// 屏幕高度
	
	public String screenDensity;// 屏幕密度
	
	public String lat;// 用户百度地图lat
	
	public String lng;// 用户百度地图lng
	
	public String country;// 国家
	
	public String province;// 省(市)
	
	public String city;// 城市

	public String region;// 区域
	
	public String imei;// 设备IMEI

	public String cityId;// 城市ID

	public String packageName;// 包名

	public String appName;// 应用名称

	public String deviceType;// 设备类型

	public static AdClientInfo build(Context context) {
		AdClientInfo adUserInfo = new AdClientInfo();
		adUserInfo.screenWidth = String.valueOf(Utils.getScreenWidth());
		adUserInfo.screenHeight = String.valueOf(Utils.getScreenHeight());
		adUserInfo.screenDensity = String.valueOf(Utils.getScreenDensity(context));

		// Location fields are copied only when the manager already holds a location; otherwise
		// lat, lng, country, province, city, region and cityId stay null.
		BDLocation mBdLocation = BDLocationManager.getInstance().mCurrentLocation;
		if (mBdLocation != null) {
			adUserInfo.lat = String.valueOf(mBdLocation.getLatitude());
			adUserInfo.lng = String.valueOf(mBdLocation.getLongitude());
			adUserInfo.country=mBdLocation.getCountry();
			adUserInfo.city=mBdLocation.getCity();
			adUserInfo.province=mBdLocation.getProvince();
			adUserInfo.region=mBdLocation.getDistrict();
			adUserInfo.cityId=mBdLocation.getCityCode();
		}
		adUserInfo.imei = DeviceInfoUtil.getIMEI(context);
		// These three values are constants, the same on every call whatever context is passed.
		adUserInfo.packageName = "com.velralio.app.travel";
		adUserInfo.appName = "艺龙旅行";
		adUserInfo.deviceType = "0";
		return adUserInfo;
	}

}
