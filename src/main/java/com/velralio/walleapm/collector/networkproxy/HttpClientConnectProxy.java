/*
 * Adapts an Apache HttpClient request, its optional target host and its later response to
 * IHttpConnectProxy, and carries the NetworkCollector that records that request. The response is
 * supplied afterwards through setHttpResponse, so response values read before then fall back to 0
 * or -1. When a host is set, the request URL is rebuilt from the host and the request line.
 */
package com.velralio.walleapm.collector.networkproxy;

import com.velralio.walleapm.collector.NetworkCollector;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.RequestLine;
import org.apache.http.client.methods.HttpUriRequest;

public class HttpClientConnectProxy implements IHttpConnectProxy{

	private String TAG = "-------HttpClientConnectProxy---";
	private HttpRequest httpRequest;
	private HttpHost httpHost;
	private HttpResponse httpResponse;
	private Map<String,List<String>> requestHeaders;
	/**
	 * Kept so callers can fetch the collector for this request through getCollector.
	 */
	private NetworkCollector collector;
	
	public HttpClientConnectProxy(HttpRequest httpRequest,HttpHost httpHost,NetworkCollector collector){
		this.httpRequest = httpRequest;
		this.httpHost = httpHost;
		this.collector = collector;
	}
	
	public HttpClientConnectProxy(HttpUriRequest httpRequest,NetworkCollector collector){
		this.httpRequest = httpRequest;
		this.collector = collector;
	}
	
	public NetworkCollector getCollector(){
		return collector;
	}
	
	public void setHttpResponse(HttpResponse httpResponse){
		this.httpResponse = httpResponse;
	}
	
	@Override
	public String getRequestMethod() {
		return httpRequest.getRequestLine().getMethod();
	}

	@Override
	public int getResponseCode() {
		// A value of 0 means no response, or no status line, has been set yet.
		if(httpResponse == null || httpResponse.getStatusLine() == null){
			return 0;
		}
		return httpResponse.getStatusLine().getStatusCode();
	}

	@Override
	public Map<String, List<String>> getRequestHeaders() {
		// Built on the first call and cached; a repeated header name keeps only its last value, as
		// a one-element list.
		if(requestHeaders == null){
			requestHeaders = new LinkedHashMap<String, List<String>>();
			Header[] headers = httpRequest.getAllHeaders();
			if(headers != null){
				for(Header h :headers){
					List<String> hValueList = new ArrayList<String>();
					hValueList.add(h.getValue());
					requestHeaders.put(h.getName(), hValueList);
				}
			}
		}
		return requestHeaders;
	}

	@Override
	public String getRequestBody() {
		return "";
	}

	@Override
	public String getRequestUrl() {
		boolean absoluteRequestURI = false;
		String url;
		// Without a host, the request-line URI is used as it is.
		if (null == httpHost) {
			url = httpRequest.getRequestLine().getUri().toString();
		} else {
			url = null;
			RequestLine line = httpRequest.getRequestLine();
			if (null != line) {
				String uri = line.getUri();
				// 前10个字符内含有"://"视为绝对地址
				if (uri != null && uri.length() >= 10) {
					String prex = uri.substring(0, 10);
					if (prex.indexOf("://") >= 0) {
						absoluteRequestURI = true;
					}
				}
				if (!absoluteRequestURI && null != uri && null != httpHost) {
					final String fullHostString = httpHost.toURI().toString();
					String additionalSlash = "";
					if (!fullHostString.endsWith("/") && !uri.startsWith("/")) {
						additionalSlash = "/";
					}
					url = fullHostString + additionalSlash + uri;
				} else if (absoluteRequestURI) {
					url = uri;
				}
			}
		}
		// Null when a host is set but there is no request line or URI.
		return url;
	}
	
	@Override
	public long getContentLength() {
		long charseSize = -1L;
		if(httpResponse != null){
			Header[] lengthHeaders = httpResponse.getHeaders("Content-Length");
			if(lengthHeaders != null && lengthHeaders.length > 0){
				try {
					// Only the first Content-Length header is read, and a non-numeric value leaves
					// -1.
					charseSize = Long.parseLong(lengthHeaders[0].getValue());
				} catch (NumberFormatException e) {
				}
			}
		}
		return charseSize;
	}

	public void setHttpHost(HttpHost httpHost){
		this.httpHost = httpHost;
	}

	@Override
	public String getResponseHeaders() {
		return null;
	}

	@Override
	public String getResponseBody() {
		return "";
	}

}
