/*
 * An OkHttp interceptor that gzip-compresses the outgoing request body only when the request's
 * Content-Type is exactly application/x-gzip. It passes every other request on unchanged.
 */
package com.velralio.framework.net.okhttp.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

/**
 * 自定义拦截器
 */
public class GzipRequestInterceptor implements Interceptor {
    private static final String gzipContentType = "application/x-gzip";

    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        // Requests with no body, or that already declare a Content-Encoding, go on untouched, so a
        // body marked as encoded is not compressed again here.
        if (originalRequest.body() == null || originalRequest.header("Content-Encoding") != null) {
            return chain.proceed(originalRequest);
        }

        Request compressedRequest = null;
        // This is an exact string match, so a value with parameters, such as application/x-gzip;
        // charset=utf-8, is not compressed.
        if (gzipContentType.equals(originalRequest.header("Content-Type"))) {
            //A(后台需要解压)申请的请求内容需要压缩
            compressedRequest =
                    originalRequest.newBuilder().method(originalRequest.method(), gzip(originalRequest.body())).build();
        }

        return chain.proceed(compressedRequest != null ? compressedRequest : originalRequest);
    }

    private RequestBody gzip(final RequestBody body) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() {
                // The compressed size is only known after writing, so -1 tells OkHttp the length
                // is unknown.
                return -1;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                BufferedSink gzipSink = Okio.buffer(new GzipSink(sink));
                body.writeTo(gzipSink);
                // Closing the gzip sink writes the gzip trailer; without it the body would end
                // mid-stream.
                gzipSink.close();
            }
        };
    }
}
