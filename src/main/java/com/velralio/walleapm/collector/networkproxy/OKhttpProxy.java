/*
 * Adapts an OkHttp Call, and the Response set on it later, to IHttpConnectProxy. Request fields
 * come from the call's request, while the response code and content length return -1 until
 * setResponse is called.
 */
package com.velralio.walleapm.collector.networkproxy;

import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class OKhttpProxy implements IHttpConnectProxy{

	private Call mCall;
	private Response mResponse;
	
	public OKhttpProxy(Call call) {
		mCall = call;
	}
	
	public void setResponse(Response response) {
		mResponse = response;
	}
	@Override
	public int getResponseCode() {
		return mResponse == null ? -1 : mResponse.code();
	}

	@Override
	public String getRequestUrl() {
		return mCall.request().url().newBuilder().toString();
	}

	@Override
	public String getRequestMethod() {
		return mCall.request().method();
	}

	@Override
	public Map<String, List<String>> getRequestHeaders() {
		// Each header name maps to all of its values, so repeated headers are kept.
		return mCall.request().headers().toMultimap();
	}

	@Override
	public String getRequestBody() {
		return "";
	}

	@Override
	public long getContentLength() {
		return (mResponse == null || mResponse.body() == null) ? -1 : mResponse.body().contentLength();
	}

	@Override
	public String getResponseHeaders() {
		return "";
	}

	@Override
	public String getResponseBody() {
		return "";
	}

}
