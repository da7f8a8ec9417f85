package com.dp.android.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The web container's client: tells the screen (observer) when a page starts, finishes or fails,
 * hands jump URLs (those with an "app" parameter) to the screen instead of loading them, and keeps
 * the page's pending JS callback, share content and bridge parameter.
 */
public class WebViewClientImpl extends WebViewClient {

    protected Context context;

    private WebViewObserver observer;

    private WebView webView;

    private WebViewJumpNative jumpNative;

    private String callback;

    private String shareContent;

    private String jsbridgeParam;

    public WebViewClientImpl(Context context, WebViewObserver observer, WebView webView) {
        this.context = context;
        this.observer = observer;
        this.webView = webView;
    }

    public void setJumpNative(WebViewJumpNative jumpNative) {
        this.jumpNative = jumpNative;
    }

    /**
     * True when the URL is a jump to a native page; the screen then opens it.
     */
    public boolean urlJump(String url) {
        if (url == null || jumpNative == null) {
            return false;
        }
        String[] cmd = url.split("[?]");
        if (cmd.length < 2 || !WebViewHelper.parseUrlParam(cmd[1]).containsKey("app")) {
            return false;
        }
        jumpNative.onJump(url);
        return true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return urlJump(url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (observer != null) {
            observer.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (observer != null) {
            observer.onPageFinished(view, url);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (observer != null) {
            observer.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    public String getCallback() {
        return callback;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getJsbridgeParam() {
        return jsbridgeParam;
    }

    public void setJsbridgeParam(String jsbridgeParam) {
        this.jsbridgeParam = jsbridgeParam;
    }
}
