/*
 * A BridgeWebView that routes every WebViewClient and WebChromeClient through bridge wrappers
 * sharing one ELBridgeJsInjector, so page and request callbacks drive script injection whatever
 * client the app supplies. The other methods accept only the Elong handler and callback types and
 * pass them straight to the base class.
 */
package com.dp.android.hybridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.github.lzyzsd.jsbridge.BridgeWebView;

public class WebViewJSBridge extends BridgeWebView {
    private WebViewClientJSBridge mWebViewClientJSBirdge;
    private WebChromeClientJSBridge mWebChromeClientJSBridge;

    /**
     * One injector per view, handed to both wrappers so they share the same injected flag.
     */
    private ELBridgeJsInjector mJsInjector;

    public WebViewJSBridge(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WebViewJSBridge(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public WebViewJSBridge(Context context) {
        super(context);
        init();
    }

    private void init() {
        if (mJsInjector == null) {
            mJsInjector = new ELBridgeJsInjector();
        }
        // Passing null installs wrappers with no inner client; the injector is created first so
        // the wrappers receive it.
        setWebViewClient(null);
        setWebChromeClient(null);
    }


    @Override
    public void setWebViewClient(WebViewClient client) {
        // Each call builds a fresh wrapper around the given client and replaces the previous one,
        // so the caller's client never reaches the base class directly.
        mWebViewClientJSBirdge = new WebViewClientJSBridge(this);
        mWebViewClientJSBirdge.setWebViewClient(client);
        mWebViewClientJSBirdge.setJsInjector(mJsInjector);
        super.setWebViewClient(mWebViewClientJSBirdge);
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        // Same wrapping as setWebViewClient, with a new wrapper on every call.
        mWebChromeClientJSBridge = new WebChromeClientJSBridge(this);
        mWebChromeClientJSBridge.setWebChromeClient(client);
        mWebChromeClientJSBridge.setJsInjector(mJsInjector);
        super.setWebChromeClient(mWebChromeClientJSBridge);
    }

    public void setDefaultHandler(ElongBridgeHandler handler) {
        super.setDefaultHandler(handler);
    }

    /**
     * 发送消息给js
     *
     * @param data
     * @param responseCallback
     */
    public void send(String data, ElongCallBackFunction responseCallback) {
        super.send(data, responseCallback);
    }


    /**
     * 执行某个js的方法
     *
     * @param jsUrl
     * @param returnCallback
     */
    public void loadUrl(String jsUrl, ElongCallBackFunction returnCallback) {
        super.loadUrl(jsUrl, returnCallback);
    }

    /**
     * 注册一个handler，供js调用
     *
     * @param handlerName
     * @param handler
     */
    public void registerHandler(String handlerName, ElongBridgeHandler handler) {
        super.registerHandler(handlerName, handler);
    }

    /**
     * 调用js的某个方法
     *
     * @param handlerName
     * @param data
     * @param callBack
     */
    public void callHandler(String handlerName, String data, ElongCallBackFunction callBack) {
        super.callHandler(handlerName, data, callBack);
    }
}
