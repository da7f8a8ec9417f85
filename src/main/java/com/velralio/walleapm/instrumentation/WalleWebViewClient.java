/*
 * Decorates a WebViewClient: every callback is forwarded to the wrapped client, and navigation
 * events also become NetworkCollector reports keyed by URL string. initWithUrl lazily creates one
 * collector (request type 2) and one WebViewProxy per URL. onPageStarted starts the request.
 * onPageFinished or onReceivedHttpError records a status code and completes it, while
 * onReceivedError reports an error code. Tracking work is mostly wrapped in try/catch and sent to
 * WalleExceptionReporter instead of escaping the callback, and lookups retry with the URL-decoded
 * key.
 */
package com.velralio.walleapm.instrumentation;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velralio.base.utils.LogUtil;
import com.velralio.walleapm.collector.NetworkCollector;
import com.velralio.walleapm.collector.networkproxy.WebViewProxy;
import com.velralio.walleapm.exception.WalleExceptionReporter;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

public class WalleWebViewClient extends WebViewClient {

	private final String TAG = "------WalleWebViewClient";

	/**
	 * Reference to the decorated WebViewClient object that all client callbacks are forwarded to.
	 */
	private WebViewClient client;

	/**
	 * URL into NetworkCollector mapping.
	 */
	private Map<String, NetworkCollector> collectorMap;

	/**
	 * Holds the per-URL WebViewProxy, keyed like collectorMap and filled together with it in
	 * initWithUrl.
	 */
	private Map<String, WebViewProxy> proxyMap;

	public WalleWebViewClient(WebViewClient client) {
		this.client = client;
		// As WeakHashMaps, these may drop an entry once no other strong reference to its key
		// string remains, so a later lookup can return null.
		collectorMap = new WeakHashMap<String, NetworkCollector>();
		proxyMap = new WeakHashMap<String, WebViewProxy>();
	}

