/*
 * Sends a JSON string as the body of a POST to the given URL. postToServer builds a RequestOption
 * with the parsed JSON and attaches an IHusky that describes the request type and URL. It then
 * hands the option to RequestExecutor together with a callback.
 */
package com.velralio.monitor.net;

import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.RequestExecutor;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.api.ReqType;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.IResponseCallback;
import com.velralio.framework.netmid.response.StringResponse;

import org.json.JSONObject;

public class NetWorker {
	public static void postToServer(String json, final String url)
			throws Exception {
		RequestOption mRequestOption = new RequestOption();
		mRequestOption.setBeanClass(StringResponse.class);
		JSONObject params = null;
		try {
			// If json cannot be parsed, the error is printed and the request still goes out with
			// no JSON parameter.
			params = new JSONObject(json);
			mRequestOption.setJsonParam(params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		mRequestOption.setHusky(new IHusky() {

			@Override
			public String getName() {
				return "";
			}

			@Override
			public int getQueneLev() {
				return 0;
			}

			@Override
			public ReqType getType() {
				// JAVA_POST_BODY selects a POST that carries the JSON in the body, and getUrl
				// returns the captured url argument.
				return ReqType.JAVA_POST_BODY;
			}

			@Override
			public String getUrl() {
				return url;
			}

			@Override
			public void setUrl(String arg0) {
				
			}
		});
		// Every callback body is empty, so this method neither waits for nor reacts to the
		// response or any error.
		RequestExecutor.executeRequest(mRequestOption, new IResponseCallback() {
			
			@Override
			public void onTaskReady(ElongRequest request) {
				
			}
			
			@Override
			public void onTaskPost(ElongRequest request, IResponse<?> result) {
				
			}
			
			@Override
			public void onTaskError(ElongRequest request, NetFrameworkError error) {
				
			}
			
			@Override
			public void onTaskDoing(ElongRequest request) {
				
			}
			
			@Override
			public void onTaskCancel(ElongRequest request) {
				
			}

			@Override
			public void onTaskTimeoutMessage(ElongRequest request) {
				
			}
		});

	}
}
