/*
 * Wraps a caller's WebChromeClient so the bridge injector sees progress and title events before
 * the caller's client does. Each override first notifies the injector, when one is set, and passes
 * it the BridgeWebView fixed at construction rather than the callback's view argument. It then
 * forwards the event to the caller's client or, if none is set, to the platform default. Either
 * setter may be called at any time, and a null client or injector just skips that step.
 * Geolocation prompts and file choosers skip the injector and pass straight through.
 */
package com.dp.android.hybridge;

import android.net.Uri;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeWebView;

/**
 * The chrome client WebViewJSBridge installs: hands each event to the caller's client (if any) and
 * has the injector put the bridge script in once the page's title arrives.
 */
public class WebChromeClientJSBridge extends WebChromeClient {

    /**
     * The view handed to the injector on every event, whichever view the platform reports.
     */
    private final BridgeWebView mWebView;

    private WebChromeClient mWebChromeClient;

    private ELBridgeJsInjector mJsInjector;

    public WebChromeClientJSBridge(BridgeWebView webView) {
        mWebView = webView;
    }

    public void setWebChromeClient(WebChromeClient client) {
        mWebChromeClient = client;
    }

    public void setJsInjector(ELBridgeJsInjector jsInjector) {
        mJsInjector = jsInjector;
    }

    /**
     * The injector runs first, so it has acted on a progress value before the caller's client
     * receives it.
     */
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (mJsInjector != null) {
            mJsInjector.onProgressChanged(mWebView, newProgress);
        }
        if (mWebChromeClient != null) {
            mWebChromeClient.onProgressChanged(view, newProgress);
        } else {
            super.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (mJsInjector != null) {
            // Only the view goes to the injector; the title string is passed on to the caller's
            // client alone.
            mJsInjector.onReceivedTitle(mWebView);
        }
        if (mWebChromeClient != null) {
            mWebChromeClient.onReceivedTitle(view, title);
        } else {
            super.onReceivedTitle(view, title);
        }
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        if (mWebChromeClient != null) {
            mWebChromeClient.onGeolocationPermissionsShowPrompt(origin, callback);
        } else {
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        // The caller's boolean is returned unchanged, and it alone tells the WebView whether a
        // chooser was handled. With no client, the platform default decides.
        if (mWebChromeClient != null) {
            return mWebChromeClient.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }
        return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
    }
}
