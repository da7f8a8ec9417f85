/*
 * Creates an OkRequest for each call, giving it a fresh id and the caller's callback. While
 * NetConfig debug is on, the callback is first wrapped in a dynamic proxy. initialize does
 * nothing.
 */
package com.velralio.framework.net.okhttp.driver;

import android.content.Context;

import com.velralio.framework.net.debug.NetworkCallbackProxyHandler;
import com.velralio.framework.net.driver.IRequestDriver;
import com.velralio.framework.net.okhttp.request.OkRequest;
import com.velralio.framework.net.request.BaseRequestOption;
import com.velralio.framework.net.request.IRequest;
import com.velralio.framework.net.request.callback.INetworkCallback;
import com.velralio.framework.netmid.NetConfig;

import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicInteger;

public class OkHttpDriver implements IRequestDriver {

    /**
     * Starts at 0 and is incremented before use, so the first request gets id 1. AtomicInteger
     * keeps ids distinct across threads until the value wraps past Integer.MAX_VALUE.
     */
    private AtomicInteger mIdGenerator = new AtomicInteger();

    @Override
    public void initialize(Context context) {

    }

    @Override
    public IRequest getRequest(BaseRequestOption requestOption, INetworkCallback requestCallback) {
        return new OkRequest(mIdGenerator.incrementAndGet(), requestOption, getRequestCallback(requestCallback));
    }

    /**
     * 获取回调对象包装对象
     *
     * @param requestCallback
     * @return
     */
    private INetworkCallback getRequestCallback(INetworkCallback requestCallback) {
        // With debug off, the caller's callback is used as is. With debug on, every
        // INetworkCallback call goes through a proxy whose NetworkCallbackProxyHandler holds the
        // original callback.
        return !NetConfig.isDebugOn() ? requestCallback : (INetworkCallback)
                Proxy.newProxyInstance(getClass().getClassLoader(),
                        new Class[]{INetworkCallback.class},
                        new NetworkCallbackProxyHandler(requestCallback));
    }
}
