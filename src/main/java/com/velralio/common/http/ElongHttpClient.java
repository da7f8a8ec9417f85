/*
 * Offers two request paths. requestHttp sets the response type on a RequestOption and hands it to
 * RequestExecutor with the caller's callback. requestGet sends a GET on a background thread and
 * ignores the reply. Pings share one OkHttpClient and one single-thread executor, so they go out
 * one at a time in the order they were queued.
 */
package com.velralio.common.http;

import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.RequestExecutor;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.BaseResponse;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends a request whose reply is bound to a BaseResponse subclass, and plain GET pings.
 */
public class ElongHttpClient {

    private static final OkHttpClient pingClient = new OkHttpClient();

    private static final ExecutorService pingExecutor = Executors.newSingleThreadExecutor();

    /**
     * A null beanClass binds the reply to BaseResponse itself.
     */
    public static ElongRequest requestHttp(RequestOption option, Class<? extends BaseResponse> beanClass,
                                           ElongReponseCallBack callBack) {
        if (beanClass == null) {
            option.setBeanClass(BaseResponse.class);
        } else {
            // The raw cast drops the wildcard type so the class can be passed to setBeanClass.
            option.setBeanClass((Class) beanClass);
        }
        return RequestExecutor.executeRequest(option, callBack);
    }

    /**
     * Fire-and-forget GET (impression and click pings); the reply is dropped.
     */
    public static void requestGet(final String url) {
        pingExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Response response = null;
                try {
                    // Failures, including a malformed URL rejected by the request builder, are
                    // printed and dropped.
                    response = pingClient.newCall(new Request.Builder().url(url).build()).execute();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (response != null) {
                        // Closing the response frees its connection for reuse even though the body
                        // is never read.
                        response.close();
                    }
                }
            }
        });
    }
}
