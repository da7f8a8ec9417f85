/*
 * Injects the bridge script asset into a BridgeWebView once per page load, then sends the view's
 * queued startup messages to the page. onPageStarted clears the injected flag. Whichever comes
 * first, onReceivedTitle or a non-main-frame .js request seen by shouldInterceptRequest, wins
 * tryMarkInjected and calls injectJs, so the script runs at most once between page starts. The
 * script text is cached in a static field shared by all instances. Separately,
 * addOnLoadEventJavaScript and loadScript expose a Java object to the page and hook the page's
 * DOMContentLoaded event to it.
 */
package com.dp.android.hybridge;

import android.annotation.TargetApi;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;

import com.dp.android.web.WebViewJsInteraction;
import com.github.lzyzsd.jsbridge.BridgeUtil;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.Message;

/**
 * Js注入逻辑
 */
public class ELBridgeJsInjector {
    private static final String TAG = "ELBridgeJsInjector";
    // js文件名称
    private static final String BRIDGE_JS_FILE_NAME = "WebViewJavascriptBridge.js";
    // 向js派发消息的命令格式
    static final String JS_HANDLE_MESSAGE_FROM_JAVA = "javascript:WebViewJavascriptBridge._handleMessageFromNative('%s');";
    // js内容
    private static String sJsContent = null;
    // 是否已经注入
    private volatile boolean isInjected = false;

    /**
     * Atomic check-and-set: only the first caller after a reset gets true, so the UI thread and
     * the request thread cannot both inject.
     */
    private synchronized boolean tryMarkInjected() {
        if (isInjected) {
            return false;
        }
        isInjected = true;
        return true;
    }

    public void onPageStarted(BridgeWebView webView) {
        // Reopens injection for the new page; without this reset, pages after the first would
        // never get the script.
        isInjected = false;
    }

    public void onProgressChanged(BridgeWebView webView, int i) {

    }

    /**
     * 页面加载完成
     */
    public void onPageFinished() {

    }

    /**
     * 收到title通知，处理js注入的问题
     *
     * @param webView
     */
    public void onReceivedTitle(BridgeWebView webView) {
        if (webView != null && tryMarkInjected()) {
            Log.i(TAG, "onReceivedTitle inject js");
            injectJs(webView);
        }
    }

    /**
     * 处理shouldInterceptRequest时js注入的问题
     *
     * @param view
     * @param request
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void shouldInterceptRequest(final BridgeWebView view, WebResourceRequest request) {
        if (request != null) {
            // Main-frame requests are skipped; only subresource URLs can trigger injection here.
            boolean isForMainFrame = request.isForMainFrame();
            Uri uri = request.getUrl();
            if (!isForMainFrame && uri != null) {
                shouldInterceptRequest(view, uri.toString());
            }
        }
    }

    /**
     * 处理shouldInterceptRequest时js注入的问题
     *
     * @param view
     * @param url
     */
    public void shouldInterceptRequest(final BridgeWebView view, String url) {
        // Any URL containing ".js" counts, e.g. "/app.js?v=2" but also "/a.json".
        if (url != null && url.contains(".js") && tryMarkInjected()) {
            Log.i(TAG, "shouldInterceptRequest inject js");
            // WebView calls shouldInterceptRequest off the UI thread, so the injection is posted
            // to the view's thread.
            view.post(new Runnable() {
                @Override
                public void run() {
                    injectJs(view);
                }
            });
        }
    }

    /**
     * 真正注入JS到WebView
     *
     * @param webView
     */
    public void injectJs(BridgeWebView webView) {
        if (BRIDGE_JS_FILE_NAME != null) {
            // Re-reads the asset when nothing is cached or the cached text is under 100
            // characters; an empty read keeps the old value.
            if (sJsContent == null || sJsContent.length() < 100) {
                String jsContent = BridgeUtil.assetFile2Str(webView.getContext(), BRIDGE_JS_FILE_NAME);
                if (!TextUtils.isEmpty(jsContent)) {
                    sJsContent = jsContent;
                }
            }
            if (sJsContent != null) {
                // evaluateJavascript exists from KitKat on; older versions run the script through
                // a javascript: URL.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    webView.loadUrl("javascript:" + sJsContent);
                } else {
                    webView.evaluateJavascript("javascript:" + sJsContent, null);
                }
            }
        }

        // Messages queued before the bridge script existed are sent now, and the list is set to
        // null so each is sent only once.
        if (webView != null && webView.getStartupMessage() != null) {
            for (Message m : webView.getStartupMessage()) {
                dispatchMessage(webView, m);
            }
            webView.setStartupMessage(null);
        }
        Log.i(TAG, " inject js interface completely");
    }

    private void dispatchMessage(BridgeWebView webView, Message m) {
        if (webView != null) {
            // A backslash not followed by u, t, r or n is doubled, and a double quote that follows
            // a non-backslash character gets a backslash before it, e.g. {"k":1} becomes
            // {\"k\":1}.
            String messageJson = m.toJson()
                    .replaceAll("(\\\\)([^utrn])", "\\\\\\\\$1$2")
                    .replaceAll("(?<=[^\\\\])(\")", "\\\\\"");
            String javascriptCommand = String.format(JS_HANDLE_MESSAGE_FROM_JAVA, messageJson);
            // Runs loadUrl only on the main thread; when called from another thread, the message
            // is not sent.
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                webView.loadUrl(javascriptCommand);
            }

        }
    }

    static final class ObjectExtension {
        @JavascriptInterface
        public void onLoad() {
            Log.e(TAG, "onLoad....");
        }
    }

    public static void addOnLoadEventJavaScript(final BridgeWebView webView, WebViewJsInteraction obj) {
        // Page script reaches this object as webviewScriptAPI, the name that loadScript's listener
        // calls, so register it before loadScript runs.
        webView.addJavascriptInterface(new ObjectExtension(), "webviewScriptAPI");
    }

    public static void loadScript(final BridgeWebView webView) {
        // Builds a self-invoking function that adds a DOMContentLoaded listener; the listener only
        // fires if it is added before the document finishes parsing.
        String fulljs = "javascript:(\n"
                + "    function() { \n";
        fulljs += "        window.addEventListener('DOMContentLoaded', function() {\n";
        fulljs += "            webviewScriptAPI.onLoad();\n";
        fulljs += "        });\n";
        fulljs += "    })()\n";
        webView.loadUrl(fulljs);
    }

    public void onLoadCompleted() {
        Log.e(TAG, "onLoadCompleted....");
    }

}
