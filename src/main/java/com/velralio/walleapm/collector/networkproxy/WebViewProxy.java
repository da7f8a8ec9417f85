/*
 * Describes a WebView page load for IHttpConnectProxy using only a URL, plus a response code and
 * method set later, with fixed empty or unknown values for everything else.
 */
package com.velralio.walleapm.collector.networkproxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * WebView加载url的请求代理
 */
public class WebViewProxy implements IHttpConnectProxy {
	
	private String mUrl;
	private int mResponseCode;
	private String mMethod;
	
	public WebViewProxy(String url) {
		mUrl = url;
	}
	@Override
	public int getResponseCode() {
		// A code that was never set, or any non-positive code, is reported as -1.
		return mResponseCode > 0 ? mResponseCode : -1;
	}
	
	public void setResponseCode(int responseCode) {
		mResponseCode = responseCode;
	}

	@Override
	public String getRequestUrl() {
		return mUrl;
	}

	@Override
	public String getRequestMethod() {
		return mMethod == null ? "NONE" : mMethod;
	}
	
	public void setResquestMethod(String method) {
		mMethod = method;
	}

	@Override
	public Map<String, List<String>> getRequestHeaders() {
		// A new empty map is returned on each call, so the collector finds no Host header and uses
		// the URL host.
		return new HashMap<String, List<String>>();
	}

	@Override
	public String getRequestBody() {
		return "";
	}

	@Override
	public long getContentLength() {
		return -1;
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
