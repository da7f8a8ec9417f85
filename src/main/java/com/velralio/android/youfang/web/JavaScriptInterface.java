/*
 * Exposes methods that page scripts in a WebView can call: closing the page, sharing, opening the
 * house list, publishing and house detail screens, and forwarding page-tracking events. Each
 * navigation method builds an Intent against the stored Context and starts an activity. The
 * exception is the new list variant, which hands its Intent back to an AdsActivity as a result.
 * The constructor also publishes the instance in a static field and creates a Handler on its own
 * thread.
 */
package com.velralio.android.youfang.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.velralio.android.youfang.activity.AdsActivity;
import com.velralio.android.youfang.activity.ApartmentDetailsActivity;
import com.velralio.android.youfang.activity.ApartmentListActivity;
import com.velralio.android.youfang.activity.landlord.PublishHouseSpaceTypeActivity;
import com.velralio.android.youfang.entity.ApartmentSearchParam;
import com.velralio.android.youfang.share.ShareDialogBuilder;
import com.velralio.android.youfang.utils.CityIdResolver;
import com.velralio.android.youfang.utils.PageTracker;

import java.util.Map;

/**
 * 类描述：与Web页面的交互类
 */
public class JavaScriptInterface {
    /*类日志标签*/
    private static final String TAG = "JavaScriptInterface";
    private WebView webView;
    Context context;
    /**
     * Points at the most recently constructed instance; each constructor call overwrites it.
     */
    public static JavaScriptInterface jsInteraction;
    private Handler handler;


    public JavaScriptInterface(WebView webview, Context c) {
        jsInteraction = this;
        webView = webview;
        context = c;
        // new Handler() binds to the Looper of the thread running the constructor, so posted tasks
        // run there rather than on the thread that calls the bridge methods.
        handler = new Handler();
    }

    @JavascriptInterface
    public void closeH5Page() {
        // The close work is posted instead of run directly, so it executes on the Handler's
        // thread.
        handler.post(new CloseH5PageTask(this));
    }

    @JavascriptInterface
    public void share(String title, String desc, String link) {
        // The description is not set on the dialog; it only reaches the callback, together with
        // the title and link.
        new ShareDialogBuilder(context).setLink(link).setTitle(title).setCallback(new ShareCallback(this, desc, title, link)).show();
    }

    @JavascriptInterface
    public final void gotoHouseListPageOld(String cityName) {
        Intent intent = new Intent(context, ApartmentListActivity.class);
        ApartmentSearchParam searchInfo = new ApartmentSearchParam();
        searchInfo.IsPosition = false;
        searchInfo.CityID = CityIdResolver.getCityId(context, cityName);
        searchInfo.CityName = cityName;
        intent.putExtra("ApartmentSearchParam", searchInfo);
        this.context.startActivity(intent);
    }

    @JavascriptInterface
    public final void gotoHouseListPageNew(String cityName) {
        Intent intent = new Intent(this.context, ApartmentListActivity.class);
        ApartmentSearchParam searchInfo = new ApartmentSearchParam();
        searchInfo.IsPosition = false;
        searchInfo.CityID = CityIdResolver.getCityId(this.context, cityName);
        searchInfo.CityName = cityName;
        intent.putExtra("ApartmentSearchParam", searchInfo);
        // Only an AdsActivity receives the Intent: it is returned as an OK result and the page
        // closes, leaving the caller to open the list. With any other Context this method does
        // nothing.
        if (this.context instanceof AdsActivity) {
            AdsActivity a = (AdsActivity) this.context;
            a.setResult(Activity.RESULT_OK, intent);
            a.closePage();
        }
    }


    @JavascriptInterface
    public final void gotPublishHouseFirstStep() {
        Intent i = new Intent(context, PublishHouseSpaceTypeActivity.class);
        this.context.startActivity(i);
    }


    /**
     * An empty, null or non-numeric houseId opens nothing.
     */
    @JavascriptInterface
    public final void gotHouseDetailPage(String houseId, String currentPrice) {
        Intent intent = new Intent(this.context, ApartmentDetailsActivity.class);
        // For "1024" the id parses to 1024 and is sent as the ApartmentId extra; a parse failure
        // logs a warning and returns before any activity starts.
        Long id = 0L;
        if (!TextUtils.isEmpty(houseId)) {
            try {
                id = Long.parseLong(houseId);
            } catch (NumberFormatException e) {
                Log.w(TAG, "gotHouseDetailPage invalid houseId = " + houseId);
                return;
            }
            intent.putExtra("ApartmentId", id);
            Log.d(TAG, "shouldOverrideUrlLoading houseId = " + id);
            this.context.startActivity(intent);
        }
    }

    @JavascriptInterface
    public static void sendPageOpenEvent(String name) {
        // Tracking calls forward their arguments unchanged to PageTracker; these overloads are
        // static and use no instance state.
        PageTracker.sendPageOpenEvent(name);
    }

    @JavascriptInterface
    public static void sendPageSpotEvent(String name, String event) {
        PageTracker.sendPageSpotEvent(name, event);
    }

    @JavascriptInterface
    public static void sendPageSpotEvent(String name, String event, boolean isAdInfo) {
        PageTracker.sendPageSpotEvent(name, event, isAdInfo);
    }

    @JavascriptInterface
    public static void sendInfoEvent(String name, String event, Map<String, Object> args) {
        PageTracker.sendInfoEvent(name, event, args);
    }


}
