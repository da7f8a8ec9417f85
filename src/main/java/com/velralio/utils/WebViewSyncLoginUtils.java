/*
 * Keeps the User singleton and web view cookies in step with a login. Each request helper starts
 * from JSONInterfaceManager.buildPublicJSONGet and adds either a token to its Header object or a
 * card number at the top level. It then sends the request to AppConstants.SERVER_URL_USER through
 * JSONAsyncTask with the caller's listener. The update helpers write the answers into User and
 * announce the change with the login broadcast, while addDeviceID2Cookies writes the device id
 * into the cookie store for a page URL.
 */
package com.velralio.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.JSONAsyncTask;
import com.dp.android.elong.JSONInterfaceManager;
import com.dp.android.elong.Utils;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.base.BaseApplication;
import com.velralio.infrastructure.concurrent.BaseAsyncTaskListener;
import com.velralio.myelong.usermanager.User;

public class WebViewSyncLoginUtils {
    public static final String TAG = "BaseActivity";

    /**
     * The token is set before updateUserInfo, and Name is then written again from result with the
     * dynamic-login flag cleared. The broadcast comes last so receivers read the updated User. Any
     * exception stops before the broadcast and is only logged.
     */
    public static void updateUserInfo(Context context, JSONObject result,
            String accessToken) {
        try {
            User m_user = User.getInstance();
            m_user.setSessionToken(accessToken);
            m_user.updateUserInfo(result);

            m_user.setName(result.getString("Name"));
            m_user.setDynamicLogin(false);
            sendLoginBroadcast(context);
        } catch (Exception e) {
            LogWriter.logException(TAG, "", e);
        }
    }

    public static final String BROADCAST_ACTION_LOGIN = "com.dp.elong.broadcast.action.login";

    /**
     * 发送登录广播
     * 
     * @param context
     */
    public static void sendLoginBroadcast(Context context) {
        // The same intent goes out twice, system-wide through the given context and in-process
        // through LocalBroadcastManager on the application context, so receivers registered with
        // either get it.
        Intent intent = new Intent();
        intent.setAction(BROADCAST_ACTION_LOGIN);
        context.sendBroadcast(intent);

        LocalBroadcastManager lbm = LocalBroadcastManager
                .getInstance(BaseApplication.getContext());
        lbm.sendBroadcast(intent);
    }

    /**
     * 保存用户级别信息并发送登录广播
     */
    public static void processUserRankInfo(JSONObject obj, Activity activity) {
        // Repeats the two-way login broadcast of sendLoginBroadcast after storing the rank data,
        // using the activity for the system-wide send.
        User user = User.getInstance();
        user.setUserRankInfo(obj);
        Intent intent = new Intent();
        intent.setAction(BROADCAST_ACTION_LOGIN);
        activity.sendBroadcast(intent);

        LocalBroadcastManager lbm = LocalBroadcastManager
                .getInstance(BaseApplication.getContext());
        lbm.sendBroadcast(intent);
    }

    /**
     * 请求用户信息
     */
    public static void requestUserInfoByToken(Activity act, int requestType,
            String token, BaseAsyncTaskListener baseAsyncTaskListener) {
        JSONObject obj = JSONInterfaceManager.buildPublicJSONGet();
        JSONObject header;
        try {
            // The Header object is changed and put back into the request; on a JSONException the
            // method returns without starting the task, so the listener is never called.
            header = (JSONObject) obj.get("Header");
            header.put("SessionToken", token);
            obj.put("Header", header);
        } catch (JSONException e) {
            return;
        }
        JSONAsyncTask.execTask(act, requestType, AppConstants.SERVER_URL_USER,
                "userInfo", obj, baseAsyncTaskListener, 0, 0);

    }

    /**
     * 请求判断用户sessiontoken是否有效
     */
    public static void requestjudgeSessionTokenByToken(Activity act,
            int requestType, String token,
            BaseAsyncTaskListener baseAsyncTaskListener) {
        JSONObject obj = JSONInterfaceManager.buildPublicJSONGet();
        JSONObject header;
        try {
            header = (JSONObject) obj.get("Header");
            header.put("sessionToken", token);
            obj.put("Header", header);
        } catch (JSONException e) {
            return;
        }
        JSONAsyncTask.execTask(act, requestType, AppConstants.SERVER_URL_USER,
                "judgeSessionToken", obj, baseAsyncTaskListener, 0, 0);
    }

    /**
     * 获取用户级别信息
     */
    public static void requestUserRankInfo(Activity act, int requestType,
            BaseAsyncTaskListener baseAsyncTaskListener) {
        JSONObject obj = JSONInterfaceManager.buildPublicJSONGet();
        try {
            // The card number goes at the top level, not in Header, and the concatenation sends it
            // as a string, so 123 becomes "123".
            obj.put("cardNo", "" + User.getInstance().getCardNo());
        } catch (JSONException e) {
            return;
        }

        JSONAsyncTask.execTask(act, requestType, AppConstants.SERVER_URL_USER,
                "UserRankInfo", obj, baseAsyncTaskListener, 0, 0);
    }

    /**
     * 添加设备ID到cookie中
     * 
     * @param url
     */
    @SuppressLint("NewApi")
    public static void addDeviceID2Cookies(Activity context, String url) {

        try {
            // CookieSyncManager is touched before CookieManager is used; any exception from the
            // cookie calls is sent to the crash log instead of being thrown.
            CookieSyncManager.getInstance();
            CookieManager cookieManager = null;
            cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);

            String deviceID = Utils.getDeviceID(context);
            // The cookie carries the device id as H5CookieId and is scoped to the fixed domain
            // with Path=/, so every page under that domain sends it.
            cookieManager.setCookie(url, "H5CookieId=" + deviceID
                    + ";" + "domain=.travelapp.example;Path=/");

            // Below API 21 the cookie store is written out through CookieSyncManager.sync; from 21
            // on, CookieManager.flush does that.
            if (Build.VERSION.SDK_INT < 21) {
                CookieSyncManager.getInstance().sync();
            } else {
                CookieManager.getInstance().flush();
            }
        } catch (Exception e) {
            LogWriter.sendCrashLogToServer(e, 0);
        }
    }
}
