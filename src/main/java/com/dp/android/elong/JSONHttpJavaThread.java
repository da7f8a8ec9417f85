package com.dp.android.elong;

import com.alibaba.fastjson.JSONObject;
import com.velralio.interfaces.HttpResponseHandler;

/**
 * A JSONAsyncTask request on a plain thread, for code without a screen. The handler hears
 * (id, reply) on this thread; the reply is null when the request failed.
 */
public class JSONHttpJavaThread extends Thread {

	public enum Method {
		GET, POST
	}

	private final int id;
	private final String url;
	private final String action;
	private final JSONObject params;
	private final HttpResponseHandler handler;
	private final Method method;

	public JSONHttpJavaThread(int id, String url, String action, JSONObject params,
			HttpResponseHandler handler, Method method) {
		this.id = id;
		this.url = url;
		this.action = action;
		this.params = params == null ? new JSONObject() : params;
		this.handler = handler;
		this.method = method;
	}

	@Override
	public void run() {
		JSONObject req = params.clone();
		req.put("isGetRequest", method == Method.GET);
		JSONObject reply = JSONAsyncTask.request(url, action, req, false);
		if (reply != null && reply.getBooleanValue("jsonHelperError")) {
			reply = null;
		}
		if (handler != null) {
			handler.onNetworkComplate(id, reply);
		}
	}
}
