/*
 * Dispatches a URL string to a destination. Routes under the jump.app host and plain paths go to
 * AppPageRouter as app pages. Http(s) links and Base64 openURL links open the "openURL" web page
 * with a "url" extra. Payment and shopping schemes launch an installed app, chosen by package
 * name. Every public applyURL overload funnels into the five-argument form, which tests the
 * prefixes in a fixed order. goAppPage turns the first ':' into '?' when the URL has no query, and
 * gotoWeb wraps the caller's IntentInsert. registerAppRoute adds routes to AppPageRouter.
 */
package com.velralio.common.route;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.velralio.base.BaseApplication;
import com.velralio.base.utils.DeviceInfoUtil;
import com.velralio.common.route.interfaces.IRoute;
import com.velralio.common.route.interfaces.IntentInsert;

import java.net.URLDecoder;

/**
 * 外部页面跳转工具
 * <p>
 * 支持URL跳转，同其他中心交互
 */

public class ExtRouteCenter {
    public static final String ELONG_ROUTE_PARAMS = "ELONG_ROUTE_PARAMS";
    public static final String ELONG_PREFIX = "elong://";
    public static final String APP_PREFIX = "app://";
    //微信支付宝
    public static final String WX_PREFIX = "weixin://wap/pay";
    public static final String ALI_PREFIX = "alipays://";
    public static final String MQQ_PREFIX = "mqqapi://";
    //电商
    public static final String YHD_PREFIX = "yhd://";
    public static final String JD_PREFIX = "openapp.jdmobile://";
    public static final String TAOBAO_PREFIX = "taobao://";
    public static final String TBOPEN_PREFIX = "tbopen://";

    /**
     * gotourl: 特殊跳转标识：用于从其他协议传递过来的跳转，格式为gotourl:xxxxx,取后面的xxx部分来解析跳转
     */
    public static final String WEB_PREFIX = "gotourl:";

    public static final String ELONG_HOST = "jump.app/";

    /**
     * 打开webview的路由页面
     */
    public static final String ROUTE_WEB_VIEW = "openURL";

    /**
     * 业务层 uri 格式拼写跳转
     *
     * @param mActivity 跳转的activity
     * @param URL
     */
    public static void applyURL(Context mActivity, String URL) {
        // The short overloads do nothing for an empty URL or a null context. They never request a
        // result (false, 0). Callers of the five-argument form must pass a non-null URL
        // themselves.
        if (!TextUtils.isEmpty(URL) && mActivity != null) {
            applyURL(mActivity, URL, null, false, 0);
        }
    }

    /**
     * 带参数的URL跳转
     *
     * @param mActivity
     * @param URL
     * @param intentInsert
     */
    public static void applyURL(Context mActivity, String URL, final IntentInsert intentInsert) {
        if (!TextUtils.isEmpty(URL) && mActivity != null) {
            applyURL(mActivity, URL, intentInsert, false, 0);
        }
    }

