/*
 * Wraps a caller's WebViewClient in the same way as the chrome wrapper. For page start, page
 * finish and both request-interception callbacks, the injector is told first, using the
 * BridgeWebView fixed at construction. The event then goes to the caller's client or, when none is
 * set, to the platform default. URL overriding, load errors and SSL errors skip the injector
 * entirely. The injector never supplies a response: what shouldInterceptRequest returns comes only
 * from the caller's client or the default.
 */
package com.dp.android.hybridge;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.github.lzyzsd.jsbridge.BridgeWebView;

/**
 * The client WebViewJSBridge installs: hands each event to the caller's client (if any) and tells
 * the injector when a page starts or asks for a script.
 */
public class WebViewClientJSBridge extends WebViewClient {

    /**
     * Passed to the injector in place of the view argument of each callback.
     */
    private final BridgeWebView mWebView;

    private WebViewClient mWebViewClient;

    private ELBridgeJsInjector mJsInjector;

    public WebViewClientJSBridge(BridgeWebView webView) {
        mWebView = webView;
    }

    public void setWebViewClient(WebViewClient client) {
        mWebViewClient = client;
    }

    public void setJsInjector(ELBridgeJsInjector jsInjector) {
        mJsInjector = jsInjector;
    }

    /**
     * When a caller's client is set, its answer alone decides whether the WebView loads the URL;
     * the injector is not consulted.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (mWebViewClient != null) {
            return mWebViewClient.shouldOverrideUrlLoading(view, url);
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (mJsInjector != null) {
            mJsInjector.onPageStarted(mWebView);
        }
        if (mWebViewClient != null) {
            mWebViewClient.onPageStarted(view, url, favicon);
        } else {
            super.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (mJsInjector != null) {
            // Unlike onPageStarted, the injector gets no view here.
            mJsInjector.onPageFinished();
        }
        if (mWebViewClient != null) {
            mWebViewClient.onPageFinished(view, url);
        } else {
            super.onPageFinished(view, url);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (mWebViewClient != null) {
            mWebViewClient.onReceivedError(view, errorCode, description, failingUrl);
        } else {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // SSL errors get no handling of their own here; the caller's client or the default handles
        // the handler and the error.
        if (mWebViewClient != null) {
            mWebViewClient.onReceivedSslError(view, handler, error);
        } else {
            super.onReceivedSslError(view, handler, error);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // The injector only observes the URL; its result is discarded.
        if (mJsInjector != null) {
            mJsInjector.shouldInterceptRequest(mWebView, url);
        }
        if (mWebViewClient != null) {
            return mWebViewClient.shouldInterceptRequest(view, url);
        }
        return super.shouldInterceptRequest(view, url);
    }

    /**
     * Variant taking a request object, available from API 21; it is forwarded the same way as the
     * URL variant above.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        if (mJsInjector != null) {
            mJsInjector.shouldInterceptRequest(mWebView, request);
        }
        if (mWebViewClient != null) {
            return mWebViewClient.shouldInterceptRequest(view, request);
        }
        return super.shouldInterceptRequest(view, request);
    }
}
