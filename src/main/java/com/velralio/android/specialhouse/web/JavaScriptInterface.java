/*
 * Exposes native actions to page JavaScript through @JavascriptInterface methods. Those actions
 * are closing the host Activity, opening the share sheet, starting the house-publish screen,
 * opening a product detail page by id, and forwarding analytics events to EventReportTools. The
 * constructor keeps the WebView and the Context, creates a Handler, and publishes itself in the
 * static jsInteraction field, which holds the most recently built instance.
 */
package com.velralio.android.specialhouse.web;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.IntentAction;
import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.specialhouse.share.ShareBuilder;
import com.velralio.android.specialhouse.utils.EventReportTools;
import com.velralio.android.youfang.mvp.presentation.product.details.ProductDetailActivity;

import java.util.Map;

/**
 * h5接口 js对象
 */

@Deprecated
public class JavaScriptInterface {
    private static final String TAG = "JavaScriptInterface";
    private WebView webView;
    private Context context;
    private Handler handler;
    /**
     * Each new instance overwrites this field, so it refers to the last constructed bridge.
     */
    public static JavaScriptInterface jsInteraction;

    public JavaScriptInterface(WebView webView, Context context) {
        this.jsInteraction = this;
        this.webView = webView;
        this.context = context;
        // The Handler binds to the looper of the thread running the constructor. closeH5Page
        // relies on this to get back onto that thread.
        this.handler = new Handler();
    }

    @JavascriptInterface
    public void closeH5Page() {
        // Bridge calls arrive on a WebView background thread rather than the UI thread, so
        // finish() is posted through the Handler. The context must be an Activity, or the cast
        // fails.
        handler.post(new Runnable() {
            public void run() {
                ((android.app.Activity) context).finish();
            }
        });
    }

    //h5调起原生分享
    @JavascriptInterface
    public void share(final String url, final String title, final String content) {
        ShareBuilder shareBuilder = new ShareBuilder(context);
        shareBuilder
                .setContent(content)
                .setUrl(url)
                .setSharedContentListener(new ShareBuilder.SharedToMomentsUseURLContentListener() {
                    @Override
                    public String getSharedContent() {
                        // The link preview is passed as a JSON string holding a drawable id, the
                        // title, the link and the description from the page.
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("imgId", R.drawable.icon_share_weixin_lancher);
                        jsonObject.put("title", title);
                        jsonObject.put("link", url);
                        jsonObject.put("desc", content);
                        return jsonObject.toJSONString();
                    }
                }).show();
    }

    //h5调起原生 发布房源第一步
    @JavascriptInterface
    public final void gotPublishHouseFirstStep() {
        Intent intent = new Intent();
        // The target screen is named by a class-name string in the package from IntentAction, so
        // renaming that class breaks this call without any compile error.
        intent.setComponent(new ComponentName(IntentAction.PACKAGE_NAME, "com.velralio.android.youfang.mvp.presentation.housepublish.spacetype.SpaceTypeActivity"));
        context.startActivity(intent);
    }


    //h5调起原生 帖子详情页
    @JavascriptInterface
    public final void gotHouseDetailPage(String houseId, String title) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        Long id = 0l;
        // A non-numeric houseId is ignored. An empty one starts
        // nothing.
        try {
            // For example, "42" stores 42L under "HouseId" and opens the detail page, while "abc"
            // throws and is only logged.
            if (!TextUtils.isEmpty(houseId) && (id = Long.parseLong(houseId)) != null) {
                intent.putExtra("HouseId", id);
                Log.d(TAG, "shouldOverrideUrlLoading houseId = " + id);
                context.startActivity(intent);
            }
        } catch (NumberFormatException e) {
            Log.w(TAG, "gotHouseDetailPage invalid houseId = " + houseId);
        }

    }




    //h5 一级统计接口

    @JavascriptInterface
    public static void sendPageOpenEvent(String value) { //传递单个参数
        // The static analytics methods keep no state and only pass their arguments straight
        // through.
        EventReportTools.sendPageOpenEvent(value);

    }


    //h5 二级统计接口
    @JavascriptInterface
    public static void sendPageSpotEvent(String activityName, String clickSpot) {
        EventReportTools.sendPageSpotEvent(activityName, clickSpot);
    }


    //h5 二级统计接口
    @JavascriptInterface
    public static void sendPageSpotEvent(String activityName, String clickSpot, boolean sendImmediately) {
        EventReportTools.sendPageSpotEvent(activityName, clickSpot, sendImmediately);
    }


    //h5 三级统计接口
    @JavascriptInterface
    public static void sendInfoEvent(String activityName, String clickSpot, Map<String, Object> infoEventMap) {
        EventReportTools.sendInfoEvent(activityName, clickSpot, infoEventMap);
    }

}