    /**
     * @param mActivity
     * @param URL
     * @param intentInsert
     * @param isForResult
     * @param requestCode
     */
    public static void applyURL(Context mActivity, String URL, final IntentInsert intentInsert,
                                boolean isForResult, int requestCode) {
        String url;
        // The route prefixes are tested first, so a jump.app URL is never matched by the later
        // scheme checks.
        if (URL.startsWith(ELONG_PREFIX + ELONG_HOST) || URL.startsWith(APP_PREFIX + ELONG_HOST)) {
            if (URL.contains("openURL?")) {
                // split breaks at every '?', so sp[1] is only the text between the first and
                // second '?'. Every "url=" is removed from it, and the rest is Base64-decoded. Bad
                // Base64 throws IllegalArgumentException, which is printed, and no page opens.
                String[] sp = URL.split("\\?");
                if (sp.length > 1) {
                    try {
                        gotoWeb(mActivity, new String(Base64.decode(sp[1].replace("url=", ""), Base64.NO_WRAP)), intentInsert, isForResult, requestCode);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                if (URL.startsWith(ELONG_PREFIX)) {
                    url = URL.replace(ELONG_PREFIX + ELONG_HOST, "");
                } else {
                    url = URL.replace(APP_PREFIX + ELONG_HOST, "");
                }
                try {
                    // If decoding fails, the exception is printed and the undecoded path is routed
                    // as it is.
                    url = URLDecoder.decode(url, "UTF-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                goAppPage(mActivity, url, intentInsert, isForResult, requestCode);
            }
        } else if (URL.startsWith(WX_PREFIX)) {
            // These scheme branches ignore the context, intentInsert and request code, so no
            // result ever comes back from the launched app.
            startExternApp("com.tencent.mm", URL);
        } else if (URL.startsWith(ALI_PREFIX)) {
            startExternApp("com.eg.android.AlipayGphone", URL);
        } else if (URL.startsWith(MQQ_PREFIX)) {
            startExternApp("com.tencent.mobileqq", URL);
        } else if (URL.startsWith(YHD_PREFIX)) {
            startExternApp("com.thestore.main", URL);
        } else if (URL.startsWith(JD_PREFIX)) {
            startExternApp("com.jingdong.app.mall", URL);
        } else if (URL.startsWith(TAOBAO_PREFIX)) {
            startExternApp("com.taobao.taobao", URL);
        } else if (URL.startsWith(TBOPEN_PREFIX)) {
            startExternApp("com.taobao.taobao", URL);
        } else if (URL.startsWith(WEB_PREFIX)) {//其他协议符合的跳转
            if (URL.startsWith(WEB_PREFIX + "http")) {
                gotoWeb(mActivity, URL.replace(WEB_PREFIX, ""), intentInsert, isForResult, requestCode);
            } else {
                goAppPage(mActivity, URL.replace(WEB_PREFIX, ""), intentInsert, isForResult, requestCode);
            }
        } else if (URL.startsWith("http://") || URL.startsWith("https://")) {
            gotoWeb(mActivity, URL, intentInsert, isForResult, requestCode);
        } else {
            // Fallback for every other string: it is routed as an app page after any "gotourl:"
            // text is removed.
            goAppPage(mActivity, URL.replace(WEB_PREFIX, ""), intentInsert, isForResult, requestCode);
        }
    }

    /**
     * 启动第三方应用，仅在应用已安装时启动
     *
     * @param pkgName
     * @param URL
     */
    private static void startExternApp(String pkgName, String URL) {
        // If the package is not installed, nothing happens and the caller is not told.
        if (DeviceInfoUtil.isAppAvailable(pkgName)) {
            Intent mIntent = new Intent("android.intent.action.VIEW", Uri.parse(URL));
            // The activity is started from the application context, not an Activity, so Android
            // requires FLAG_ACTIVITY_NEW_TASK.
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApplication.getContext().startActivity(mIntent);
        }
    }

    /**
     * 打开webview页面
     *
     * @param mActivity
     * @param URL
     */
    private static void gotoWeb(Context mActivity, String URL, final IntentInsert intentInsert,
                                boolean isForResult, int requestCode) {
        final String url = URL;
        // The "url" extra is put before the caller's IntentInsert runs, so the caller can add to
        // it or overwrite it. If the intent is null, neither step runs.
        AppPageRouter.goAppPage(mActivity, "openURL", new IntentInsert() {
            @Override
            public void onIntent(Intent intent) {
                if (intent != null) {
                    intent.putExtra("url", url);
                    if (intentInsert != null) {
                        intentInsert.onIntent(intent);
                    }
                }
            }
        }, isForResult, requestCode);
    }

    /**
     * 伪协议的跳转在这里开始解析
     * 不含 ? 时 : ==> ?
     *
     * @param mActivity
     * @param URL
     * @param intentInsert
     * @param isForResult
     * @param requestCode
     */
    private static void goAppPage(Context mActivity, String URL, final IntentInsert intentInsert,
                                  boolean isForResult, int requestCode) {
        String apiUrlTemp = URL;
        // Example: "hotelDetail:hotelId=123" becomes "hotelDetail?hotelId=123". "a?b:c" stays
        // unchanged because it already has a query.
        if (!TextUtils.isEmpty(apiUrlTemp) && !apiUrlTemp.contains("?") && apiUrlTemp.contains(":")) {
            apiUrlTemp = apiUrlTemp.replaceFirst(":", "?");
        }
        AppPageRouter.goAppPage(mActivity, apiUrlTemp, intentInsert, isForResult, requestCode);
    }

    /**
     * 注册APP的router
     *
     * @param iRoute
     */
    public static void registerAppRoute(IRoute iRoute) {
        AppPageRouter.addAppRoute(iRoute);
    }

}
