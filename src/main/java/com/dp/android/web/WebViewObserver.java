package com.dp.android.web;

import android.graphics.Bitmap;
import android.webkit.WebView;

/**
 * A screen that hears when its page starts, finishes or fails to load.
 */
public interface WebViewObserver {

    void onPageStarted(WebView view, String url, Bitmap favicon);

    void onPageFinished(WebView view, String url);

    void onReceivedError(WebView view, int errorCode, String description, String failingUrl);
}
