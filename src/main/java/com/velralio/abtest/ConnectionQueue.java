/*
 * Fetches the device's A/B test groups once as a session starts: beginSession builds an
 * ABTConfigReq from the host's device id and user, tags it "begin" and sends it to the
 * getABTConfig endpoint through UpLoaderService with a text reply; any exception is only logged.
 */
package com.velralio.abtest;

import com.dp.android.elong.crash.LogWriter;
import com.velralio.abtest.net.ABTConfigReq;
import com.velralio.abtest.net.IABTHusky;
import com.velralio.abtest.utils.UpLoaderService;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.StringResponse;

/**
 * 会话开始时拉取一次分流结果
 */
public class ConnectionQueue {

	public void beginSession() {
		try {
			RequestOption requestOption = new ABTConfigReq();
			requestOption.setTag("begin");
			UpLoaderService.requestHttp(requestOption, IABTHusky.getABTConfig, StringResponse.class);
		} catch (Exception e) {
			LogWriter.logException("connectionqueue", 0, e);
		}
	}
}
