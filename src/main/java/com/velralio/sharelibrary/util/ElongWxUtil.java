/*
 * Wraps the WeChat SDK around one static app id set by initialize. Every instance method builds a
 * fresh IWXAPI through creatWXApi for that id, so initialize must run before them. registerApp,
 * openWX and the install and support checks then act on that new instance.
 */
package com.velralio.sharelibrary.util;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The app's WeChat entry: initialize keeps the app id once at start-up; each call builds its
 * IWXAPI for that id.
 */
public class ElongWxUtil {

    /**
     * Null until initialize runs. creatWXApi(context) and registerApp pass it on as it is.
     */
    private static String sWxAppId;

    private static final ElongWxUtil INSTANCE = new ElongWxUtil();

    public static void initialize(String wxAppId) {
        sWxAppId = wxAppId;
    }

    public static String getWxAppId() {
        return sWxAppId;
    }

    public static ElongWxUtil getInstance() {
        return INSTANCE;
    }

    public IWXAPI creatWXApi(Context context) {
        return creatWXApi(context, sWxAppId);
    }

    public IWXAPI creatWXApi(Context context, String appId) {
        // The final true is the SDK's checkSignature flag.
        return WXAPIFactory.createWXAPI(context, appId, true);
    }

    public void registerApp(IWXAPI api) {
        api.registerApp(sWxAppId);
    }

    public void registerApp(Context context) {
        registerApp(creatWXApi(context));
    }

    public void wxApiHandleIntent(Context context, Intent intent, IWXAPIEventHandler handler) {
        creatWXApi(context).handleIntent(intent, handler);
    }

    public void openWX(Context context) {
        creatWXApi(context).openWXApp();
    }

    public boolean supportShareCircleOfFriends(Context context) {
        // Moment shares need at least the SDK's timeline level; an older WeChat reports a lower
        // supported level.
        return creatWXApi(context).getWXAppSupportAPI() >= Build.TIMELINE_SUPPORTED_SDK_INT;
    }

    public boolean installWeiXinApp(Context context) {
        return creatWXApi(context).isWXAppInstalled();
    }

    /**
     * Installed and new enough to take requests.
     */
    public boolean weixinUsable(Context context) {
        IWXAPI api = creatWXApi(context);
        // A supported API level of 0 or below counts as unusable even when WeChat is installed.
        return api.isWXAppInstalled() && api.getWXAppSupportAPI() > 0;
    }
}
