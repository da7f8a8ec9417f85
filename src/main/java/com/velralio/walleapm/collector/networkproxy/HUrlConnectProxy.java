/*
 * Adapts an HttpURLConnection to IHttpConnectProxy, reading the URL, method, request properties,
 * response code and content length from it, and returning empty strings for the body and response
 * headers.
 */
package com.velralio.walleapm.collector.networkproxy;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

public class HUrlConnectProxy implements IHttpConnectProxy{
	
	private HttpURLConnection hurlImpl;
	private String TAG = "--------HUrlConnectProxy----";
	
	public HUrlConnectProxy(HttpURLConnection httpUrlConnection) {
		hurlImpl = httpUrlConnection;
	}

	@Override
	public int getResponseCode() {
		// Stays -1 if reading the code throws an IOException, which is printed rather than passed
		// on.
		int responseCode = -1;
		try {
			responseCode = hurlImpl.getResponseCode();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return responseCode;
	}

	@Override
	public String getRequestUrl() {
		return hurlImpl.getURL().toString();
	}

	@Override
	public String getRequestMethod() {
		return hurlImpl.getRequestMethod();
	}

	@Override
	public Map<String, List<String>> getRequestHeaders() {
		return hurlImpl.getRequestProperties();
	}

	@Override
	public String getRequestBody() {
		return "";
	}

	@Override
	public long getContentLength() {
		// HttpURLConnection gives -1 when the length is unknown, and the collector skips that
		// value.
		return hurlImpl.getContentLength();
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
