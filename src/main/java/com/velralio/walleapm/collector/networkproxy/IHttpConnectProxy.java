/*
 * Lets a collector read one exchange without knowing the library. Request headers come as a list
 * per name; response headers come as one string.
 */
package com.velralio.walleapm.collector.networkproxy;

import java.util.List;
import java.util.Map;

/**
 * 各网络库的请求与应答统一的读取接口
 */
public interface IHttpConnectProxy {

    int getResponseCode();

    String getRequestUrl();

    String getRequestMethod();

    Map<String, List<String>> getRequestHeaders();

    String getRequestBody();

    long getContentLength();

    String getResponseHeaders();

    String getResponseBody();
}
