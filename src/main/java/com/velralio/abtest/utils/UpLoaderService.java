/*
 * Sends experiment requests through the app's request framework and handles their results. It sets
 * the response class and API selector on the option, then runs the request. For a successful
 * config fetch it updates ABTConfig in memory and saves the raw JSON to preferences. Error flags,
 * failures, timeouts and cancels change nothing, so the previous configuration stays in use.
 */
package com.velralio.abtest.utils;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.velralio.abtest.ABTUtils;
import com.velralio.abtest.net.ABTConfigResp;
import com.velralio.abtest.net.IABTHusky;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.RequestExecutor;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.BaseResponse;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.IResponseCallback;

public class UpLoaderService {

	public static void requestHttp(final RequestOption requestOption, IHusky iHusky,
			Class<? extends IResponse<?>> responseCls) {
		// A null response class falls back to BaseResponse.
		if (responseCls != null) {
			requestOption.setBeanClass(responseCls);
		} else {
			requestOption.setBeanClass(BaseResponse.class);
		}

		requestOption.setHusky(iHusky);

		RequestExecutor.executeRequest(requestOption, new IResponseCallback() {

			@Override
			public void onTaskReady(ElongRequest request) {
			}

			@Override
			public void onTaskDoing(ElongRequest request) {
			}

			@Override
			public void onTaskPost(ElongRequest request, IResponse<?> response) {
			
				com.alibaba.fastjson.JSONObject jone = JSON.parseObject(response.toString());
				// getBooleanValue returns false when IsError is absent, so a body without the flag
				// is treated as a success.
				boolean errorStatus = jone.getBooleanValue("IsError");
				if(errorStatus){
					return;
				}
				
				// Every request sent through here must use an IABTHusky constant, because the
				// selector is cast before the switch.
				IABTHusky husky = (IABTHusky) request.getRequestOption().getHusky();
				switch (husky) {
				case getABTConfig:
					// The parsed config goes into memory first, which triggers the refresh
					// listener, and the raw text is then persisted so getABTConfig can restore it
					// after a restart.
					ABTUtils.getConfig().setABTConfig(JSON.parseObject(response.toString(), ABTConfigResp.class));
					ABTPrefUtil.saveString(ABTPrefUtil.PrefFileName.ABT, ABTPrefUtil.PrefKey.AB_RESULT, response.toString());
					Log.v("ABT", "getABTConfig:" + response.toString());
					break;

				case updataABTConfig:
					Log.v("ABT", "updataABTConfig:" + response.toString());
					break;

				default:
					break;
				}

			}

			@Override
			public void onTaskCancel(ElongRequest request) {
			}

			@Override
			public void onTaskTimeoutMessage(ElongRequest request) {

			}

			@Override
			public void onTaskError(ElongRequest request, NetFrameworkError t) {
			}

		});
	}

}
