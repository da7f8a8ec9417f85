/*
 * Per-page coordinator between the web view host and native handling. It holds the page URL and
 * mark, posts H5 calls as MSG_SWITCH_HANDLER_V2 messages, and on delivery hands them to a
 * WebappCallbackDispatcher that is created on first use. It also records which plugin started an
 * activity for a request code, so the matching result can be routed back to it. Many of the
 * remaining interface methods are empty or return null here.
 */
package com.dp.android.webapp.utils;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.dp.android.webapp.WebappCache;
import com.dp.android.webapp.entity.base.H5CallContent;
import com.dp.android.webapp.plugin.IWebappPlugin;
import com.dp.android.webapp.utils.handler.IActivityCallBack;
import com.dp.android.webapp.utils.handler.IHandlerProxy;
import com.dp.android.webapp.utils.handler.IWebapp;
import com.dp.android.webapp.utils.handler.WebViewRequestCode;

import java.util.HashMap;

public class WebappHandler implements IActivityCallBack, IHandlerProxy {
    /**
     * Value 64; handleMessage acts on no other what.
     */
    public static final int MSG_SWITCH_HANDLER_V2 = 1 << 6;
    private String pageUrl;

    private WebappCallbackDispatcher webappCallbackDispatcher;

    private boolean bDestroy;

    /**
     * Keyed by the request code as a string; a later registration for the same code replaces the
     * earlier plugin.
     */
    private HashMap<String, IWebappPlugin> mapWebappCallBackHandler = new HashMap<>();

    private String webappMark;
    private Handler mMsgHandler;
    private IWebapp iWebapp;

    public WebappHandler(IWebapp iWebapp) {
        this.iWebapp = iWebapp;
        // The no-argument Handler binds to the Looper of the thread that runs this constructor.
        mMsgHandler = getHandler();
    }

    public synchronized WebappCallbackDispatcher getWebappCallbackDispatcher() {
        if (webappCallbackDispatcher == null) {
            webappCallbackDispatcher = new WebappCallbackDispatcher(iWebapp);
        }
        return webappCallbackDispatcher;
    }

    @Override
    public void injectJsInterface(String loadUrl) {
    }

    @Override
    public Handler getMsgHandler() {
        return this.mMsgHandler;
    }

    public IWebapp getiWebapp() {
        return iWebapp;
    }

    @Override
    public String getTcwvshare() {
        return null;
    }

    @Override
    public void setTcwvshare(String tcwvshare) {

    }

    @Override
    public void setLoadingViewVisibility(int visibility) {

    }

    @Override
    public IH5CallBack getIH5CallBack() {
        return null;
    }

    @Override
    public void setMark(String mark) {
        webappMark = mark;
    }

    @Override
    public String getMark() {
        return webappMark;
    }

    @Override
    public void onProgressFinish() {

    }

    @Override
    public void showLoadingDialog(String title) {

    }

    @Override
    public void dismissLoadingDialog() {

    }


    @Override
    public void setShowClose(boolean bShowClose) {
    }

    @Override
    public void setUrl(String url) {
        this.pageUrl = url;
    }

    @Override
    public String getUrl() {
        return this.pageUrl;
    }


    private Handler getHandler() {
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Messages are dropped when there is no IWebapp, its activity is finishing, or
                // bDestroy is set, so nothing is dispatched into a closing page.
                if (iWebapp == null || iWebapp.getWebappActivity().isFinishing() || bDestroy) {
                    return;
                }

                switch (msg.what) {
                    case MSG_SWITCH_HANDLER_V2:
                        getWebappCallbackDispatcher().switchHandlerV2(msg);
                        break;
                }
            }
        };
    }

    /**
     * Posts via iWebapp.getWebappMsgHandler() of the argument, so delivery runs on that handler's
     * thread; any exception is printed and the call is dropped.
     */
    @Override
    public void sendH5CallToHandler(IWebapp iWebapp, H5CallContent h5CallContent) {
        try {
            Message msg = Message.obtain();
            msg.what = MSG_SWITCH_HANDLER_V2;
            msg.obj = h5CallContent;
            iWebapp.getWebappMsgHandler().sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Call before starting the activity. The mark is saved in WebappCache.mapWebappReqCode only
     * when it is non-empty, and the plugin is stored for onActivityResult; for example, code 1001
     * is stored under key "1001".
     */
    @Override
    public void beforeActivityForResult(IWebappPlugin iWebappPlugin, int requestCode) {

        if (!TextUtils.isEmpty(webappMark)) {
            WebappCache.mapWebappReqCode.put(requestCode, webappMark);
        }
        mapWebappCallBackHandler.put(String.valueOf(requestCode), iWebappPlugin);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // WEBVIEW_REFRESH reloads the current URL. Every other code goes first to the IWebapp's
        // callback handler, and the registered plugin gets the result only when that returns
        // false.
        switch (requestCode) {
            case WebViewRequestCode.WEBVIEW_REFRESH: {
                // Reload the current page
                if (iWebapp != null && iWebapp.getWebView() != null
                        && !TextUtils.isEmpty(iWebapp.getWebView().getUrl())) {
                    iWebapp.getWebView().loadUrl(iWebapp.getWebView().getUrl());
                }
                break;
            }
            default: {
                // Results that arrive while the activity is finishing or after bDestroy is set are
                // discarded.
                if (iWebapp.getWebappActivity().isFinishing() || bDestroy) {
                    return;
                }
                if (!this.iWebapp.getWebappCallBackHandler().webappCallback(requestCode, resultCode, data)) {
                    IWebappPlugin callBackHandler = mapWebappCallBackHandler.get(String.valueOf(requestCode));
                    if (callBackHandler != null) {
                        callBackHandler.onActivityResult(requestCode, resultCode, data);
                    }
                }
                break;
            }
        }
    }


    @Override
    public boolean isDestroy() {
        return bDestroy;
    }
}
