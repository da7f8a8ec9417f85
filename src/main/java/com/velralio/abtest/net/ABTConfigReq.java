/*
 * Builds the A/B group request from the host's IABTSupport: the device id whenever a support is
 * set, and the card number only for a logged-in user.
 */
package com.velralio.abtest.net;

import com.velralio.abtest.ABTUtils;
import com.velralio.abtest.utils.IABTSupport;
import com.velralio.framework.netmid.request.RequestOption;

/**
 * 获取分流结果的请求
 */
public class ABTConfigReq extends RequestOption {

	private static final long serialVersionUID = 1L;

	public String deviceId;
	public long cardNo;

	public ABTConfigReq() {
		IABTSupport support = ABTUtils.getConfig().getSurpport();
		if (support != null) {
			deviceId = support.getDeviceId();
			if (support.getUser() != null && support.getUser().isLogin()) {
				// Otherwise cardNo stays at its default 0.
				cardNo = support.getUser().getCardNo();
			}
		}
	}
}
