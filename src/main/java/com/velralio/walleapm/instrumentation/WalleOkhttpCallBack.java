/*
 * Forwards OkHttp's asynchronous results to the caller's Callback, then reports them to the
 * collector and proxy shared with WalleOkhttp3.enqueue.
 */
package com.velralio.walleapm.instrumentation;

import com.velralio.walleapm.collector.NetworkCollector;
import com.velralio.walleapm.collector.networkproxy.IHttpConnectProxy;
import com.velralio.walleapm.collector.networkproxy.OKhttpProxy;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class WalleOkhttpCallBack implements Callback {
	private Callback mCallBack;
	private IHttpConnectProxy mHttpConnectProxy;
	private NetworkCollector mCollector;

	public WalleOkhttpCallBack(NetworkCollector collector, IHttpConnectProxy proxy, Callback callback) {
		this.mCallBack = callback;
		this.mHttpConnectProxy = proxy;
		this.mCollector = collector;
	}

	@Override
	public void onFailure(Call call, IOException e) {
		// The caller's callback runs before the collector is notified, so an exception it throws
		// skips the report.
		mCallBack.onFailure(call, e);
		mCollector.onRequestError(mHttpConnectProxy, e);
	}

	@Override
	public void onResponse(Call call, Response response) throws IOException {
		mCallBack.onResponse(call, response);
		// Response details are recorded only when the proxy is an OKhttpProxy, the type
		// WalleOkhttp3 passes; otherwise a success reports nothing.
		if (mHttpConnectProxy instanceof OKhttpProxy) {
			((OKhttpProxy) mHttpConnectProxy).setResponse(response);
			mCollector.onRequestResponse(mHttpConnectProxy);
			mCollector.onRequestComplete();
		}
	}
}
