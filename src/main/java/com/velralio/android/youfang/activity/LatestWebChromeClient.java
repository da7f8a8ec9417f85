/*
 * Keeps the activity it was built for, and overrides none of WebChromeClient's default callbacks.
 */
package com.velralio.android.youfang.activity;

import android.app.Activity;
import android.webkit.WebChromeClient;

/**
 * Page events of LatestActivity's WebView.
 */
public class LatestWebChromeClient extends WebChromeClient {

    private final Activity activity;

    public LatestWebChromeClient(Activity activity) {
        this.activity = activity;
    }
}
