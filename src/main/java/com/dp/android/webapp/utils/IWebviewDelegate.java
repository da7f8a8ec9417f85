package com.dp.android.webapp.utils;

import com.dp.android.hybridge.WebViewJSBridge;

/**
 * Sets up a screen's web view: keeps it, and adds the webapp JS objects to it.
 */
public interface IWebviewDelegate {

    void initWebview(WebViewJSBridge webView);

    void addJavascriptInterface();
}