	// This method was deprecated in API level 24
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		LogUtil.i(TAG, "shouldOverrideUrlLoading : " + url);
		try {
			// Tracking runs before delegation because the client's decision is the return value. A
			// tracking failure is reported and leaves that decision unchanged.
			initWithUrl(url);
		} catch (Exception e) {
			WalleExceptionReporter.reportException("shouldOverrideUrlLoading", e);
		}
		return client.shouldOverrideUrlLoading(view, url);
	}

	// available in API level 24 and later
	@Override
	@TargetApi(Build.VERSION_CODES.N)
	public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
		LogUtil.i(TAG, "shouldOverrideUrlLoading : " + request.getUrl().toString() + " method : " + request.getMethod());
		try {
			initWithUrl(request.getUrl().toString());
			// Only this API 24 variant knows the HTTP method, so it is stored on the URL's proxy
			// right after initWithUrl has ensured one exists.
			WebViewProxy proxy = proxyMap.get(request.getUrl().toString());
			if(proxy != null) {
				proxy.setResquestMethod(request.getMethod());
			}
		} catch (Exception e) {
			WalleExceptionReporter.reportException("shouldOverrideUrlLoading", e);
		}
		return client.shouldOverrideUrlLoading(view, request);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// The wrapped client is notified first here and in the other event callbacks, so it sees
		// each event before any tracking code runs.
		client.onPageStarted(view, url, favicon);
		try {
			LogUtil.e(TAG, "onPageStarted : " + url);
			// Creating entries here covers pages whose load did not pass through
			// shouldOverrideUrlLoading.
			initWithUrl(url);
			NetworkCollector collector = collectorMap.get(url);
			collector.onRequestStart(proxyMap.get(url));
		} catch (Exception e) {
			WalleExceptionReporter.reportException("onPageStarted", e);
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		client.onPageFinished(view, url);
		try {
			LogUtil.e(TAG, "onPageFinished : " + url + " progress : " + view.getProgress());
			LogUtil.e(TAG, " getOriginalUrl : " + view.getOriginalUrl());
			// Success is keyed by the view's original URL, not the url argument, and is recorded
			// only when progress has reached 100.
			if(view.getProgress() == 100) {
				//页面结束，认为加载成功
				response(view.getOriginalUrl(), 200);
			}
		} catch (Exception e) {
			WalleExceptionReporter.reportException("onPageFinished", e);
		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		client.onReceivedError(view, errorCode, description, failingUrl);
		LogUtil.i(TAG, "onReceivedError : " + failingUrl + " errorCode : " + errorCode);
		// Both error overloads share receivedError, which catches its own failures.
		receivedError(failingUrl, errorCode);
	}

	@Override
	@TargetApi(Build.VERSION_CODES.M)
	public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
		client.onReceivedError(view, request, error);
		LogUtil.i(TAG, "onReceivedError : " + request.getUrl().toString() + " error : " + error.getErrorCode());
		receivedError(request.getUrl().toString(), error.getErrorCode());
	}

	@Override
	@TargetApi(Build.VERSION_CODES.M)
	public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
		client.onReceivedHttpError(view, request, errorResponse);
		try {
			LogUtil.i(TAG, "onReceivedHttpError : " + request.getUrl().toString() + " error : " + errorResponse.getStatusCode());
			// An HTTP error completes the request like a success, just with the server's status,
			// for example 404.
			response(request.getUrl().toString(), errorResponse.getStatusCode());
		} catch (Exception e) {
			WalleExceptionReporter.reportException("onReceivedHttpError", e);
		}
	}

	@Override
	public void onLoadResource(WebView view, String url) {
		client.onLoadResource(view, url);
	}

	@Override
	@TargetApi(Build.VERSION_CODES.M)
	public void onPageCommitVisible(WebView view, String url) {
		client.onPageCommitVisible(view, url);
	}

	// This method was deprecated in API level 21
	@Override
	@Nullable
	public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
		// Resource interception is forwarded untouched; only page navigations get collectors.
		return client.shouldInterceptRequest(view, url);
	}

	// available in API level 21 and later
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	@Override
	@Nullable
	public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
		return client.shouldInterceptRequest(view, request);
	}

	@Override
	public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
		client.onTooManyRedirects(view, cancelMsg, continueMsg);
	}

	@Override
	public void onFormResubmission(WebView view, Message dontResend, Message resend) {
		client.onFormResubmission(view, dontResend, resend);
	}

	@Override
	public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
		client.doUpdateVisitedHistory(view, url, isReload);
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		client.onReceivedSslError(view, handler, error);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	@Override
	public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
		client.onReceivedClientCertRequest(view, request);
	}

	@Override
	public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
		client.onReceivedHttpAuthRequest(view, handler, host, realm);
	}

	@Override
	public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
		return client.shouldOverrideKeyEvent(view, event);
	}

	@Override
	public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
		client.onUnhandledKeyEvent(view, event);
	}

	@Override
	public void onScaleChanged(WebView view, float oldScale, float newScale) {
		client.onScaleChanged(view, oldScale, newScale);
	}

	@Override
	public void onReceivedLoginRequest(WebView view, String realm, @Nullable String account, String args) {
		client.onReceivedLoginRequest(view, realm, account, args);
	}

	@TargetApi(Build.VERSION_CODES.O)
	@Override
	public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
		return client.onRenderProcessGone(view, detail);
	}

	/**
	 * Idempotent per URL: repeated calls reuse the existing collector and proxy, so several
	 * callbacks can call it for the same navigation.
	 */
	private void initWithUrl(String url) throws UnsupportedEncodingException {
		NetworkCollector collector = collectorMap.get(url);
		if(collector == null){
			collector =new NetworkCollector(UUID.randomUUID().toString());
			collector.setRequestType(2);
			collectorMap.put(url, collector);
		}

		WebViewProxy httpConnectProxy = proxyMap.get(url);
		if(httpConnectProxy == null) {
			httpConnectProxy = new WebViewProxy(url);
			proxyMap.put(url, httpConnectProxy);
		}

	}

	private void receivedError(String url, int errorCode) {
		try {
			// Tries the URL as given, then its UTF-8 decoded form, for example page%20one and then
			// page one. An unknown URL is ignored.
			NetworkCollector collector = collectorMap.get(url);
			if(collector == null) {
				collector = collectorMap.get(URLDecoder.decode(url, "UTF-8"));
			}
			if(collector != null) {
				collector.onWebViewReceivedError(errorCode);
			}
		} catch (Exception e) {
			WalleExceptionReporter.reportException("onReceivedError", e);
		}
	}

	private void response(String url, int errorCode) throws UnsupportedEncodingException {
		NetworkCollector collector = collectorMap.get(url);
		if(collector == null) {
			collector = collectorMap.get(URLDecoder.decode(url, "UTF-8"));
		}
		if(collector != null) {
			// The proxy uses the same raw-then-decoded fallback. If neither form exists, a fresh
			// proxy serves this report only and is not stored.
			WebViewProxy proxy = proxyMap.get(url);
			if(proxy == null) {
				proxy = proxyMap.get(URLDecoder.decode(url, "UTF-8"));
				if(proxy == null) {
					proxy = new WebViewProxy(url);
				}
			}
			// The parameter carries whatever status the caller passes: 200 from onPageFinished or
			// the error status from onReceivedHttpError.
			proxy.setResponseCode(errorCode);
			collector.onRequestResponse(proxy);
			// Completion follows the response immediately; a URL without a collector gets neither.
			collector.onRequestComplete();
		}
	}
}
