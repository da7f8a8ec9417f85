/*
 * Two overloads map a failure to the same small set of report codes: one takes a thrown Java
 * exception, the other a WebView error code, so native and web requests report alike. Anything not
 * matched gives 900.
 */
package com.velralio.walleapm.exception;

import android.webkit.WebViewClient;

import java.io.InterruptedIOException;
import java.io.IOException;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

/**
 * 把网络异常转为上报用的错误码；-1111表示请求被主动打断
 */
public class ExceptionHandler {

    public static final int CODE_CANCELED = -1111;
    public static final int CODE_UNKNOWN = 900;
    public static final int CODE_UNKNOWN_HOST = 901;
    public static final int CODE_CONNECT = 902;
    public static final int CODE_TIMEOUT = 903;
    public static final int CODE_BAD_URL = 905;
    public static final int CODE_SSL = 908;

    public static int exceptionToErrorCode(Throwable e) {
        // The order matters: SocketTimeoutException is an InterruptedIOException, so it is tested
        // before the cancel case. Otherwise timeouts would report as -1111.
        if (e instanceof UnknownHostException) {
            return CODE_UNKNOWN_HOST;
        } else if (e instanceof SocketTimeoutException) {
            return CODE_TIMEOUT;
        } else if (e instanceof ConnectException) {
            return CODE_CONNECT;
        } else if (e instanceof SSLException) {
            return CODE_SSL;
        } else if (e instanceof MalformedURLException) {
            return CODE_BAD_URL;
        } else if (e instanceof InterruptedIOException
                || (e instanceof IOException && "Canceled".equals(e.getMessage()))) {
            return CODE_CANCELED;
        }
        return CODE_UNKNOWN;
    }

    /**
     * WebView的错误码(WebViewClient.ERROR_*)
     */
    public static int exceptionToErrorCode(int webViewErrorCode) {
        // For example, ERROR_HOST_LOOKUP gives 901, the same as an UnknownHostException from
        // native code. Codes such as ERROR_IO give 900.
        switch (webViewErrorCode) {
            case WebViewClient.ERROR_HOST_LOOKUP:
                return CODE_UNKNOWN_HOST;
            case WebViewClient.ERROR_CONNECT:
                return CODE_CONNECT;
            case WebViewClient.ERROR_TIMEOUT:
                return CODE_TIMEOUT;
            case WebViewClient.ERROR_BAD_URL:
                return CODE_BAD_URL;
            case WebViewClient.ERROR_FAILED_SSL_HANDSHAKE:
                return CODE_SSL;
            default:
                return CODE_UNKNOWN;
        }
    }
}
