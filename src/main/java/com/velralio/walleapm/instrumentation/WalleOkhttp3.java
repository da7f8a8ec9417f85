/*
 * Decorates an OkHttp Call so that each synchronous or asynchronous execution is reported to its
 * own NetworkCollector, through an OKhttpProxy built around the wrapped call. Both paths signal
 * start before the request runs. execute reports the response and completion itself, while enqueue
 * hands those steps to a WalleOkhttpCallBack.
 */
package com.velralio.walleapm.instrumentation;

import com.velralio.walleapm.collector.NetworkCollector;
import com.velralio.walleapm.collector.networkproxy.OKhttpProxy;

import java.io.IOException;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import okio.Timeout;

public final class WalleOkhttp3 implements okhttp3.Call {
	private OKhttpProxy httpConnectProxy;
	private Call mCall;
	private NetworkCollector collector;
	private Callback mCallBack;
	public WalleOkhttp3(Call call) {
		this.mCall = call;
		initProxy();
	}

	private void initProxy(){
			httpConnectProxy =new OKhttpProxy(mCall);
			// There is one collector per wrapper, identified by a random UUID and tagged with
			// request type 3; the web view client uses 2.
			collector =new NetworkCollector(UUID.randomUUID().toString());
			collector.setRequestType(3);

	}

	@Override
	public Request request() {
		return mCall.request();
	}

	@Override
	public Response execute() throws IOException {
		collector.onRequestStart(httpConnectProxy);
		Response response;
		try {
			response = mCall.execute();
		} catch (Exception e) {
			collector.onRequestError(httpConnectProxy, e);
			throw e;
		}
		// The proxy gets the response before the collector is told of it. A failure above skips
		// all three steps.
		httpConnectProxy.setResponse(response);
		collector.onRequestResponse(httpConnectProxy);
		collector.onRequestComplete();
		return response;
	}

	@Override
	public void enqueue(Callback callback) {
		collector.onRequestStart(httpConnectProxy);
		// The start is recorded even for a null callback. The underlying call is then cancelled
		// and nothing is enqueued.
		if (callback == null) {
			mCall.cancel();
			return;
		}
		try {
			mCallBack = new WalleOkhttpCallBack(collector, httpConnectProxy, callback);
			mCall.enqueue(mCallBack);

		} catch (Exception e) {
			// Failures to enqueue are reported to the collector and rethrown to the caller.
			collector.onRequestError(httpConnectProxy, e);
			throw e;
		}
	}

	@Override
	public void cancel() {
		mCall.cancel();
	}

	@Override
	public boolean isExecuted() {
		return mCall.isExecuted();
	}

	@Override
	public boolean isCanceled() {
		return mCall.isCanceled();
	}

	@Override
	public Timeout timeout() {
		return mCall.timeout();
	}

	@Override
	public Call clone() {
		return mCall.clone();
	}
}
