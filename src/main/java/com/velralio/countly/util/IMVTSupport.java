/*
 * Implemented by the host. MvtConfigReq reads getDeviceId, getCh and getAppv from it, and it also
 * carries the members of IABTSupport.
 */
package com.velralio.countly.util;

import com.velralio.abtest.utils.IABTSupport;
import com.velralio.myelong.usermanager.User;

/**
 * 由宿主提供的用户、设备、位置与渠道信息
 */
public interface IMVTSupport extends IABTSupport {

	User getUser();

	String getPushId();

	String getProvince();

	int getOpenType();

	double getLongitude();

	double getLatitude();

	String getDeviceId();

	String getCountry();

	String getCity();

	String getCh();

	String getState();

	String getToken();

	int getAppv();
}
