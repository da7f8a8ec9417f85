/*
 * Receives Baidu SDK location results through onReceiveLocation. The callback does nothing with
 * the BDLocation it is given.
 */
package com.velralio.android.specialhouse.interfaces;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * 百度定位监听者
 * 
 * 
 */
public class RequestLocationListener implements BDLocationListener {

	public static final String TAG = "RequestLocationListener";

	/**
	 * 接收异步返回的定位结果
	 * 
	 * @param location
	 *            定位结果
	 */
	@Override
	public void onReceiveLocation(BDLocation location) {

	}

}
