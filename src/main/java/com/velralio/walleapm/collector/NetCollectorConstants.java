/*
 * Shared key names and code values for the fields a network collector records, so that collectors,
 * proxies and the committed data agree on spelling.
 */
package com.velralio.walleapm.collector;

public class NetCollectorConstants {

    /**
     * 请求状态常量
     */
    public static final int REQUESTSTATE_ERROR = -1;

    /**
     * States are stored as strings in the state field; complete is 0 and error is -1, so compare
     * them by value rather than by ordering.
     */
    public static final int REQUESTSTATE_START = 1;

    public static final int REQUESTSTATE_RESPONSE = 2;

    public static final int REQUESTSTATE_COMPLETE = 0;

    // 使用的库常量
    public static final int REQUESTTYPE_URLCONNECTION = 0;

    /**
     * Stored through setRequestType under the reqUseLib key.
     */
    public static final int REQUESTTYPE_HTTPCLIENT = 1;

    public static final int REQUESTTYPE_WEBVIEW = 2;

    public static final int REQUESTTYPE_OKHTTP = 3;

    /**
     * 跳过处理标志
     */
    public static final String WALLE_SKIP_FLAG = "walleskipflag=1";

    //-----------------请求与响应的字段定义-------//
    public static final String REQUEST_URLPROTOCOL = "reqProtocol";

    /**
     * Set only when a non-empty Host header differs from the URL host, in which case the URL host
     * is stored here.
     */
    public static final String REQUEST_SERVER_IP = "serverIP";

    public static final String REQUEST_URLHOST = "reqHost";

    public static final String REQUEST_URLPATH = "reqPath";

    public static final String REQUEST_QUERYSTRING = "query";

    public static final String REQUEST_METHOD = "reqMethod";

    public static final String REQUEST_BODY = "reqBody";

    public static final String REQUEST_HEADERS = "reqHeaders";

    public static final String REQUEST_ID = "id";

    public static final String REQUEST_USELIB = "reqUseLib";

    //reqStarttime
    public static final String REQUEST_STARTTIME = "reqStartTime";

    public static final String REQUEST_PORT = "port";

    public static final String REQUEST_DNS_IP = "dnsip";

    /**
     * Holds the timed lookup in NetworkCollector, but the whole start-to-end span in
     * BDLocNetworkCollector.
     */
    public static final String REQUEST_DNS_TIME = "dnstime";

    public static final String REQUEST_STATE = "state";

    /**
     * A non-empty status code or exception is what lets commitNetData forward the data.
     */
    public static final String RESPONSE_STATUSCODE = "respCode";

    public static final String RESPONSE_HEADER = "responseHeader";

    public static final String RESPONSE_BODY = "responseBody";

    public static final String REQUEST_ENDTIME = "endtime";

    public static final String REQUEST_BYTESRECEIVE = "receivedBytes";

    public static final String REQUEST_BYTESSEND = "sendBytes";

    public static final String REQUEST_EXCEPTION = "exception";

    public static final String RESPONSE_GETTIME = "respTime";
}
