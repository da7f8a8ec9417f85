/*
 * Loads every link inside the same WebView, and drops links once the activity is finishing.
 */
package com.velralio.android.youfang.activity;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the pages that LatestActivity opens inside its own WebView.
 */
public class LatestWebViewClient extends WebViewClient {

    private final Activity activity;

    public LatestWebViewClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (activity.isFinishing()) {
            // Returning true tells the WebView the URL was handled, so it is neither loaded nor
            // handed to another app.
            return true;
        }
        view.loadUrl(url);
        return true;
    }
}
