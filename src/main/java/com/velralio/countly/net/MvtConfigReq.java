/*
 * Requests the mvt config for this device.
 */
package com.velralio.countly.net;

import com.velralio.countly.MVTUtils;
import com.velralio.framework.netmid.request.RequestOption;

/**
 * 获取mvt配置的请求，按设备分流
 */
public class MvtConfigReq extends RequestOption {

	private static final long serialVersionUID = 1L;

	public String deviceId;
	public String ch;
	public int appv;

	/**
	 * Copies the device id, channel and app version from the support when the request is built, so
	 * MVTUtils's config must be set first.
	 */
	public MvtConfigReq() {
		deviceId = MVTUtils.getConfig().getSurpport().getDeviceId();
		ch = MVTUtils.getConfig().getSurpport().getCh();
		appv = MVTUtils.getConfig().getSurpport().getAppv();
	}
}
