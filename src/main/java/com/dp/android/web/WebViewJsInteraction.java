/*
 * Bridges a WebView page and the native app. Page script calls the public @JavascriptInterface
 * methods with the name of a JS callback function and usually a JSON string, and every answer goes
 * back through callbackJs, which first offers it to an optional IHybridCallBack and otherwise
 * evaluates callback('escaped result') in the WebView. Most bridge methods post their work to a
 * Handler built in the constructor, so activity and UI calls run on that looper rather than on the
 * thread that delivered the call. Work that finishes later, such as permission prompts and
 * activities started for a result, parks the callback in callbackMap under a key derived from the
 * request code. onPermissionsGranted, onPermissionsDenied and onActivityResult pop it again, so
 * the host activity has to forward those events here. Navigation that needs a login stores its
 * destination in the login fields, opens the login page and replays the destination in
 * goToAndroidNativePageByHistory when that result returns.
 */
package com.dp.android.web;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.IllegalNaviArgumentException;
import com.baidu.mapapi.navi.NaviParaOption;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.R;
import com.dp.android.elong.RouteConfig;
import com.dp.android.elong.Utils;
import com.dp.android.elong.crash.LogWriter;
import com.dp.android.elong.mantis.Mantis;
import com.dp.android.elong.wxapi.WXUtil;
import com.dp.android.hybridge.IHybridCallBack;
import com.dp.android.plugin.PluginUiHelper;
import com.velralio.abtest.ABTTools;
import com.velralio.activity.hotel.global.GlobalHotelSearchFilterEntity;
import com.velralio.activity.hotel.global.IHotelListV2Req;
import com.velralio.activity.others.DiscoveryHotelWebViewActivity;
import com.velralio.activity.others.PhotoAlbumActivity;
import com.velralio.activity.others.TabHomeActivity;
import com.velralio.activity.others.WebViewActivity;
import com.velralio.android.tracelessdot.SaviorRecorder;
import com.velralio.base.BaseApplication;
import com.velralio.base.entity.IELongKeep;
import com.velralio.base.utils.LogUtil;
import com.velralio.common.route.ExtRouteCenter;
import com.velralio.common.utils.AppInfoUtil;
import com.velralio.comp_service.router.Router;
import com.velralio.comp_service.service.ITransferService;
import com.velralio.entity.AppLocation;
import com.velralio.entity.ApptojsLocationResult;
import com.velralio.entity.ApptojsLoginResult;
import com.velralio.entity.Coords;
import com.velralio.entity.DeviceData;
import com.velralio.entity.JSDeviceData;
import com.velralio.entity.LatlongInfo;
import com.velralio.entity.LocationData;
import com.velralio.entity.LocationInfo;
import com.velralio.entity.LoginData;
import com.velralio.entity.MemberInfo;
import com.velralio.entity.ShareContent;
import com.velralio.entity.TrackInfo;
import com.velralio.entity.hotel.FastFilterIns;
import com.velralio.entity.hotel.HotelDetailsResponse;
import com.velralio.entity.hotel.HotelInfoRequestParam;
import com.velralio.entity.hotel.HotelSearchParam;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.RequestExecutor;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.api.ReqType;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.IResponseCallback;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.lib.common.entity.FlightSearchListEntity;
import com.velralio.lib.common.entity.teflight.GoToFlightPageList;
import com.velralio.myelong.usermanager.User;
import com.velralio.paymentimpl.DefaultPaymentCounterImpl;
import com.velralio.paymentimpl.TrainPaymentCounterImpl;
import com.velralio.sharelibrary.ElongShareUtil;
import com.velralio.sharelibrary.ElongShareWXType;
import com.velralio.sharelibrary.ui.ElongShareLinkAddMsgUI;
import com.velralio.sharelibrary.ui.ElongShareUI;
import com.velralio.sharelibrary.util.ElongShareDic;
import com.velralio.sharelibrary.util.ShareParam;
import com.velralio.utils.BDLocationManager;
import com.velralio.utils.BDMapUtils;
import com.velralio.utils.Bimp;
import com.velralio.utils.CalendarUtils;
import com.velralio.utils.CityDataUtil;
import com.velralio.utils.DateTimeUtils;
import com.velralio.utils.GlobalHotelChannelId;
import com.velralio.utils.MVTTools;
import com.velralio.utils.RNH5CommonStorage;
import com.velralio.utils.ShareUtils;
import com.velralio.utils.StringUtils;
import com.velralio.utils.permissions.AppSettingsDialog;
import com.velralio.utils.permissions.ElongPermissions;
import com.velralio.utils.rnbizconfig.RNBusinessConfigUtils;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Implements ElongPermissions.PermissionCallbacks so that the outcome of each permission prompt
 * issued through requestPermissions comes back to onPermissionsGranted or onPermissionsDenied with
 * the same request code. Those methods use the code to find the parked JS callback.
 */
public class WebViewJsInteraction implements ElongPermissions.PermissionCallbacks, IELongKeep {

    public static final String TAG = "WebViewJsInteraction";

    /**
     * Each constructor call overwrites this static reference with the newest instance. Any code
     * that reads it statically therefore reaches whichever bridge was built last, not necessarily
     * the one attached to the visible page.
     */
    public static WebViewJsInteraction jsInteraction;

    /**
     * Holds state between a bridge call and its later completion. locationGet, weixinOuthor,
     * shareWx and takeMeTo store the JS callback here, and takeMeTo_call and takeMeTo_call_error
     * read the callback and parameter back from it.
     */
    public WebViewClientImpl webViewClientImpl;

    /**
     * Callback for flows whose result is not matched through callbackMap. share and the photo
     * popup store it with setCallBack, and other code reads it back through getCallBack.
     */
    private String mCallBack;

    public Context context;

    /**
     * Static flag that share() sets before showing the share list. Within this class it is only
     * ever set to true.
     */
    public static boolean isShareToJs = false;

    public static boolean isNeedAuth = true;

    /**
     * Request code used by pay(). handleResult treats it exactly like REQUESTCODE_COMMON_PAY. Its
     * value equals RP_LOCATION_GETAPPLOCATION, but the two never meet in callbackMap because one
     * is keyed with the request-code prefix (reqcode_3001) and the other with the permission
     * prefix (premiss_3001).
     */
    public static final int REQUESTCODE_PAY = 3001;

    /**
     * Request code that gotoLogin uses. When the result for this code arrives, handleResult
     * replays the destination that was recorded before login was required.
     */
    public static final int ACTIVITY_LOGIN = 16;
    /**
     * 回调key前缀
     */
    public final static String keyPrefix = "elmk_"; //js_bridge
    /**
     * Prefix for callbackMap and paramsMap entries that belong to permission requests. For
     * example, permission code 3000 is stored under premiss_3000.
     */
    public final static String keyPresionPrefix = "premiss_"; //js_bridge
    /**
     * Prefix for entries that belong to activities started for a result. For example, request code
     * 5001 is stored under reqcode_5001, so it cannot clash with a permission entry that has the
     * same number.
     */
    private final static String keyRequestCodePrefix = "reqcode_"; //js_bridge
    /**
     * Counter behind getUUId. It starts at 0 and is incremented before use, so the first generated
     * key is elmk_1.
     */
    private long idIndex;

    /**
     * Pending JS callback names, keyed by generated id, permission key or request-code key. Adding
     * ignores a null key or function, and popping removes the entry, so each parked callback is
     * delivered at most once through this map.
     */
    private ConcurrentHashMap<String, String> callbackMap = new ConcurrentHashMap<String, String>();
    /**
     * Extra values that must survive a permission or activity round trip, keyed the same way as
     * callbackMap. getAppLocation stores its locationAlert flag here for onPermissionsGranted to
     * read.
     */
    private ConcurrentHashMap<String, String> paramsMap = new ConcurrentHashMap<String, String>();

    /**
     * Request codes for activities started through startActivityForResult. handleResult chooses
     * its branch by comparing the returned code against these constants.
     */
    private final static int RCODE_ACTIVITY_LOGOUT = 5000;
    public final static int RCODE_ACTIVITY_LOGIN = 5001;
    private final static int RCODE_ACTIVITY_LOGIN_FORAPPPAGE = 5002;


    /**
     * Contact-picker request started by getTelephone. The chosen contact comes back through
     * handleResult.
     */
    private final static int REQUESTCODE_CONTRACT = 5003;

    /**
     * Request code used by commonPay. Its result is reported through onPayResult, the same way as
     * REQUESTCODE_PAY.
     */
    public final static int REQUESTCODE_COMMON_PAY = 5004;

    /**
     * Request code used by trainPay. A RESULT_OK result counts as paid and anything else as
     * failed.
     */
    private final static int REQUESTCODE_TRAIN_PAY = 5005;


    /**
     * Empty file that photo() creates for the camera to write into. It is exposed to other code
     * through getFile and setFile.
     */
    private File file;
    private WebView webView;
    public Handler handler;
    /**
     * Full path of the most recent camera target, in the form saveDir/<millis>.jpg.
     */
    private String fileName;
    /**
     * Folder under external storage where photo() places camera output. It is computed once, in
     * the constructor.
     */
    private String saveDir;

    /**
     * 记录登录后的跳转信息，登录成功后由goToAndroidNativePageByHistory读取
     */
    private String loginParam;
    /**
     * Kind of destination that goToAndroidNativePageByHistory replays after login. It is null when
     * nothing is pending and is reset to null after every replay attempt.
     */
    private GoToType loginGotoType;
    /**
     * RouteConfig of the plugin page to open after login. Only the MyElongNative case reads it.
     */
    private RouteConfig loginPage;
    /**
     * Typed intent extras for the pending destination. Every replay case except RNMyElongFavorite
     * reads them, and they are cleared together with the type after the replay.
     */
    private List<LoginPageParam> loginPageParams;
    /**
     * Activity class for a pending TrunkPage destination.
     */
    private Class loginClass;
    /**
     * Set by shareWx. WxShareNeedCallbackBroadCastReceiver sends its broadcast result to this
     * callback, so only the latest shareWx call is answered.
     */
    private String wxShareCallback;

    /**
     * Raw share JSON that share() stores for non-63 types. Other code reads it back through
     * getParam.
     */
    private String tempparam;

    /**
     * Callback that onContractResult answers and then clears. handleResult's contact branch uses
     * the popped request-code callback instead of this field.
     */
    private String contractCallback;

    /**
     * When set, callbackJs offers every result to this callback first. JavaScript is evaluated in
     * the WebView only if the callback returns false.
     */
    private IHybridCallBack hybridCallback;

    /**
     * Registers this instance as the static jsInteraction and creates the Handler on the calling
     * thread. Construction therefore decides which looper runs all posted bridge work. saveDir is
     * resolved once, from external storage, at this point.
     */
    public WebViewJsInteraction(WebView webView, Context context, WebViewClientImpl wc) {
        jsInteraction = this;
        this.webView = webView;
        this.context = context;
        this.webViewClientImpl = wc;
        handler = new Handler();
        saveDir = Environment.getExternalStorageDirectory() + "/Elong/Photo";
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public String getParam() {
        return tempparam;
    }

    public void setParam(String param) {
        this.tempparam = param;
    }

    public String getCallBack() {
        return mCallBack;
    }

    public void setCallBack(String callBack) {
        this.mCallBack = callBack;
    }

    /**
     * Maximum number of pictures the album may return. showPhoto sets it, with a default of 5 when
     * maxNum is absent or not an integer.
     */
    public int getPictureNum() {
        return pictureNum;
    }

    public void setPictureNum(int pictureNum) {
        this.pictureNum = pictureNum;
    }

    private int pictureNum;

    /**
     * UI helper supplied by the host. When it is null, getPluginUIHelper falls back to a lazily
     * created default helper.
     */
    private PluginUiHelper mPluginUIHelper;
    private PluginUiHelper mDefaultPluginUIHelper;

    /**
     * Stricter than User.isLogin alone: it also requires a non-empty session token, so a user
     * flagged as logged in but with an empty token counts as logged out here. The navigation
     * helpers further down call User.isLogin directly instead of this method.
     */
    private boolean isLogin() {
        boolean result = false;
        if (User.getInstance() != null) {
            if (User.getInstance().isLogin()) {
                String sesstionToken = User.getInstance().getSessionToken();
                if (!StringUtils.isEmpty(sesstionToken)) {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * Returns the injected helper when one is set. Otherwise it creates the default helper once
     * and reuses it on later calls.
     */
    private PluginUiHelper getPluginUIHelper() {
        PluginUiHelper result = null;
        if (mPluginUIHelper != null) {
            result = mPluginUIHelper;
        } else {
            if (mDefaultPluginUIHelper == null) {
                mDefaultPluginUIHelper = new TravelUiHelper();
            }
            result = mDefaultPluginUIHelper;
        }
        return result;
    }

    public void setPluginUIHelper(PluginUiHelper uihelper) {
        this.mPluginUIHelper = uihelper;
    }

    public void setHybridCallback(IHybridCallBack callback) {
        hybridCallback = callback;
    }

    /**
     * Increments idIndex before building the key, so consecutive calls return elmk_1, elmk_2 and
     * so on. The ids are unique only within one instance.
     */
    private String getUUId() {
        idIndex++;
        return keyPrefix + idIndex;
    }

    /**
     * Generates a fresh id, stores the function under it and returns the id, so the caller can pop
     * the function later.
     */
    public String putCallBackFunction(String function) {
        String id = getUUId();
        putCallBackFunction(id, function);
        return id;
    }

    /**
     * 添加一个js回调方法
     *
     * @param key
     * @param function
     */
    public void
    putCallBackFunction(String key, String function) {
        // A null key or null function is silently ignored, which leaves any earlier entry for that
        // key untouched.
        if (key != null && function != null) {
            callbackMap.put(key, function);
        }
    }

    /**
     * Removes and returns the stored callback. A second pop for the same key, or a pop with a null
     * key, returns null.
     */
    public String popCallBackFunction(String key) {
        String function = null;
        if (key != null) {
            function = callbackMap.remove(key);
        }
        return function;
    }

    /**
     * 权限请求回调的key
     *
     * @param prcode 权限请求的requestcode
     */
    private String getPermissionKey(int prcode) {
        return keyPresionPrefix + prcode;
    }

    /**
     * Same shape as getPermissionKey but with the request-code prefix. A permission request and an
     * activity request that share a number therefore map to different entries.
     */
    private String getRequestCodeKey(int prcode) {
        return keyRequestCodePrefix + prcode;
    }

    /**
     * Unlike putCallBackFunction, this passes straight to ConcurrentHashMap, whose put rejects a
     * null key or value with a NullPointerException.
     */
    public void putParam(String key, String value) {
        paramsMap.put(key, value);
    }

    public String popParam(String key) {
        String result = null;
        if (key != null) {
            result = paramsMap.remove(key);
        }
        return result;
    }


    /**
     * Checks only the fine location permission. locationGet and getAppLocation both use it to
     * decide whether to prompt the user.
     */
    public boolean hasLocationPermission() {
        return ElongPermissions.hasPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION);
    }


    /**
     * Pops the callback and the stored parameter under the permission key before branching, so
     * both entries are cleared whichever case runs. Codes other than the two location codes are
     * consumed and dropped without any reply.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        String callback = popCallBackFunction(getPermissionKey(requestCode));
        String param = popParam(getPermissionKey(requestCode));
        switch (requestCode) {
            case RP_LOCATION_LOCATIONGET:
                locationGet_call(callback);
                break;
            case RP_LOCATION_GETAPPLOCATION:
                // For RP_LOCATION_GETAPPLOCATION, only the exact string "true" stored by
                // getAppLocation turns this flag on. The flag is passed as requestLoactionData's
                // first argument, which controls whether the loading indicator is shown.
                boolean isShowAlert = false;
                if (param != null) {
                    if (param.equals("true")) {
                        isShowAlert = true;
                    }
                }
                requestLoactionData(isShowAlert, callback);
                break;
        }
    }

    /**
     * Also pops both the callback and the parameter, so a denied request leaves nothing behind in
     * either map.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        String callback = popCallBackFunction(getPermissionKey(requestCode));
        popParam(getPermissionKey(requestCode));
        switch (requestCode) {
            case RP_LOCATION_LOCATIONGET:
            case RP_LOCATION_GETAPPLOCATION:
                // When the user has chosen not to be asked again, the system prompt can no longer
                // appear, so a dialog offers to open the app settings page instead. In every case
                // the page still receives an error reply below.
                if (ElongPermissions.somePermissionPermanentlyDenied((Activity) context, perms)) {
                    new AppSettingsDialog.Builder((Activity) context)
                            .setRationale("您已关闭了定位 访问权限，为了保证功能的正确使用，请前往系统设置页面开启")
                            .setTitle("应用需要授权")
                            .setThemeResId(android.R.style.Theme_DeviceDefault_Light_Dialog)
                            .setNegativeButton(android.R.string.cancel)//设置取消按钮文字
                            .setPositiveButton(android.R.string.ok)
                            .build()
                            .show();
                }
                // locationGet expects the location-shaped error object, while getAppLocation
                // receives a plain error with a message. The request code is checked here to pick
                // the right shape.
                if (requestCode == RP_LOCATION_LOCATIONGET)
                    locationGet_call_error(callback);
                else
                    callbackJsError(callback, "权限拒绝");
                break;
        }
    }

    /**
     * Stores the JS callback under the request-code key before launching, so onActivityResult can
     * find it however quickly the result arrives. The plugin helper gets the first chance to
     * launch; only if it returns false is the context used directly as an Activity.
     */
    public void startActivityForResult(Intent data, int requestCode, String jscallback) {
        putCallBackFunction(getRequestCodeKey(requestCode), jscallback);
        boolean isdone = getPluginUIHelper().startActivityForResult(context, data, requestCode);
        if (!isdone && context != null) {
            ((Activity) context).startActivityForResult(data, requestCode);
        }
    }

    /**
     * Parks the callback under the permission key and hands the prompt to the plugin helper. The
     * outcome returns through onPermissionsGranted or onPermissionsDenied with the same request
     * code.
     */
    public void requestPermissions(String callback, Activity host, String rationale, int requestCode, String... perms) {
        putCallBackFunction(getPermissionKey(requestCode), callback);
        getPluginUIHelper().requestPermissions(host, rationale, requestCode, perms);
    }

    /**
     * Must be called from the host activity's own result handling. It pops the callback stored by
     * startActivityForResult, so a repeated result for the same code finds null.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.d(TAG, "onActivityResult requestCode=" + requestCode);
        String callback = popCallBackFunction(getRequestCodeKey(requestCode));
        handleResult(requestCode, resultCode, data, callback);
    }

    /**
     * Dispatches on request code. Codes that no branch covers, such as the camera (6) and album
     * (7) codes, fall through and do nothing, because those activities are started directly on the
     * host and never park a callback here.
     */
    private void handleResult(int requestCode, int resultCode, Intent data, String pcallback) {
        popParam(getRequestCodeKey(requestCode));
        // Both logout outcomes report "error":"yes". Only the data message differs, so page script
        // has to read data to tell success from failure.
        if (requestCode == RCODE_ACTIVITY_LOGOUT) {
            if (resultCode == Activity.RESULT_OK) {
                callbackJs(pcallback, "{\"error\":\"yes\",\"data\":\"您已成功登出\"}");
            } else {
                callbackJs(pcallback, "{\"error\":\"yes\",\"data\":\"登出失败\"}");
            }
        } else if (requestCode == RCODE_ACTIVITY_LOGIN_FORAPPPAGE) {
            // Login was opened for a pending page, so this continues to the recorded destination
            // without checking resultCode.
            goToAndroidNativePageByHistory(pcallback);
        } else if (requestCode == RCODE_ACTIVITY_LOGIN) {
            // Re-checks the login state instead of trusting resultCode. On success the session
            // token and the card number, converted to text, go back with error 0.
            if (isLogin()) {
                ApptojsLoginResult result = new ApptojsLoginResult();
                result.setError(0);
                LoginData loginData = new LoginData();
                loginData.setSession_token(User.getInstance().getSessionToken());
                loginData.setCardno(User.getInstance().getCardNo() + "");
                result.setData(loginData);
                String param = JSON.toJSONString(result);
                callbackJs(pcallback, param);
            } else {
                ApptojsLoginResult result = new ApptojsLoginResult();
                result.setError(1);
                result.setMsg("登录失败");
                callbackJs(pcallback, JSON.toJSONString(result));
            }
        } else if (requestCode == REQUESTCODE_CONTRACT) {
            // Result of getTelephone's contact picker. A null contact or an empty phone number
            // produces the failure message; otherwise the reply carries the name and phone number.
            JsContact contact = WebUtils.getContactPhone(context, data);
            if (contact != null && !TextUtils.isEmpty(contact.phoneNum)) {
                JSONObject obj = new JSONObject();
                obj.put("error", 0);
                JSONObject dataObj = new JSONObject();
                dataObj.put("name", contact.name);
                dataObj.put("phoneNum", contact.phoneNum);
                obj.put("data", dataObj);
                callbackJs(pcallback, obj.toJSONString());
            } else {
                callbackJsError(pcallback, "获取联系人信息失败");
            }
        } else if (requestCode == REQUESTCODE_COMMON_PAY || requestCode == REQUESTCODE_PAY) {
            // RESULT_OK means the payment succeeded. Any other code, including a cancelled payment
            // counter, is reported as a failure by onPayResult.
            boolean paySuccess;
            if (resultCode == Activity.RESULT_OK) {
                paySuccess = true;
            } else {
                paySuccess = false;
            }
            onPayResult(paySuccess, pcallback);
        } else if (requestCode == REQUESTCODE_TRAIN_PAY) {
            boolean paySuccess;
            if (resultCode == Activity.RESULT_OK) {
                paySuccess = true;
            } else {
                paySuccess = false;
            }
            onPayResult(paySuccess, pcallback);
        } else if (requestCode == ACTIVITY_LOGIN) {
            // Result of gotoLogin. The stored destination is replayed whatever the login outcome.
            goToAndroidNativePageByHistory(pcallback);
        }
    }

    /**
     * Forwards to the hosting WebViewActivity on the handler thread. In any other host the call is
     * ignored and the callback never fires.
     */
    @JavascriptInterface
    public void loadNeedLoginURL(final String callback, final String url) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                LogUtil.i(TAG, callback);
                if (context instanceof WebViewActivity) {
                    ((WebViewActivity) context).loadNeedLoginURL(callback, url);
                }
            }
        });
    }

    /**
     * 账号登出
     *
     * @param callback
     * @param params
     */
    @JavascriptInterface
    public void accountLogout(final String callback, String params) {
        // A user who is not logged in gets an answer immediately. Otherwise the account page opens
        // with comefrom=from_webview under RCODE_ACTIVITY_LOGOUT, and handleResult reports the
        // outcome later. A missing plugin produces the generic error.
        handler.post(new Runnable() {
            public void run() {

                if (!isLogin()) {
                    callbackJs(callback, "{\"error\":\"yes\",\"data\":\"您暂未登录\"}");
                } else {
                    try {
                        Intent logoutIntent = Mantis.getPluginIntent(
                                context,
                                RouteConfig.MyElongActivity.getPackageName(),
                                RouteConfig.MyElongActivity.getAction());
                        logoutIntent.putExtra("comefrom", "from_webview");
                        startActivityForResult(logoutIntent, RCODE_ACTIVITY_LOGOUT,
                                callback);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                        callbackJsError(callback);
                    }
                }
            }
        });
    }

    /**
     * Ignores params and delegates to the single-argument form.
     */
    @JavascriptInterface
    public void accountLogin(final String callback, String params) {
        accountLogin(callback);
    }

    /**
     * 账号登录
     *
     * @param callback
     */
    @JavascriptInterface
    public void accountLogin(final String callback) {
        // The two web activity hosts run their own login flow. In any other host, a logged-in user
        // gets the token and card number at once; otherwise the login plugin opens under
        // RCODE_ACTIVITY_LOGIN, and handleResult answers after it returns.
        handler.post(new Runnable() {
            public void run() {
                LogUtil.i(TAG, callback);
                if (context instanceof WebViewActivity) {
                    ((WebViewActivity) context).jsToAppLogin(callback);
                } else if (context instanceof DiscoveryHotelWebViewActivity) {
                    ((DiscoveryHotelWebViewActivity) context).jsToAppLogin(callback);

                } else {
                    if (isLogin()) {
                        ApptojsLoginResult result = new ApptojsLoginResult();
                        result.setError(0);
                        LoginData loginData = new LoginData();
                        loginData.setSession_token(User.getInstance().getSessionToken());
                        loginData.setCardno(User.getInstance().getCardNo() + "");
                        result.setData(loginData);
                        String finalresult = JSON.toJSONString(result);
                        callbackJs(callback, finalresult);
                    } else {
                        Intent intent = null;
                        try {
                            intent = Mantis.getPluginIntent(context, RouteConfig.LoginActivity.getPackageName(), RouteConfig.LoginActivity.getAction());
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                        startActivityForResult(intent, RCODE_ACTIVITY_LOGIN, callback);

                    }
                }
            }


        });
    }

    /**
     * 获取会员信息
     */
    @JavascriptInterface
    public void getMemberInfo(final String callback, String params) {
        getMemberInfo(callback);
    }

    /**
     * 获取会员信息，未登录时回调错误
     */
    @JavascriptInterface
    public void getMemberInfo(final String callback) {
        // Copies the profile fields from User into MemberInfo, including the session token, with
        // the card number converted by String.valueOf. A caller who is not logged in gets an error
        // with a fixed message.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isLogin()) {
                    User user = User.getInstance();
                    MemberInfo info = new MemberInfo();
                    info.setEmail(user.getEmail());
                    info.setHeadImg(user.getPortraitUrl());
                    info.setMobile(user.getPhoneNo());
                    info.setUserName(user.getNickName());
                    info.setTrueName(user.getName());
                    info.setCardNo(String.valueOf(user.getCardNo()));
                    info.setSessionToken(user.getSessionToken());
                    callbackJs(callback, JSONObject.toJSONString(info));
                } else {
                    callbackJsError(callback, "未登录");
                }
            }
        });

    }

    @JavascriptInterface
    public void accountGet(final String callback, String params) {
        accountGet(callback);
    }

    /**
     * 获取sessiontoken
     */
    @JavascriptInterface
    public void accountGet(final String callback) {
        // Only the two web activity hosts answer this call. In any other host no callback is sent.
        handler.post(new Runnable() {
            @Override
            public void run() {
                LogUtil.i(TAG, callback);
                if (context instanceof WebViewActivity) {
                    ((WebViewActivity) context).jsToAppgetSessionToken(callback);
                } else if (context instanceof DiscoveryHotelWebViewActivity) {
                    ((DiscoveryHotelWebViewActivity) context).jsToAppgetSessionToken(callback);
                }
            }
        });
    }

    /**
     * 设置多按钮
     */
    @JavascriptInterface
    public void setNavbar(final String callback, final String param) {
        // Expects {data:[{key,...}]}. An empty string, or a missing or empty data array, returns
        // before anything is reset, so the current bar stays exactly as it was.
        handler.post(new Runnable() {
            @Override
            public void run() {
                LogUtil.i(TAG, param);
                if (StringUtils.isEmptyJSONString(param)) {
                    return;
                }
                try {
                    JSONObject parse = (JSONObject) JSONObject.parse(param);
                    JSONArray arr = parse.getJSONArray("data");
                    if (arr == null || arr.size() < 1) {
                        return;
                    }
                    int len = arr.size();
                    // Clears the title and hides the home, share and right-text buttons first. Any
                    // item not listed in this call therefore ends up hidden.
                    if (context instanceof WebViewActivity) {
                        ((WebViewActivity) context).setHeader("");
                        ((WebViewActivity) context).goneHomeBtn();
                        ((WebViewActivity) context).goneShareBtn();
                        ((WebViewActivity) context).goneRightTextButton();
                    }

                    // Keys are matched exactly. title uses content; push2H5 uses content as the
                    // label and url as the target; unknown keys are skipped. Later items can
                    // overwrite earlier ones, for example a second title entry.
                    for (int i = 0; i < len; i++) {
                        JSONObject item = arr.getJSONObject(i);
                        String key = item.getString("key");
                        if ("title".equals(key)) {
                            if (context instanceof WebViewActivity) {
                                ((WebViewActivity) context).setHeader(item.getString("content"));
                            }
                        } else if ("home".equals(key)) {
                            if (context instanceof WebViewActivity) {
                                ((WebViewActivity) context).showHomeBtn();
                            }
                        } else if ("share".equals(key)) {
                            if (context instanceof WebViewActivity) {
                                ((WebViewActivity) context).showShareBtn();
                            }
                        } else if ("push2H5".equals(key)) {
                            if (context instanceof WebViewActivity) {
                                ((WebViewActivity) context).showRightTextButton(item.getString("content"), item.getString("url"));
                            }
                        }
                    }
                } catch (Exception e) {
                    // Malformed JSON, or a data element that is not an object, ends here, and the
                    // page gets the generic error.
                    LogWriter.logException("", "", e);
                    callbackJsError(callback);
                }

            }
        });
    }

    @JavascriptInterface
    public void locationGet(final String callback, String params) {
        locationGet(callback);
    }

    /**
     * 地理位置
     */
    final private static int RP_LOCATION_LOCATIONGET = 3000;

    /**
     * Also stores the callback on webViewClientImpl. Without the permission, the callback is
     * parked under premiss_3000 and answered from the permission callbacks. Outside an Activity
     * host nothing happens at all.
     */
    @JavascriptInterface
    public void locationGet(final String callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                webViewClientImpl.setCallback(callback);
                if (context instanceof Activity) {
                    if (!hasLocationPermission()) {
                        requestPermissions(callback, (Activity) context, "请求获取地址权限", RP_LOCATION_LOCATIONGET, Manifest.permission.ACCESS_FINE_LOCATION);
                    } else {
                        locationGet_call(callback);
                    }
                }
            }
        });
    }

    /**
     * Reports the last fix held by BDLocationManager rather than requesting a new one. The time
     * field records when this method runs, not when the fix was taken, and the accuracy field
     * carries the fix radius.
     */
    public void locationGet_call(String callback) {
        LogUtil.i(TAG, callback);
        ApptojsLocationResult result = new ApptojsLocationResult();
        if (BDLocationManager.getInstance().isLocateSuccess()) {
            result.setError(0);
            result.setMsg(null);
            LocationData location = new LocationData();
            location.setTime(System.currentTimeMillis());
            Coords coords = new Coords();
            coords.setAccuracy(BDLocationManager.getInstance().mCurrentLocation.getRadius());
            coords.setLatitude(BDLocationManager.getInstance().mCurrentLocation.getLatitude());
            coords.setLongitude(BDLocationManager.getInstance().mCurrentLocation.getLongitude());
            location.setCoords(coords);
            result.setLocationData(location);
        } else {
            // There is no successful fix, so the reply carries error 1 with a null locationData.
            result.setError(1);
            result.setMsg("unreadable");
            result.setLocationData(null);
        }
        String param = JSON.toJSONString(result);
        LogUtil.i(TAG, param);
        callbackJs(callback, param);
    }


    /**
     * Same failure shape as the else branch of locationGet_call. It is used when the location
     * permission is denied.
     */
    public void locationGet_call_error(String callback) {
        LogUtil.i(TAG, callback);
        ApptojsLocationResult result = new ApptojsLocationResult();
        result.setError(1);
        result.setMsg("unreadable");
        result.setLocationData(null);
        String param = JSON.toJSONString(result);
        callbackJs(callback, param);
    }

    /**
     * A requestUserInfo value of "1" or "true" sets the global AppConstants.needUserInfo, any
     * other value clears it, and a null param leaves it untouched. WXUtil then starts the
     * authorization, and the callback waits on webViewClientImpl for the result.
     */
    @JavascriptInterface
    public void weixinOuthor(final String callback, final String param) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                webViewClientImpl.setCallback(callback);
                if (param != null) {
                    JSONObject json = JSONObject.parseObject(param);
                    if (json != null) {
                        String request = json.getString("requestUserInfo");
                        if ("1".equals(request) || "true".equals(request)) {
                            AppConstants.needUserInfo = true;
                        } else {
                            AppConstants.needUserInfo = false;
                        }
                    }
                }
                WXUtil.Outhor(context);
            }
        });
    }

    /**
     * Replaced with a new instance on every shareWx call. Its onReceive answers wxShareCallback.
     */
    private WxShareNeedCallbackBroadCastReceiver wxShareNeedCallbackBroadCastReceiver;

    /**
     * Remembers the callback in wxShareCallback and on webViewClientImpl, and the share content on
     * webViewClientImpl, before showing the share dialog. The host's launch intent is read for
     * isFromSendBounds, and this method only ever sets WXUtil's flag to true, never back to false.
     */
    @JavascriptInterface
    public void shareWx(final String callback, final String param) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                wxShareNeedCallbackBroadCastReceiver = new WxShareNeedCallbackBroadCastReceiver();

                new IntentFilter("wxShare_hybrid_needCallback");
                wxShareCallback = callback;
                LogUtil.i(TAG, callback);

                boolean isSendBounds = ((Activity) context).getIntent().getBooleanExtra("isFromSendBounds", false);
                if (isSendBounds) {
                    WXUtil.isComeFromSendBounds = true;
                }
                webViewClientImpl.setShareContent(param);
                webViewClientImpl.setCallback(callback);
                WXUtil.shareHongbaoToWeiXinDialog(context, param, webViewClientImpl);
            }
        });
    }

    /**
     * platformType chooses the flow. "0" shares straight to a WeiXin chat session; "1" shows a
     * panel limited to the friend session; "2" adds QQ, copy and SMS; "3" offers only the friend
     * circle. Any other value does nothing and sends no callback.
     */
    @JavascriptInterface
    public void shareAll(final String callback, final String params) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                final ShareParam shareParam = JSONObject.parseObject(params, ShareParam.class);
                //分享到微信
                if ("0".equals(shareParam.platformType)) {
                    if (ElongShareUtil.getInstance().installWeiXinApp(context)) {
                        try {
                            // Runs on a new thread because the thumbnail may have to be downloaded
                            // from a URL.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // Round-trips shareDic through JSON so that whatever type the
                                    // parser produced becomes an ElongShareDic.
                                    ElongShareDic shareDic = JSON.parseObject(JSON.toJSONString(shareParam.shareDic), ElongShareDic.class);
                                    Bitmap bmp;
                                    // An empty thumbnail URL, or any failure while downloading it,
                                    // falls back to the bundled icon, so a bitmap is always
                                    // available for the share.
                                    if (TextUtils.isEmpty(shareDic.shareThumbImageUrl)) {
                                        bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.need_shared_icon);
                                    } else {
                                        try {
                                            bmp = Bimp.decodeUrl(shareDic.shareThumbImageUrl);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.need_shared_icon);
                                        }
                                    }
                                    String transaction;
                                    // The transaction tag depends on the host activity's class
                                    // name: three hotel order screens use the experience tag and
                                    // every other host uses the plain webpage tag. A non-empty
                                    // needCallback overrides both choices.
                                    if (context.getClass().getName().equals("com.velralio.android.hotel.activity.HotelOrderDetailsActivity")
                                            || (context.getClass().getName().equals("com.velralio.android.hotel.activity.HotelOrderSuccessActivity")) ||
                                            context.getClass().getName().equals("com.velralio.android.hotel.activity.OrderManagerHotelListLoginActivity")) {
                                        transaction = "weixin_share_addexp";
                                    } else {
                                        transaction = "webpage";
                                    }
                                    if (!Utils.isEmptyString(shareDic.needCallback)) {
                                        transaction = "hybrid_needCallback";
                                    }
                                    ElongShareUtil.getInstance().shareCustomTranscactionWeb2WX(context, ElongShareWXType.SHARE_2_SESSION,
                                            shareDic.shareLink,
                                            shareDic.wxFriendTitle,
                                            shareDic.wxFriendMessage,
                                            transaction,
                                            bmp);
                                }
                            }).start();
                        } catch (Exception e) {
                            LogUtil.e(TAG, "run: " + e.toString());
                        }
                    } else {
                        // The chat app is not installed, so the page gets the generic error
                        // instead of a share.
                        callbackJsError(callback);
                    }
                } else if ("1".equals(shareParam.platformType)) {
                    ElongShareUI share = new ElongShareUI(context, JSONObject.toJSONString(shareParam.shareDic));
                    share.setNewFriendSession(true);
                    share.setNeedShowQQShare(false);
                    share.setNeedCopyShare(false);
                    share.setNeedSmsShare(false);
                    share.setMVTCountlyPage(shareParam.mvtPageName);
                    share.getShareList();
                } else if ("2".equals(shareParam.platformType)) {
                    ElongShareUI share = new ElongShareUI(context, JSONObject.toJSONString(shareParam.shareDic));
                    share.setNewFriendSession(true);
                    share.setNeedShowQQShare(true);
                    share.setNeedCopyShare(true);
                    share.setNeedSmsShare(true);
                    share.setMVTCountlyPage(shareParam.mvtPageName);
                    share.getShareList();
                } else if ("3".equals(shareParam.platformType)) {
                    ElongShareUI share = new ElongShareUI(context, JSONObject.toJSONString(shareParam.shareDic));
                    share.setNeedFriendCircle(true);
                    share.setNeedFriend(false);
                    share.setNeedShowQQShare(false);
                    share.setNeedCopyShare(false);
                    share.setNeedSmsShare(false);
                    share.setMVTCountlyPage(shareParam.mvtPageName);
                    share.getShareList();
                }
            }
        });
    }

    /**
     * Maps the title into every title field and the description into every message field, and puts
     * the short link into shareMessage. SMS sharing is switched off here, unlike share's type 63
     * path. Any parse failure produces the generic error.
     */
    @JavascriptInterface
    public void shareAllUseBP(final String callback, final String param) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    ShareContent shareContent = JSON.parseObject(param, ShareContent.class);
                    ElongShareDic dic = new ElongShareDic();
                    dic.qqShareTitle = shareContent.getTitle();
                    dic.qqShareMessage = shareContent.getDesc();
                    dic.wxShareTitle = shareContent.getTitle();
                    dic.wxShareMessage = shareContent.getDesc();
                    dic.wxFriendTitle = shareContent.getTitle();
                    dic.wxFriendMessage = shareContent.getDesc();
                    dic.shareThumbImageUrl = shareContent.getImg_url();
                    dic.shareLink = shareContent.getLink();
                    dic.shareMessage = shareContent.getShortlink();

                    ElongShareUI share = new ElongShareUI(context, JSONObject.toJSONString(dic));
                    share.setNewFriendSession(true);
                    share.setNeedShowQQShare(true);
                    share.setNeedCopyShare(true);
                    share.setNeedSmsShare(false);
                    share.getShareList();
                } catch (Exception e) {
                    LogWriter.logException("", "", e);
                    callbackJsError(callback);
                }
            }
        });
    }

    /**
     * Type "63" builds a link-with-message share panel and returns without touching the callback.
     * Other types store the callback and param, set isShareToJs and show ShareUtils' list, so the
     * result is reported later by whatever reads those. A missing type throws inside the try and
     * produces the generic error.
     */
    @JavascriptInterface
    public void share(final String callback, final String param) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                LogUtil.i(TAG, callback + param);
                if (StringUtils.isEmptyJSONString(param)) {
                    return;
                }
                try {
                    ShareContent sc = JSON.parseObject(param, ShareContent.class);
                    if (sc.getType().equals("63")) {
                        ElongShareDic dic = new ElongShareDic();
                        dic.qqShareTitle = sc.getTitle();
                        dic.qqShareMessage = sc.getDesc();
                        dic.wxShareTitle = sc.getTitle();
                        dic.wxShareMessage = sc.getDesc();
                        dic.wxFriendTitle = sc.getTitle();
                        dic.wxFriendMessage = sc.getDesc();
                        dic.shareThumbImageUrl = sc.getImg_url();
                        dic.shareMessage = sc.getDesc();
                        dic.shareLink = sc.getLink();
                        dic.shortLink = sc.getShortlink();
                        dic.desc = sc.getDesc();
                        ElongShareLinkAddMsgUI share = new ElongShareLinkAddMsgUI(context, JSONObject.toJSONString(dic));
                        share.setNewFriendSession(true);
                        share.setNeedShowQQShare(true);
                        share.setNeedCopyShare(true);
                        share.setNeedSmsShare(true);
                        share.getShareList();
                        return;
                    }
                    setCallBack(callback);
                    setParam(param);
                    isShareToJs = true;
                    ShareUtils share;
                    ShareContent shareContent = JSON.parseObject(param, ShareContent.class);
                    share = new ShareUtils(context, shareContent.getImg_url());
                    share.getShareList(shareContent.getTitle(), param, (Activity) context);
                } catch (Exception e) {
                    LogWriter.logException("", "", e);
                    callbackJsError(callback);
                }
            }
        });

    }

    /**
     * Alias that drops both arguments and hides the header through hideHead with a null callback.
     */
    @JavascriptInterface
    public void naviBarHidden(final String callBack, final String params) {
        naviBarHidden();
    }


    @JavascriptInterface
    public void naviBarHidden() {
        hideHead(null);
    }

    /**
     * Alias that drops both arguments and shows the header through showHead with a null callback.
     */
    @JavascriptInterface
    public void naviBarShow(final String callBack, final String params) {
        naviBarShow();
    }

    @JavascriptInterface
    public void naviBarShow() {
        showHead(null);
    }

    @JavascriptInterface
    public void showHead(final String callback, final String params) {
        showHead(callback);
    }

    /**
     * Forwards to whichever of the two web activity types hosts the page. No reply is ever sent,
     * so the callback argument is unused.
     */
    @JavascriptInterface
    public void showHead(final String callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (context instanceof WebViewActivity) {
                    ((WebViewActivity) context).showHead();
                } else if (context instanceof DiscoveryHotelWebViewActivity) {
                    ((DiscoveryHotelWebViewActivity) context).showHead();
                }
            }
        });
    }

    @JavascriptInterface
    public void hideHead(final String callback, final String params) {
        hideHead(callback);
    }

    /**
     * Mirror of showHead: forwards to the host activity and sends no reply.
     */
    @JavascriptInterface
    public void hideHead(final String callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (context instanceof WebViewActivity) {
                    ((WebViewActivity) context).hideHead();
                } else if (context instanceof DiscoveryHotelWebViewActivity) {
                    ((DiscoveryHotelWebViewActivity) context).hideHead();
                }
            }
        });
    }

    /**
     * A showCloseBtn value of "1" or "true" shows the close button; any other value, including a
     * missing key, hides it. Only WebViewActivity hosts react to this call.
     */
    @JavascriptInterface
    public void showCloseBtn(final String callback, final String param) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                LogUtil.i(TAG, param);
                if (StringUtils.isEmptyJSONString(param)) {
                    return;
                }
                try {
                    JSONObject parse = (JSONObject) JSONObject.parse(param);
                    String isShowStr = parse.getString("showCloseBtn");
                    if ("1".equals(isShowStr) || "true".equals(isShowStr)) {
                        if (context instanceof WebViewActivity) {
                            ((WebViewActivity) context).showCloseBtn();
                        }
                    } else {
                        if (context instanceof WebViewActivity) {
                            ((WebViewActivity) context).hideCloseBtn();
                        }
                    }
                } catch (Exception e) {
                    LogWriter.logException("", "", e);
                    callbackJsError(callback);
                }
            }
        });

    }

    /**
     * Each non-empty id is pushed to a DiscoveryHotelWebViewActivity host, while an empty id
     * leaves that activity's previous value in place. getIntValue turns a missing showCollectBtn
     * into 0, so only exactly 1 shows the button.
     */
    @JavascriptInterface
    public void showCollectBtn(final String callback, final String param) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                LogUtil.i(TAG, param);
                if (StringUtils.isEmptyJSONString(param)) {
                    return;
                }
                try {
                    JSONObject parse = (JSONObject) JSONObject.parse(param);
                    int btn = parse.getIntValue("showCollectBtn");
                    String hotelId = parse.getString("hotelId");
                    String cityId = parse.getString("cityId");
                    String labelId = parse.getString("labelId");
                    String findId = parse.getString("findId");
                    if (!TextUtils.isEmpty(hotelId)) {
                        if (context instanceof DiscoveryHotelWebViewActivity) {
                            ((DiscoveryHotelWebViewActivity) context).setHotelId(hotelId);
                        }
                    }
                    if (!TextUtils.isEmpty(cityId)) {
                        if (context instanceof DiscoveryHotelWebViewActivity) {
                            ((DiscoveryHotelWebViewActivity) context).setCityId(cityId);
                        }
                    }
                    if (!TextUtils.isEmpty(labelId)) {
                        if (context instanceof DiscoveryHotelWebViewActivity) {
                            ((DiscoveryHotelWebViewActivity) context).setLabelId(labelId);
                        }
                    }
                    if (!TextUtils.isEmpty(findId)) {
                        if (context instanceof DiscoveryHotelWebViewActivity) {
                            ((DiscoveryHotelWebViewActivity) context).setFindId(findId);
                        }
                    }

                    if (btn == 1) {
                        if (context instanceof DiscoveryHotelWebViewActivity) {
                            ((DiscoveryHotelWebViewActivity) context).showCollectButton();
                        }
                    } else {
                        if (context instanceof DiscoveryHotelWebViewActivity) {
                            ((DiscoveryHotelWebViewActivity) context).hideCollectButton();
                        }
                    }
                } catch (Exception e) {
                    LogWriter.logException("", "", e);
                    callbackJsError(callback);
                }
            }
        });

    }

    /**
     * showhead is three-way: "1" or "true" shows the header, "0" or "false" hides it, and a
     * missing or other value leaves it as it is. sharebtn and csBtn are two-way, so leaving them
     * out hides those buttons. The customer-service button exists only on WebViewActivity and
     * takes its target from csURL.
     */
    @JavascriptInterface
    public void showBtn(final String callback, final String param) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                LogUtil.i(TAG, param);
                if (StringUtils.isEmptyJSONString(param)) {
                    return;
                }
                try {
                    JSONObject parse = (JSONObject) JSONObject.parse(param);
                    String showhead = parse.getString("showhead");
                    if (showhead != null && (showhead.equals("1") || showhead.equals("true"))) {
                        if (context instanceof DiscoveryHotelWebViewActivity) {
                            ((DiscoveryHotelWebViewActivity) context).showHead();
                        }
                    } else if (showhead != null && (showhead.equals("0") || showhead.equals("false"))) {
                        if (context instanceof DiscoveryHotelWebViewActivity) {
                            ((DiscoveryHotelWebViewActivity) context).hideHead();
                        }
                    }
                    String btn = parse.getString("sharebtn");
                    if ("1".equals(btn) || "true".equals(btn)) {
                        if (context instanceof WebViewActivity) {
                            ((WebViewActivity) context).showShareBtn();
                        } else if (context instanceof DiscoveryHotelWebViewActivity) {
                            ((DiscoveryHotelWebViewActivity) context).showShareBtn();
                        }
                    } else {
                        if (context instanceof WebViewActivity) {
                            ((WebViewActivity) context).goneShareBtn();
                        } else if (context instanceof DiscoveryHotelWebViewActivity) {
                            ((DiscoveryHotelWebViewActivity) context).goneShareBtn();
                        }
                    }

                    String cbtn = parse.getString("csBtn");
                    if ("1".equals(cbtn) || "true".equals(cbtn)) {
                        if (context instanceof WebViewActivity) {
                            ((WebViewActivity) context).showCustomerBtn(parse.getString("csURL"));
                        }
                    } else {
                        if (context instanceof WebViewActivity) {
                            ((WebViewActivity) context).goneCustomerBtn();
                        }
                    }
                } catch (Exception e) {
                    LogWriter.logException("", "", e);
                    callbackJsError(callback);
                }
            }
        });

    }

    @JavascriptInterface
    public void closeH5Page(final String callback, final String params) {
        closeH5Page(callback);
    }

    /**
     * Finishes the host only when it is an Activity. The callback receives no reply.
     */
    @JavascriptInterface
    public void closeH5Page(final String callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {

                if (context != null && context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });

    }

    @JavascriptInterface
    public void closeWebView(final String callback, final String params) {
        closeWebView(callback);
    }

    /**
     * Finishes the host activity on the handler thread without sending a reply.
     */
    @JavascriptInterface
    public void closeWebView(final String callback) {
        handler.post(new Runnable() {
            public void run() {
                ((Activity) context).finish();
            }
        });

    }

    /**
     * Same as closeH5Page, except that a TabHomeActivity host is left open so the tab home screen
     * stays in place.
     */
    @JavascriptInterface
    public void closePage(final String callback, final String params) {
        handler.post(new Runnable() {
            public void run() {
                if (context != null && context instanceof Activity && (!(context instanceof TabHomeActivity))) {
                    ((Activity) context).finish();
                }
            }
        });

    }

    @JavascriptInterface
    public void getDeviceInfo(final String callback, final String params) {
        getDeviceInfo(callback);
    }

    /**
     * Gathers brand, device identifiers, IP, location, app version, OS version, screen size, time
     * zone, current time, today's date in a Chinese year-month-day pattern, root status, battery
     * level and free memory, wrapped together with an empty TrackInfo. latLng comes from
     * getLocation, whereas lat and lon come from mCurrentLocation and are skipped when it is null.
     */
    @JavascriptInterface
    public void getDeviceInfo(final String callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {

                try {
                    JSDeviceData deviceData = new JSDeviceData();
                    deviceData.brand = "" + Build.BRAND;
                    deviceData.imei = Utils.getIMEI((Activity) context);
                    LatLng latLng = BDLocationManager.getInstance().getLocation();
                    deviceData.latLng = latLng.latitude + "," + latLng.longitude;
                    deviceData.ip = Utils.getIp((Activity) context);
                    deviceData.deviceId = Utils.getDeviceID((Activity) context);
                    deviceData.deviceName = Build.PRODUCT;
                    deviceData.appVersionNumber = Utils.getVerName((Activity) context);
                    deviceData.OSVer = Build.VERSION.RELEASE;
                    deviceData.screenSize = Utils.getResolution();
                    deviceData.systemTimezone = Calendar.getInstance().getTimeZone().getID();
                    deviceData.systemTime = Calendar.getInstance().getTimeInMillis() + "";
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
                    Date date = new Date(System.currentTimeMillis());
                    deviceData.systemDate = simpleDateFormat.format(date);
                    BDLocation client = BDLocationManager.getInstance().mCurrentLocation;  //百度定位
                    if (client != null) {
                        deviceData.lat = String.valueOf(client.getLatitude());
                        deviceData.lon = String.valueOf(client.getLongitude());
                    }
                    deviceData.isRoot = Utils.getIsRoot();
                    deviceData.soc = Utils.getBatteryInfo();
                    deviceData.freeRAM = String.valueOf(Utils.getmem_UNUSED());
                    DeviceData data = new DeviceData();
                    data.deviceInfo = deviceData;
                    data.trackInfo = new TrackInfo();
                    String resultstr = JSON.toJSONString(data);
                    callbackJs(callback, resultstr);
                } catch (Exception e) {
                    // Any exception while collecting the fields falls back to a payload with only
                    // deviceId set, so the page still gets a reply of the same shape.
                    JSDeviceData deviceData = new JSDeviceData();
                    deviceData.deviceId = Utils.getDeviceID((Activity) context);
                    DeviceData data = new DeviceData();
                    data.deviceInfo = deviceData;
                    data.trackInfo = new TrackInfo();
                    String resultstr = JSON.toJSONString(data);
                    callbackJs(callback, resultstr);
                }
            }
        });


    }

    @JavascriptInterface
    public void dismiss(final String callback, final String params) {
        dismiss(callback);

    }

    /**
     * Finishes the host activity on the handler thread without replying.
     */
    @JavascriptInterface
    public void dismiss(final String callback) {
        handler.post(new Runnable() {
            public void run() {
                ((Activity) context).finish();
            }
        });


    }

    /**
     * 上传照片
     */
    @JavascriptInterface
    public void showPhoto(final String callback, final String param) {
        // Shows a bottom popup with camera, album and cancel choices. The callback is stored only
        // once a source has been chosen, and the chosen picture limit is saved through
        // setPictureNum first.
        handler.post(new Runnable() {
            @Override
            public void run() {
                LogUtil.i(TAG, "callback" + callback + "maxNum" + param);
                // The default of 5 pictures stays in effect when param is not JSON, or when maxNum
                // is missing or not an integer. The empty catch swallows all of those cases.
                int parseNum = 5;
                try {
                    JSONObject parse = (JSONObject) JSONObject.parse(param);
                    String maxNum = parse.getString("maxNum");
                    parseNum = Integer.parseInt(maxNum);
                } catch (Exception e) {
                }
                final int num = parseNum;
                setPictureNum(num);
                final View popView = View.inflate(context, R.layout.hotel_comment_publish_popupwindows, null);
                popView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fadein));
                final LinearLayout ll_popup = (LinearLayout) popView.findViewById(R.id.ll_popup);
                ll_popup.startAnimation(AnimationUtils.loadAnimation(context, R.anim.need_activity_down_in));
                Button bt1 = (Button) popView.findViewById(R.id.item_popupwindows_camera);
                Button bt2 = (Button) popView.findViewById(R.id.item_popupwindows_Photo);
                Button bt3 = (Button) popView.findViewById(R.id.item_popupwindows_cancel);
                // Full-screen, focusable popup. A transparent ColorDrawable is set as its
                // background before it is shown at the bottom of the screen.
                final PopupWindow popUpWindow = new PopupWindow(popView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
                popUpWindow.setBackgroundDrawable(new ColorDrawable(0));
                popUpWindow.showAtLocation(popView, Gravity.BOTTOM, 0, 0);
                popUpWindow.setAnimationStyle(R.style.popoutwindow_animation);
                bt1.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Camera: photo() creates the target file and launches the camera. The
                        // callback is then remembered through setCallBack for when the picture
                        // comes back.
                        photo();
                        popView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fadeout));
                        ll_popup.startAnimation(AnimationUtils.loadAnimation(context, R.anim.need_activity_down_out));
                        popUpWindow.dismiss();
                        setCallBack(callback);
                    }
                });
                bt2.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Album: only in a WebViewActivity host, using request code 7 and the
                        // picture limit. In any other host the popup stays open and nothing is
                        // stored.
                        if (context instanceof WebViewActivity) {
                            Intent intent = new Intent(context,
                                    PhotoAlbumActivity.class);
                            intent.putExtra("CompalintTag",
                                    "WebViewJsInteraction");
                            intent.putExtra("MaxPictureCount", num);
                            ((WebViewActivity) context).
                                    startActivityForResult(intent, 7);
                            popView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fadeout));
                            ll_popup.startAnimation(AnimationUtils.loadAnimation(context, R.anim.need_activity_down_out));
                            popUpWindow.dismiss();
                            setCallBack(callback);
                        }
                    }
                });
                bt3.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel closes the popup without storing the callback, so mCallBack keeps
                        // whatever value it had before.
                        popView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fadeout));
                        ll_popup.startAnimation(AnimationUtils.loadAnimation(context, R.anim.need_activity_down_out));
                        popUpWindow.dismiss();
                    }
                });

            }
        });
    }

    @JavascriptInterface
    public void takeMeTo(final String callback, final String param) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Stashes param and callback on webViewClientImpl and asks the host activity to
                // obtain the location permission. takeMeTo_call and takeMeTo_call_error read both
                // values back from there, so they always describe the most recent takeMeTo call.
                webViewClientImpl.setJsbridgeParam(param);
                webViewClientImpl.setCallback(callback);
                if (context instanceof WebViewActivity) {
                    ((WebViewActivity) context).reqLocationPermission_takeMeTo();
                } else if (context instanceof DiscoveryHotelWebViewActivity) {
                    ((DiscoveryHotelWebViewActivity) context).reqLocationPermission_takeMeTo();
                }
            }
        });
    }

    /**
     * Continues takeMeTo once location handling is done. An empty parameter ends silently, without
     * any reply.
     */
    public void takeMeTo_call() {
        String callback = webViewClientImpl.getCallback();
        String param = webViewClientImpl.getJsbridgeParam();
        if (StringUtils.isEmptyJSONString(param)) {
            return;
        }
        try {
            JSONObject paser = (JSONObject) JSONObject.parse(param);
            String latEncode = paser.getString("lat");
            String lngEncode = paser.getString("lng");
            // lat and lng take priority. When lat is empty, both coordinates are read from
            // latEncoded and lngEncoded instead, even if lng was present.
            if (StringUtils.isEmpty(latEncode)) {
                latEncode = paser.getString("latEncoded");
                lngEncode = paser.getString("lngEncoded");
            }
            // A missing or non-numeric coordinate throws here. Only the two navigation exceptions
            // and a missing map plugin are turned into error callbacks below.
            Double lat = Double.parseDouble(latEncode);
            Double lng = Double.parseDouble(lngEncode);
            String hotelName = paser.getString("hotelName");
            String hotelId = paser.getString("hotelId");
            final LatLng endPoint = new LatLng(lat, lng);
            // The start point is the current location and address from BDLocationManager; the end
            // point is the parsed coordinate, named with hotelName.
            final NaviParaOption para = new NaviParaOption().startPoint(BDLocationManager.getInstance().getLocation()).
                    startName(BDLocationManager.getInstance().getAddressName()).
                    endPoint(endPoint).endName(hotelName);
            // If the Baidu Map app is installed, navigation is handed to it. Otherwise the in-app
            // hotel map screen opens with a HotelDetailsResponse that carries the user's position,
            // when known, and the destination.
            if (BDMapUtils.isInstallBaiduApp(context)) {
                BaiduMapNavigation.openBaiduMapNavi(para, context);
            } else {
                try {
                    HotelDetailsResponse m_hotelDetailsInfo = new HotelDetailsResponse();
                    m_hotelDetailsInfo.setAddress(BDLocationManager.getInstance().getAddressName());
                    m_hotelDetailsInfo.setCityName(BDLocationManager.getInstance().mCityName);
                    m_hotelDetailsInfo.setHotelName(hotelName);
                    m_hotelDetailsInfo.setHotelId(hotelId);
                    if (BDLocationManager.getInstance().getLocation() != null) {
                        m_hotelDetailsInfo.setBaiduLatitude(BDLocationManager.getInstance().getLocation().latitude);
                        m_hotelDetailsInfo.setBaiduLongitude(BDLocationManager.getInstance().getLocation().longitude);
                    }
                    m_hotelDetailsInfo.setLatitude(lat);
                    m_hotelDetailsInfo.setLongitude(lng);
                    Intent intent = Mantis.getPluginIntent(context, RouteConfig.HotelDetailsMapActivity.getPackageName(), RouteConfig.HotelDetailsMapActivity.getAction());
                    intent.putExtra("m_hotelDetailsInfoWithoutRoomGroup", JSON.toJSONString(m_hotelDetailsInfo));
                    context.startActivity(intent);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    callbackJsError(callback);
                }
            }
        } catch (BaiduMapAppNotSupportNaviException e) {
            e.printStackTrace();
            callbackJsError(callback);
        } catch (IllegalNaviArgumentException e) {
            e.printStackTrace();
            callbackJsError(callback);
        }
    }

    /**
     * Used when location handling failed. It answers the callback stored by takeMeTo with the
     * generic error.
     */
    public void takeMeTo_call_error() {
        String callback = webViewClientImpl.getCallback();
        callbackJsError(callback);
    }

    /**
     * Kind of destination remembered before login: a plugin page given by RouteConfig, the
     * favourites React Native page, an activity class, or a WebViewActivity whose url gets the
     * session token appended.
     */
    public enum GoToType {
        MyElongNative, RNMyElongFavorite, TrunkPage, WebViewURLSessionPage
    }

    /**
     * Typed intent extra. Each factory sets exactly one of the three value fields and leaves the
     * others null. Readers test the int value, then the string, then the boolean, and put the
     * first one that is not null.
     */
    public static class LoginPageParam {
        public String key;
        public String strValue = null;
        public Integer intValue = null;
        public Boolean boolValue = null;

        private LoginPageParam(String key, Boolean value) {
            this.key = key;
            this.boolValue = value;
        }

        private LoginPageParam(String key, Integer value) {
            this.key = key;
            this.intValue = value;
        }

        private LoginPageParam(String key, String value) {
            this.key = key;
            this.strValue = value;
        }


        public static LoginPageParam n(String key, String value) {
            return new LoginPageParam(key, value);
        }

        public static LoginPageParam n(String key, Integer value) {
            return new LoginPageParam(key, value);
        }

        public static LoginPageParam n(String key, Boolean value) {
            return new LoginPageParam(key, value);
        }

    }
    /**
     * Replays the destination that a navigation helper recorded when login was required. It runs
     * after the login activity returns, whatever the result code, and clears the pending fields at
     * the end so a later login result replays nothing. If nothing is pending, switching on the
     * null type throws, the catch reports an error to the page, and the fields are still cleared.
     */
    public void goToAndroidNativePageByHistory(String callBack) {
        try {
            switch (loginGotoType) {
                case MyElongNative:
                    Intent intent = Mantis.getPluginIntent(context, loginPage.getPackageName(), loginPage.getAction());
                    if (loginPageParams != null) {
                        for (LoginPageParam item : loginPageParams) {
                            if (item.intValue != null) {
                                intent.putExtra(item.key, item.intValue);
                            } else if (item.strValue != null) {
                                intent.putExtra(item.key, item.strValue);
                            } else if (item.boolValue != null) {
                                intent.putExtra(item.key, item.boolValue);
                            }
                        }
                    }
                    context.startActivity(intent);
                    break;
                case RNMyElongFavorite:
                    // The favourites page needs the card number of the user who has just logged
                    // in.
                    Map<String, String> params = new HashMap<>();
                    params.put("cardNo", String.valueOf(User.getInstance().getCardNo()));
                    RNBusinessConfigUtils.toRN(context, "collection", "home", params);
                    break;
                case TrunkPage:
                    Intent intent1 = new Intent(context, loginClass);
                    if (loginPageParams != null) {
                        for (LoginPageParam item : loginPageParams) {
                            if (item.intValue != null) {
                                intent1.putExtra(item.key, item.intValue);
                            } else if (item.strValue != null) {
                                intent1.putExtra(item.key, item.strValue);
                            } else if (item.boolValue != null) {
                                intent1.putExtra(item.key, item.boolValue);
                            }
                        }
                    }
                    context.startActivity(intent1);
                    break;
                case WebViewURLSessionPage:
                    intent = new Intent(context, WebViewActivity.class);
                    if (loginPageParams != null) {
                        for (LoginPageParam item : loginPageParams) {
                            if (item.intValue != null) {
                                intent.putExtra(item.key, item.intValue);
                            } else if (item.strValue != null) {
                                // The url extra gets the session token appended: page.html becomes
                                // page.html?sessiontoken=TOKEN, and page.html?a=1 becomes
                                // page.html?a=1&sessiontoken=TOKEN. Other string extras pass
                                // through unchanged.
                                if (item.key.equals("url")) {
                                    String url = item.strValue;
                                    if (url.contains("?")) {
                                        url += "&sessiontoken=" + User.getInstance().getSessionToken();
                                    } else {
                                        url += "?sessiontoken=" + User.getInstance().getSessionToken();
                                    }
                                    intent.putExtra(item.key, url);
                                } else {
                                    intent.putExtra(item.key, item.strValue);
                                }

                            } else if (item.boolValue != null) {
                                intent.putExtra(item.key, item.boolValue);
                            }
                        }
                    }
                    context.startActivity(intent);
                    break;
            }
        } catch (Exception e) {
            LogWriter.logException("", "", e);
            callbackJsError(callBack);
        }
        // Pending state is reset whether or not the launch succeeded, so one login never replays a
        // destination twice.
        loginParam = null;
        loginParam = null;
        loginPageParams = null;
        loginGotoType = null;
        loginClass = null;

    }

    /**
     * Copies the varargs into a new list, which the navigation helpers keep as pending extras.
     */
    private List<LoginPageParam> getPageParams(LoginPageParam... params) {
        List<LoginPageParam> result = new ArrayList<>();
        for (LoginPageParam item : params)
            result.add(item);
        return result;
    }

    /**
     * Overload without extras. It only forwards to the four-argument form.
     */
    public void goToAndroidNativePage(String callback, String param, RouteConfig page) throws Exception {
        this.goToAndroidNativePage(callback, param, page, null);
    }

    public void gotoTrunkPage(String callback, String param, Class clazz) {
        this.gotoTrunkPage(callback, param, clazz, null);
    }

    /**
     * Checks only User.isLogin, without isLogin()'s token test. When logged out, it records the
     * extras as WebViewURLSessionPage and opens login; when logged in, it opens WebViewActivity at
     * once, using the same token-appending rule as the replay.
     */
    public void gotoTrunkWebViewPage(String callback, String param, List<LoginPageParam> pageParams) {
        if (!User.getInstance().isLogin()) {
            loginParam = param;
            loginGotoType = GoToType.WebViewURLSessionPage;
            loginPageParams = pageParams;
            gotoLogin(callback);
        } else {
            Intent intent = new Intent(context, WebViewActivity.class);

            if (pageParams != null) {
                for (LoginPageParam item : pageParams) {
                    if (item.intValue != null) {
                        intent.putExtra(item.key, item.intValue);
                    } else if (item.strValue != null) {
                        if (item.key.equals("url")) {
                            String url = item.strValue;
                            if (url.contains("?")) {
                                url += "&sessiontoken=" + User.getInstance().getSessionToken();
                            } else {
                                url += "?sessiontoken=" + User.getInstance().getSessionToken();
                            }
                            intent.putExtra(item.key, url);
                        } else {
                            intent.putExtra(item.key, item.strValue);
                        }
                    } else if (item.boolValue != null) {
                        intent.putExtra(item.key, item.boolValue);
                    }
                }
            }
            context.startActivity(intent);
        }
    }

    /**
     * Same login gate for an arbitrary activity class. Extras are copied as they are, with no
     * session token added.
     */
    public void gotoTrunkPage(String callback, String param, Class clazz, List<LoginPageParam> pageParams) {
        if (!User.getInstance().isLogin()) {
            loginParam = param;
            loginGotoType = GoToType.TrunkPage;
            loginClass = clazz;
            loginPageParams = pageParams;
            gotoLogin(callback);
        } else {
            Intent intent = new Intent(context, clazz);
            if (pageParams != null) {
                for (LoginPageParam item : pageParams) {
                    if (item.intValue != null) {
                        intent.putExtra(item.key, item.intValue);
                    } else if (item.strValue != null) {
                        intent.putExtra(item.key, item.strValue);
                    } else if (item.boolValue != null) {
                        intent.putExtra(item.key, item.boolValue);
                    }
                }
            }
            context.startActivity(intent);
        }
    }

    /**
     * Opens the favourites React Native page with the user's card number, or records
     * RNMyElongFavorite and sends the user to login first.
     */
    public void gotoAndroidRNPage(String callback, String param) {
        if (!User.getInstance().isLogin()) {
            loginParam = param;
            loginGotoType = GoToType.RNMyElongFavorite;
            gotoLogin(callback);
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("cardNo", String.valueOf(User.getInstance().getCardNo()));
            RNBusinessConfigUtils.toRN(context, "collection", "home", params);
        }
    }

    /**
     * 跳转到外层native页面，要先判断是否需要登陆
     *
     * @param callback
     * @param param
     * @param page
     */
    public void goToAndroidNativePage(String callback, String param, RouteConfig page, List<LoginPageParam> pageParams) throws Exception {

        // When logged out, this remembers the page, extras and param as MyElongNative and goes to
        // login. When logged in, it resolves the plugin's main intent, copies the extras, adds the
        // raw JSON as "param" and starts the page. Plugin resolution failures propagate to the
        // caller.
        if (!User.getInstance().isLogin()) {
            loginParam = param;
            loginPage = page;
            loginPageParams = pageParams;
            loginGotoType = GoToType.MyElongNative;
            gotoLogin(callback);
        } else {
            Intent intent = Mantis.getPluginMainIntent(context, page.getPackageName(), page.getAction());
            if (pageParams != null) {
                for (LoginPageParam item : pageParams) {
                    if (item.intValue != null) {
                        intent.putExtra(item.key, item.intValue);
                    } else if (item.strValue != null) {
                        intent.putExtra(item.key, item.strValue);
                    } else if (item.boolValue != null) {
                        intent.putExtra(item.key, item.boolValue);
                    }
                }
            }
            intent.putExtra("param", param);
            context.startActivity(intent);
        }
    }


    /**
     * 打开登录页，登录后由goToAndroidNativePageByHistory继续跳转
     *
     * @param callback
     */
    private void gotoLogin(String callback) {
        // Launches login under ACTIVITY_LOGIN with the JS callback parked, so handleResult can
        // replay the pending page. Only the two web activity hosts launch it; in other hosts the
        // pending fields stay set until a later replay overwrites or clears them.
        Intent intent = null;
        try {
            intent = Mantis.getPluginIntent(context, RouteConfig.LoginActivity.getPackageName(), RouteConfig.LoginActivity.getAction());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (context instanceof WebViewActivity) {
            startActivityForResult(intent, ACTIVITY_LOGIN, callback);
        } else if (context instanceof DiscoveryHotelWebViewActivity) {
            startActivityForResult(intent, ACTIVITY_LOGIN, callback);
        }
    }

    /*
    跳转到Android
     */
    @SuppressWarnings({"unchecked", "WeakerAccess"})
    private void
    appPageNEW(String callback, String param) throws Exception {
        // Second-stage table for page types that appPage does not handle itself. Its one caller,
        // appPage, has already rejected a null type. Exceptions, for example from a missing plugin
        // or a non-numeric id, propagate to appPage's catch and become the generic error.
        if (StringUtils.isEmptyJSONString(param)) {
            return;
        }
        JSONObject parse = (JSONObject) JSONObject.parse(param);
        // A non-empty "if" value is recorded for tracking before dispatch, and the type is
        // recorded too.
        if (!TextUtils.isEmpty(parse.getString("if"))) {
            MVTTools.setIF(parse.getString("if"));
        }
        String type = parse.getString("type");
        SaviorRecorder.recordIF(type);
        if (type.equals("MyElongInvoice")) {//我的e龙发票
            goToAndroidNativePage(callback, param, RouteConfig.MyElongInvoiceOrderActivity);
        } else if (type.equals("MyElongFavorite")) {//我的e龙收藏
            gotoAndroidRNPage(callback, param);
        } else if (type.equals("MyElongCommonInfo")) {//我的e龙通用信息
            goToAndroidNativePage(callback, param, RouteConfig.MyElongGeneralInfoActivity);
        } else if (type.equals("MyElongWait2Pay")) {//我的e龙待支付 携带参数待支付
            goToAndroidNativePage(callback, param, RouteConfig.MyElongOrderListActivity, getPageParams(
                    LoginPageParam.n("bundle_key_4_myelong_order_type", "待付款")));
        } else if (type.equals("MyElongWallet")) {//我的e龙钱包
            goToAndroidNativePage(callback, param, RouteConfig.MyElongCashHomeActivity);
        } else if (type.equals("MyElongGiftCardDetail")) {//我的e龙礼品卡
            goToAndroidNativePage(callback, param, RouteConfig.MyElongGiftCardDetailsActivity);
        } else if (type.equals("MyElongRedPacketDetail")) { //我的e龙红包详情
            goToAndroidNativePage(callback, param, RouteConfig.MyElongHongBaoDetailActivity);
        } else if (type.equals("MyElongRedPacket")) { //我的e龙红包
            goToAndroidNativePage(callback, param, RouteConfig.MyElongRedPacketsActivity);
        } else if (type.equals("MyElongUserInfo")) {//我的e龙个人信息
            goToAndroidNativePage(callback, param, RouteConfig.UserHomePageActivity);
        } else if (type.equals("MyElongMore")) {//我的e龙更多
            goToAndroidNativePage(callback, param, RouteConfig.SettingActivity);
        } else if (type.equals("MyElongMessageBox")) { //我的e龙消息盒子
            goToAndroidNativePage(callback, param, RouteConfig.MessageCenterActivity);
        } else if (type.equals("MyElongForgetPassword")) {//忘记密码(找回)
            goToAndroidNativePage(callback, param, RouteConfig.ForgetPwdActivity);
        } else if (type.equals("MyElongChangePassword")) {//设置登录密码(含修改)
            goToAndroidNativePage(callback, param, RouteConfig.SetLoginPwdActivity);
        } else if (type.equals("MyElongCashDetail")) {//交易明细
            goToAndroidNativePage(callback, param, RouteConfig.MyElongCashMingxiActivity, getPageParams(
                    LoginPageParam.n("accountType", "待付款")));
        } else if (type.equals("MyElongChangeCAPassword")) {//修改CA密碼
            goToAndroidNativePage(callback, param, RouteConfig.MyElongCashSetPwdActivity, getPageParams(
                    LoginPageParam.n("isFromSetPwd", true)));
        } else if (type.equals("MyElongAboutElong")) {//设置->去往->关于e龙
            goToAndroidNativePage(callback, param, RouteConfig.AboutElongActivity);
        } else if (type.equals("GroupOrderList")) {//我的e龙团购订单，不处理
        } else if (type.equals("FlightOrderList")) {//机票订单列表
            goToAndroidNativePage(callback, param, RouteConfig.FlightOrderListNewActivity, getPageParams(
                    LoginPageParam.n("type", 1)));
        } else if (type.equals("flightOrderDetail")) {//机票订单详情
            // orderChannelType is orderFrom plus one, so an orderFrom of "0" becomes 1. orderFrom
            // and orderType must both be integer strings, or parseInt throws.
            goToAndroidNativePage(callback, param, RouteConfig.FlightOrderDetailsNewActivity, getPageParams(
                    LoginPageParam.n("OrderNo", parse.getString("id")),
                    LoginPageParam.n("orderChannelType", Integer.parseInt(parse.getString("orderFrom")) + 1),
                    LoginPageParam.n("orderType", Integer.parseInt(parse.getString("orderType"))),
                    LoginPageParam.n("tcMemberId", parse.getString("tcMemberId"))));
        } else if (type.equals("HotelOrderList")) {//酒店订单列表
            goToAndroidNativePage(callback, param, RouteConfig.OrderManagerHotelListLoginActivity);
        } else if (type.equals("GlobalHotelOrderList")) { //国际酒店订单列表
            goToAndroidNativePage(callback, param, RouteConfig.GlobalHotelOrderListActivity);
        } else if (type.equals("TrainOrderList")) {//火车订单列表
            goToAndroidNativePage(callback, param, RouteConfig.MyElongOrderListActivity);
        } else if (type.equals("BusOrderList")) {//汽车订单列表
            gotoTrunkPage(callback, param, WebViewActivity.class, getPageParams(
                    LoginPageParam.n("url", "https://bus.example/bus/orderlist.html?refid=YOUR_REF_ID"),
                    LoginPageParam.n("title", "")));
        } else if (type.equals("GlobalFlightOrderList")) { //国际机票订单列表
            goToAndroidNativePage(callback, param, RouteConfig.FlightOrderListNewActivity, getPageParams(
                    LoginPageParam.n("type", 2)));
        } else if (type.equals("MyElongUntravel")) { //未出行订单
            goToAndroidNativePage(callback, param, RouteConfig.MyElongAllOrderActivity, getPageParams(
                    LoginPageParam.n("bundle_key_4_myelong_order_type", "未出行")));
        } else if (type.equals("MyElongRefund")) { //我的e龙退款
            goToAndroidNativePage(callback, param, RouteConfig.MyElongRefundAndTransferActivity);
        } else if (type.equals("MyElongBrowseHistory")) { //我的e龙-浏览记录
            goToAndroidNativePage(callback, param, RouteConfig.MyElongBrowseHistoryActivity);
        } else if (type.equals("MyElongComment")) { //我的e龙点评
            goToAndroidNativePage(callback, param, RouteConfig.MyElongOrderListActivity, getPageParams(
                    LoginPageParam.n("bundle_key_4_myelong_order_type", "待点评")));
        } else if (type.equals("MyElongCommentted")) { //我的e龙-已点评
            goToAndroidNativePage(callback, param, RouteConfig.MyElongHotelCommentedListActivity);
        } else if (type.equals("HotelSearch")) { //国内酒店查询主页
            // gotoHomeSearch's first argument selects the search tab, as the branch comments show:
            // 1 hotel, 2 flight, 3 train. The second argument is true for the global hotel search.
            Utils.gotoHomeSearch(1, false, "");
        } else if (type.equals("GlobalHotelSearch")) {
            Utils.gotoHomeSearch(1, true, "");
        } else if (type.equals("FlightSearch")) {  //机票查询首页
            Utils.gotoHomeSearch(2, false, "");
        } else if (type.equals("TrainSearch")) {  //火车票查询
            Utils.gotoHomeSearch(3, false, "");

        } else if (type.equals("BusSearch")) {//汽车票查询
            // Web pages that take extras go through gotoTrunkPage, so even these search pages wait
            // for login when the user is logged out.
            gotoTrunkPage(callback, param, WebViewActivity.class, getPageParams(
                    LoginPageParam.n("url", "https://bus.example/bus/index.html?refid=YOUR_REF_ID"),
                    LoginPageParam.n("title", "汽车票"),
                    LoginPageParam.n("needsession", true)));
        } else if (type.equals("TicketOrderList")) { //景点票订单列表
            goToAndroidNativePage(callback, param, RouteConfig.TicketOrderListActivity);
        } else if (type.equals("ClockHotelSerach")) { //钟点房
            gotoTrunkPage(callback, param, WebViewActivity.class, getPageParams(
                    LoginPageParam.n("url", "http://m.example/clockhotel/0101/nlist/#neednear=1"),
                    LoginPageParam.n("title", "汽车票"),
                    LoginPageParam.n("isFromClockHotel", true),
                    LoginPageParam.n("isNeedHead", false)));
        } else if (type.equals("MyTransfer")) {
            goToAndroidNativePage(callback, param, RouteConfig.MyElongRefundAndTransferActivity);
        } else if (type.equals("MyGiftCard")) { //我的礼品卡
            goToAndroidNativePage(callback, param, RouteConfig.MyElongCashHomeActivity);
        } else if (type.equals("TicketHome")) {//门票主页
            goToAndroidNativePage(callback, param, RouteConfig.TicketHomeActivity);
        } else if (type.equals("MemberClub")) {//会员俱乐部入口
            gotoTrunkWebViewPage(callback, param, getPageParams(
                    LoginPageParam.n("url", "http://m.example/my/memberclub")));
        } else if (type.equals("IMall")) {//我的e龙商城
            goToAndroidNativePage(callback, param, RouteConfig.MyElongMemberShoppingActivity);
        } else if (type.equals("IMallExchangeHistory")) {//商城兑换记录列表
            gotoTrunkWebViewPage(callback, param, getPageParams(
                    LoginPageParam.n("url", "")));
        } else {
            // Unknown type, so the page gets the generic error.
            callbackJsError(callback);

        }
    }

    @JavascriptInterface
    public void backHome(final String callBack, final String params) {
        backHome();
    }


    /**
     * Both host types are checked independently, and each matching host returns to its home
     * screen. No reply is sent.
     */
    @JavascriptInterface
    public void backHome() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (context instanceof WebViewActivity) {
                    ((WebViewActivity) context).back2HomeActivity();
                }
                if (context instanceof DiscoveryHotelWebViewActivity) {
                    ((DiscoveryHotelWebViewActivity) context).back2HomeActivity();
                }
            }
        });
    }

    @JavascriptInterface
    public void appPage(final String callback, final String param) {
        handler.post(new Runnable() {
            @Override
            public void run() {

                // A raw route URL is handed to ExtRouteCenter before any JSON parsing happens.
                if (!TextUtils.isEmpty(param) && param.startsWith("app://jump.app/")) {
                    ExtRouteCenter.applyURL(context, param);
                    return;
                }
                LogUtil.i(TAG, param);
                if (StringUtils.isEmptyJSONString(param)) {
                    return;
                }
                try {
                    final JSONObject parse = (JSONObject) JSONObject.parse(param);
                    String type = parse.getString("type");
                    String customurl = parse.getString("url");
                    String webtitle = parse.getString("title");

                    if (customurl != null) {
                        String elongprefix = "elong://openurl?url=";
                        String httpprefx = "http";
                        if (customurl.toLowerCase().startsWith(elongprefix)) {
                            String realUrl = customurl.substring(elongprefix.length());
                            Intent intent = new Intent(context, WebViewActivity.class);
                            intent.putExtra("url", realUrl);
                            if (!TextUtils.isEmpty(webtitle))
                                intent.putExtra("title", webtitle);
                            context.startActivity(intent);
                            return;
                        } else if (customurl.toLowerCase().startsWith(httpprefx)) {
                            Intent intent = new Intent(context, WebViewActivity.class);
                            intent.putExtra("url", customurl);
                            if (!TextUtils.isEmpty(webtitle))
                                intent.putExtra("title", webtitle);
                            context.startActivity(intent);
                            return;
                        }
                    }
                    // There is no type and no usable url, so there is nothing to do and no
                    // callback is sent.
                    if (type == null) {
                        return;
                    }
                    if (!TextUtils.isEmpty(parse.getString("if"))) {
                        MVTTools.setIF(parse.getString("if"));
                    }
                    SaviorRecorder.recordIF(type);
                    // The type value itself may also be a route URL, which goes to ExtRouteCenter.
                    if (type.startsWith("app://jump.app/")) {
                        ExtRouteCenter.applyURL(context, type);
                        return;
                    }

                    // index returns a web host to its home screen. Any other host opens the hotel
                    // search and then finishes itself.
                    if ("index".equals(type)) {
                        if (context instanceof WebViewActivity) {
                            ((WebViewActivity) context).back2HomeActivity();
                        } else if (context instanceof DiscoveryHotelWebViewActivity) {
                            ((DiscoveryHotelWebViewActivity) context).back2HomeActivity();
                        } else {
                            Utils.gotoHomeSearch(1, false, "");
                            if (context instanceof Activity) {
                                ((Activity) context).finish();
                            }
                        }
                    } else if ("bindPhoneNumber".equals(type)) {
                        // 不处理
                    } else if ("grabTaskList".equals(type)) {
                        Intent intent = Mantis
                                .getPluginIntent(context, "com.velralio.android.railway", "GrabTicketTaskActivity");
                        context.startActivity(intent);
                    } else if ("flight".equals(type)) {
                        Utils.gotoHomeSearch(2, false, "");
                    } else if ("hotelOrderDetail".equals(type)) {
                        // The id must parse as a long. Otherwise the catch reports an error and
                        // returns, which also skips the stackPop check.
                        String orderId = parse.getString("id");
                        try {
                            Intent intent = Mantis.getPluginIntent(
                                    context,
                                    RouteConfig.HotelOrderDetailsActivity
                                            .getPackageName(),
                                    RouteConfig.HotelOrderDetailsActivity.getAction());
                            intent.putExtra("OrderNo", Long.parseLong(orderId));
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            callbackJsError(callback);
                            return;
                        }
                    } else if ("usingCar".equals(type)) {//用车
                        try {
                            Intent intent = Mantis
                                    .getPluginIntent(
                                            context,
                                            RouteConfig.UseCarActivity.getPackageName(),
                                            RouteConfig.UseCarActivity
                                                    .getAction());
                            context.startActivity(intent);
                        } catch (PackageManager.NameNotFoundException e) {
                            LogWriter.logException("", "", e);
                            callbackJsError(callback);
                            return;
                        }

                    } else if ("hotelOrderList".equals(type)) {

                        try {
                            Intent intent;
                            // Logged-in users see the member order list. Logged-out users get the
                            // list page set up with a server URL and an action for the order
                            // query.
                            if (User.getInstance().isLogin()) {
                                intent = Mantis
                                        .getPluginIntent(
                                                context,
                                                RouteConfig.OrderManagerHotelListLoginActivity
                                                        .getPackageName(),
                                                RouteConfig.OrderManagerHotelListLoginActivity
                                                        .getAction());
                            } else {
                                intent = Mantis
                                        .getPluginIntent(
                                                context,
                                                RouteConfig.OrderManagerHotelListActivity
                                                        .getPackageName(),
                                                RouteConfig.OrderManagerHotelListActivity
                                                        .getAction());
                                intent.putExtra(
                                        "jurl",
                                        AppConstants.SERVER_URL_MYELONG);
                                intent.putExtra("jaction",
                                        "getHotelOrderList");
                            }
                            context.startActivity(intent);
                        } catch (PackageManager.NameNotFoundException e) {
                            callbackJsError(callback);
                            e.printStackTrace();
                        }

                    } else if ("excursion".equals(type)) {
                        // Every field is optional except those the parsing below needs. if is
                        // applied to MVTTools even when it is null.
                        String cityName = parse.getString("cityName");
                        String areaName = parse.getString("areaName");
                        String checkInDate = parse.getString("checkinDate");
                        String checkOutDate = parse.getString("checkoutDate");
                        String orderh5channel = parse.getString("orderH5channel");
                        String ref = parse.getString("ref");
                        String IF = parse.getString("if");
                        String strEntraceId = parse.getString(AppConstants.SEARCH_FROM_ID);
                        String strActivityId = parse.getString(AppConstants.SEARCH_HUODONG_ID);
                        String newFastFilterId = parse.getString("newFastFilterId");
                        MVTTools.setIF(IF);
                        try {

                            Intent intent = Mantis
                                    .getPluginIntent(
                                            context,
                                            RouteConfig.HotelListActivity
                                                    .getPackageName(),
                                            RouteConfig.HotelListActivity
                                                    .getAction());

                            intent.putExtra("search_type", 0);

                            HotelSearchParam params = new HotelSearchParam();
                            // ref is applied after orderH5channel, so when both are present the
                            // header channel id ends up as ref.
                            if (!Utils.isEmptyString(orderh5channel)) {
                                params.Header.ChannelId = orderh5channel;
                            }
                            if (!Utils.isEmptyString(ref)) {
                                params.Header.ChannelId = ref;
                            }
                            params.CityName = cityName;
                            // The city id is looked up from the city name, so an unknown name
                            // depends on what CityDataUtil returns.
                            params.CityID = CityDataUtil.retriveCityIdByCityName(context, cityName);
                            params.IntelligentSearchText = areaName;
                            // Missing dates default to today and tomorrow. Dates that are given
                            // must follow the yyyy-MM-dd pattern.
                            if (TextUtils.isEmpty(checkInDate)) {
                                params.CheckInDate = CalendarUtils.getCalendarInstance();
                            } else {
                                params.CheckInDate = DateTimeUtils.getCalendarByPattern(
                                        checkInDate, "yyyy-MM-dd");
                            }
                            if (TextUtils.isEmpty(checkOutDate)) {
                                params.CheckOutDate = CalendarUtils.getCalendarInstance();
                                params.CheckOutDate.add(Calendar.DATE, 1);
                            } else {
                                params.CheckOutDate = DateTimeUtils.getCalendarByPattern(
                                        checkOutDate, "yyyy-MM-dd");
                            }
                            // newFastFilterId is parsed as the numeric TypeId and also kept as the
                            // string id. A non-numeric value throws NumberFormatException, which
                            // this branch's catch does not handle, so the outer catch reports the
                            // error.
                            if (!TextUtils.isEmpty(newFastFilterId)) {
                                List<FastFilterIns> newFastFilterInfo = new ArrayList<>();
                                FastFilterIns ins = new FastFilterIns();
                                ins.TypeId = Integer.parseInt(newFastFilterId);
                                ins.setId(newFastFilterId);
                                ins.setKeyWord_cn("");
                                newFastFilterInfo.add(ins);
                                params.setNewFastFilterInfo(newFastFilterInfo);
                            }
                            if (StringUtils.isNotEmpty(strEntraceId))
                                params.setSearchEntranceId(strEntraceId);
                            if (StringUtils.isNotEmpty(strActivityId))
                                params.setSearchActivityId(strActivityId);
                            intent.putExtra("HotelSearchParam",
                                    JSON.toJSONString(params));
                            context.startActivity(intent);
                        } catch (PackageManager.NameNotFoundException e) {
                            callbackJsError(callback);
                            e.printStackTrace();
                        }
                    } else if ("hotelSearch".equals(type)) {
                        Utils.gotoHomeSearch(1, false, "");
                    }
                    else if ("coupon".equals(type)) {
                        // Sets the global hotel channel from orderH5channel before starting the
                        // red packet page.
                        Intent intent = Mantis
                                .getPluginMainIntent(
                                        context,
                                        RouteConfig.MyElongRedPacketsActivity
                                                .getPackageName(),
                                        RouteConfig.MyElongRedPacketsActivity
                                                .getAction());
                        GlobalHotelChannelId.setChannelId(parse
                                .getString("orderH5channel"));
                        context.startActivity(intent);
                    } else if ("ihotelSearchIndex".equals(type)) {
                        Utils.gotoHomeSearch(1, true, "");
                    } else if ("ihotelList".equals(type)) {
                        try {
                            // cityId must be an integer string. The search is one room with two
                            // adults, and check-in and check-out dates are used only when both are
                            // given; otherwise today and tomorrow are used.
                            Intent intent = Mantis
                                    .getPluginMainIntent(
                                            context,
                                            RouteConfig.GlobalHotelListActivity
                                                    .getPackageName(),
                                            RouteConfig.GlobalHotelListActivity
                                                    .getAction());
                            GlobalHotelChannelId.setChannelId(parse
                                    .getString("orderH5channel"));
                            GlobalHotelSearchFilterEntity entity = new GlobalHotelSearchFilterEntity();
                            entity.regionId = Integer.valueOf(parse.getString("cityId"));
                            String checkInDate = parse
                                    .getString("checkInDate");
                            String checkOutDate = parse
                                    .getString("checkOutDate");
                            if (!TextUtils.isEmpty(checkInDate)
                                    && !TextUtils.isEmpty(checkOutDate)) {
                                entity.checkInDate = DateTimeUtils
                                        .getCalendarByPattern(checkInDate,
                                                "yyyy-MM-dd");
                                entity.checkOutDate = DateTimeUtils
                                        .getCalendarByPattern(checkOutDate,
                                                "yyyy-MM-dd");
                            } else {
                                entity.checkInDate = CalendarUtils.getCalendarInstance();
                                entity.checkOutDate = CalendarUtils.getCalendarInstance();
                                entity.checkOutDate.add(Calendar.DATE, 1);
                            }
                            List<IHotelListV2Req.IHotelRoomPerson> roomPersonList = new ArrayList<>();
                            IHotelListV2Req.IHotelRoomPerson rp = new IHotelListV2Req
                                    ().new IHotelRoomPerson();
                            rp.adultNum = 2;
                            roomPersonList.add(rp);
                            entity.roomInfos = roomPersonList;
                            // Coordinates with a radius of 5 are always built, but they are
                            // attached only when regionId is 0, which makes the search
                            // position-based. longitude and latitude must still parse, or the
                            // whole branch aborts.
                            IHotelListV2Req.IHotelLatLngInfo latlngInfo = entity.new IHotelLatLngInfo();
                            latlngInfo.longitude = Double.valueOf(parse
                                    .getString("longitude"));
                            latlngInfo.latiude = Double.valueOf(parse
                                    .getString("latitude"));
                            latlngInfo.radius = 5;
                            // regionId为0时需要传经纬度
                            if (entity.regionId == 0) {
                                entity.latlngInfo = latlngInfo;
                            }
                            intent.putExtra("isFromHotel", true);
                            intent.putExtra("hotelData",
                                    JSON.toJSONString(entity));
                            context.startActivity(intent);
                        } catch (Exception e) {
                            // Failures in this branch are only logged; the page receives no error
                            // callback.
                            LogUtil.e("JsInteraction", e.getMessage());
                        }
                    }
                    else if ("ihotelDetail".equals(type)) {
                        Intent intent = Mantis
                                .getPluginMainIntent(
                                        context,
                                        RouteConfig.GlobalHotelRestructDetailsActivity
                                                .getPackageName(),
                                        RouteConfig.GlobalHotelRestructDetailsActivity
                                                .getAction());
                        intent.putExtra("isFromH5IHotel", true);
                        GlobalHotelChannelId.setChannelId(parse.getString("orderH5channel"));
                        intent.putExtra("externParam", parse.toJSONString());
                        context.startActivity(intent);
                    }
                    else if ("hotelDetail".equals(type)) {
                        // Dates go through strToC, which falls back to the current time on a bad
                        // string instead of failing. Here the if value is assigned directly to
                        // MVTTools.IF rather than through setIF.
                        Intent intent = Mantis
                                .getPluginIntent(
                                        context,
                                        "com.velralio.android.hotel",
                                        "HotelDetailsActivity");
                        HotelInfoRequestParam refreshParams = new HotelInfoRequestParam();
                        if (parse.getString("hotelId") != null) {
                            refreshParams.HotelId = parse.getString("hotelId");
                        }
                        if (parse.getString("checkInString") != null) {
                            refreshParams.CheckInDate = strToC(parse
                                    .getString("checkInString"));
                        }
                        if (parse.getString("checkOutString") != null) {
                            refreshParams.CheckOutDate = strToC(parse
                                    .getString("checkOutString"));
                        }

                        if (parse.getString("if") != null) {
                            MVTTools.IF = parse.getString("if");
                        }
                        String strEntraceId = parse.getString(AppConstants.SEARCH_FROM_ID);
                        String strActivityId = parse.getString(AppConstants.SEARCH_HUODONG_ID);
                        if (StringUtils.isNotEmpty(strEntraceId))
                            refreshParams.setSearchEntranceId(strEntraceId);
                        if (StringUtils.isNotEmpty(strActivityId))
                            refreshParams.setSearchActivityId(strActivityId);
                        intent.putExtra("HotelInfoRequestParam",
                                JSON.toJSONString(refreshParams));
                        try {
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    else if ("customerServicesOnline".equals(type)) {//在线客服
                        Intent intent = Mantis
                                .getPluginMainIntent(
                                        context,
                                        RouteConfig.OnlineChatingActivity
                                                .getPackageName(),
                                        RouteConfig.OnlineChatingActivity
                                                .getAction());
                        // BusiLine is read with getIntValue, which gives 0 when it is missing, and
                        // passed as busLine; ServType is passed as servType.
                        intent.putExtra("initQuery",
                                parse.getString("initQuery"));
                        intent.putExtra("busLine", parse.getIntValue("BusiLine"));
                        intent.putExtra("servType", parse.getString("ServType"));
                        context.startActivity(intent);
                    } else if ("myWallet".equals(type)) {//我的钱包
                        Intent intent = Mantis
                                .getPluginMainIntent(
                                        context,
                                        RouteConfig.MyElongCashHomeActivity
                                                .getPackageName(),
                                        RouteConfig.MyElongCashHomeActivity
                                                .getAction());
                        context.startActivity(intent);
                    } else if ("MyElongComplain".equals(type)) {//意见反馈
                        Intent intent = Mantis.getPluginMainIntent(context,
                                RouteConfig.FeedbackActivity.getPackageName(),
                                RouteConfig.FeedbackActivity.getAction());
                        context.startActivity(intent);
                    } else if ("vrplayer".equals(type)) {//vr实景图，不处理
                    } else if ("ticketPriceCalendar".equals(type)) { //门票价格日历
                        // Copies the scenery and ticket fields as string extras; any of them may
                        // be null when absent from the JSON.
                        Intent tickePriceIntent = Mantis
                                .getPluginMainIntent(
                                        context,
                                        "com.velralio.android.tickets",
                                        "TicketPriceCalendarActivity");
                        tickePriceIntent.putExtra("scenery_title",
                                parse.getString("scenery_title")); //景点title
                        tickePriceIntent.putExtra("scenery_id",
                                parse.getString("scenery_id")); // 景点id
                        tickePriceIntent.putExtra("ticket_id",
                                parse.getString("ticket_id")); // 门票id
                        tickePriceIntent.putExtra("ticket_type",
                                parse.getString("ticket_type"));
                        tickePriceIntent.putExtra("is_only_one_resource", parse.getString("is_only_one_resource"));
                        tickePriceIntent.putExtra("isSaleAlone", parse.getString("isSaleAlone"));
                        context.startActivity(tickePriceIntent);
                    } else if ("ticketList".equals(type)) { //门票列表
                        Intent ticketListIntent = Mantis
                                .getPluginMainIntent(
                                        context,
                                        "com.velralio.android.tickets",
                                        "TicketListActivity");
                        ticketListIntent.putExtra("cityName",
                                parse.getString("cityName"));
                        ticketListIntent.putExtra("cityId",
                                parse.getString("cityId"));
                        ticketListIntent.putExtra("topicName",
                                parse.getString("topicName"));
                        ticketListIntent.putExtra("topicId",
                                parse.getString("topicId"));
                        ticketListIntent.putExtra("isTodayAvailable",
                                parse.getString("isTodayAvailable"));
                        ticketListIntent.putExtra("isNearby",
                                parse.getString("isNearby"));
                        ticketListIntent.putExtra("isNearCity",
                                parse.getString("isNearCity"));
                        context.startActivity(ticketListIntent);
                    } else if ("ticketDetail".equals(type)) { //门票详情
                        Intent ticketDetailIntent = Mantis
                                .getPluginMainIntent(
                                        context,
                                        "com.velralio.android.tickets",
                                        "TicketDetailActivity");
                        ticketDetailIntent.putExtra("sceneryId",
                                parse.getString("sceneryId"));
                        context.startActivity(ticketDetailIntent);
                    } else if ("ticketHome".equals(type)) {
                        try {
                            // Every key except app is copied as a string extra, including type
                            // itself.
                            Intent intent = Mantis.getPluginMainIntent(context, "com.velralio.android.tickets", "TicketHomeActivity");
                            for (String key : parse.keySet()) {
                                if (!key.equals("app")) {
                                    intent.putExtra(key, parse.getString(key));
                                }
                            }
                            context.startActivity(intent);
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                    } else if ("diswebview".equals(type)) {
                        // Works only from a DiscoveryHotelWebViewActivity host. fromHomeActivity
                        // is put twice, and the later false overwrites the earlier true.
                        if (context instanceof DiscoveryHotelWebViewActivity) {
                            String url = parse.getString("url");
                            Intent intent = new Intent(context, DiscoveryHotelWebViewActivity.class);
                            intent.putExtra("isNeedHead", false);
                            intent.putExtra("ch", MVTTools.getCH());
                            intent.putExtra("fromHomeActivity", true);
                            intent.putExtra("url", url);
                            intent.putExtra("is_need_add_session_token", false);
                            intent.putExtra("fromHomeActivity", false);
                            context.startActivity(intent);
                        }
                    } else if ("domesticFlightList".equals(type) || "globalFlightList".equals(type)) {
                        // The A variant routes through the router's transfer service with the
                        // parsed entity, marking globalFlightList as not internal. Otherwise the
                        // raw param goes to the flight plugin's list screen.
                        if (isUseNewFTSearch()) {
                            FlightSearchListEntity flightSearchListEntity = JSON.parseObject(param, FlightSearchListEntity.class);
                            GoToFlightPageList goToFlightPageList = new GoToFlightPageList();
                            goToFlightPageList.setContext(context);
                            goToFlightPageList.setFlightSearchListEntity(flightSearchListEntity);
                            if (type.equals("globalFlightList")) {
                                goToFlightPageList.setInternal(false);
                            } else {
                                goToFlightPageList.setInternal(true);
                            }
                            ITransferService service = (ITransferService) Router.getInstance().getService(
                                    "TEFLIGHT_TRANSFER_SERVICE");
                            service.transfer(goToFlightPageList);
                        } else {
                            Intent intent = Mantis
                                    .getPluginMainIntent(
                                            context,
                                            "com.velralio.android.flight",
                                            "FlightListActivity");
                            intent.putExtra("flightListData", param);
                            context.startActivity(intent);
                        }
                    } else if ("ticketOrderDetail".equals(type)) { //门票订单详情
                        String orderId = parse.getString("orderId");
                        Intent intent = Mantis.getPluginMainIntent(context, RouteConfig.TicketOrderDetailActivity.getPackageName(), RouteConfig.TicketOrderDetailActivity.getAction());
                        intent.putExtra("orderId", orderId);
                        context.startActivity(intent);
                    }
                    //跳到我的e龙
                    else if ("MyElongHome".equals(type)) {
                        // Tab index 3 of the home screen. Hosts other than the two web activities
                        // use the local helper and then finish.
                        if (context instanceof WebViewActivity) {
                            ((WebViewActivity) context).back2HomeAndChooseWhat(3);
                        } else if (context instanceof DiscoveryHotelWebViewActivity) {
                            ((DiscoveryHotelWebViewActivity) context).back2HomeAndChooseWhat(3);
                        } else {
                            back2HomeAndChooseWhat(3);
                            if (context instanceof Activity) {
                                ((Activity) context).finish();
                            }
                        }
                    }
                    else {
                        // Not handled here, so the second table is tried.
                        appPageNEW(callback, param);
                    }
                    // Posted rather than run inline, so the finish happens in a later handler
                    // turn, after the navigation above has been issued. getBooleanValue treats a
                    // missing stackPop as false.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (parse.getBooleanValue("stackPop")) {
                                ((Activity) context).finish();
                            }
                        }
                    });
                } catch (Exception e) {
                    // Any parse or launch failure that a branch did not catch ends here with the
                    // generic error, and stackPop is not applied.
                    LogWriter.logException("", "", e);
                    callbackJsError(callback);
                }
            }
        });
    }

    /**
     * True only for variant A of the experiment named by KEY_FT_SEARCH.
     */
    public static boolean isUseNewFTSearch() {
        return ABTTools.getABResult(KEY_FT_SEARCH) == ABTTools.Result.A;
    }

    private static final String KEY_FT_SEARCH = "20190301_homeflightsearch";

    /**
     * Clamps the tab index to 0..3, so 5 or -1 becomes 0. It then opens TabHomeActivity with
     * CLEAR_TOP, so activities above an existing home instance are removed.
     */
    private void back2HomeAndChooseWhat(int what) {
        if (what < 0 || what > 3) {
            what = 0;
        }
        if (context != null && context instanceof Activity) {
            Intent intent = new Intent(context, TabHomeActivity.class);
            intent.putExtra("BACK_TO_HOME_AND_CHOOSE_WHAT_KEY", what);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }


    /**
     * Parses yyyy-MM-dd into a Calendar at midnight in the default time zone. A null or
     * unparseable string yields the current time instead of throwing.
     */
    private static Calendar strToC(String str) {
        Calendar instance;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = sdf.parse(str);
            instance = Calendar.getInstance();
            instance.setTime(date);
        } catch (Exception e) {
            instance = Calendar.getInstance();
        }
        return instance;
    }

    /**
     * Builds one room with two adults, the same default that the ihotelList branch builds inline.
     */
    private static List<IHotelListV2Req.IHotelRoomPerson> getRoomPerson() {
        List<IHotelListV2Req.IHotelRoomPerson> roomInfos = new ArrayList<IHotelListV2Req.IHotelRoomPerson>();
        IHotelListV2Req.IHotelRoomPerson roomPerson = new IHotelListV2Req().new IHotelRoomPerson();
        roomPerson.adultNum = 2;
        roomInfos.add(roomPerson);

        return roomInfos;
    }

    /**
     * Runs only when external storage is mounted. It builds saveDir/<current millis>.jpg, creates
     * the folder, replaces any file of that name with an empty one and asks the camera to write
     * into it. The launch happens only in a WebViewActivity host, with request code 6, so the
     * result goes to that activity rather than to handleResult.
     */
    public void photo() {

        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            fileName = saveDir + "/" + System.currentTimeMillis() + ".jpg";

            File dir = new File(saveDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            file = new File(fileName);
            file.delete();
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            try {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                if (context instanceof WebViewActivity) {
                    ((WebViewActivity) context).startActivityForResult(intent, 6);
                }
            } catch (ActivityNotFoundException ex) {
                // No activity handles image capture, so the user sees a hint to check the camera.
                Toast.makeText(context, "请检查相机设备", Toast.LENGTH_LONG).show();
            }

        } else {
            Toast.makeText(context, "请检查手机存储设备", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Delivery point for every result. The hybrid callback may consume it; otherwise, when there
     * is a callback name and a WebView, the result is escaped and passed as a single-quoted
     * string, so callback cb with result {"a":1} becomes javascript:cb('{"a":1}'). A null result
     * is written inside the quotes as null, so the page receives the string 'null'.
     */
    public void callbackJs(String callback, String result) {
        boolean isdone = false;
        if (hybridCallback != null) {
            isdone = hybridCallback.onCallBack(callback, result);
        }
        if (!isdone && callback != null && webView != null) {
            String call = "javascript:" + callback + "('" + escapeJsString(result) + "')";
            webView.loadUrl(call);
        }


    }

    /**
     * 转义后放入单引号包裹的js字符串，避免结果内容被当作脚本执行
     */
    private static String escapeJsString(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first, so the backslashes added by the later replacements are
        // not doubled again: it's becomes it\'s, and a\b becomes a\\b. Line feeds, carriage
        // returns and the two Unicode line and paragraph separators are escaped because a raw one
        // would end the JavaScript string literal.
        return value.replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r")
                .replace("\u2028", "\\u2028")
                .replace("\u2029", "\\u2029");
    }

    /**
     * Replies with error 1 and a fixed generic message. The overload below carries a message
     * chosen by the caller.
     */
    public void callbackJsError(String callback) {
        JSONObject obj = new JSONObject();
        obj.put("error", 1);
        obj.put("msg", "readable message");
        callbackJs(callback, obj.toJSONString());
    }

    public void callbackJsError(String callback, String readableMsg) {
        JSONObject obj = new JSONObject();
        obj.put("error", 1);
        obj.put("msg", readableMsg);
        callbackJs(callback, obj.toJSONString());
    }

    /**
     * Gson target for request(). url_p0 and url_p1 are not sent by the page; they are filled in
     * from the first two slash-separated parts of url.
     */
    public static class NetReq {
        public String method;
        public String url;
        public String url_p0;
        public String url_p1;
    }

    /**
     * Static, so shared by every bridge instance. It maps each request's UUID tag to its JS
     * callback until the network layer reports success or error.
     */
    public static ConcurrentMap<String, String> callBackMap = new ConcurrentHashMap<String, String>();

    @JavascriptInterface
    public void getPublicAttris(final String callback, final String params) {
        getPublicAttris(callback);
    }

    /**
     * Prefers the local IP address and falls back to Utils.getIp when that is empty. isIPhoneX is
     * always false here. Any exception yields publicAttris containing only an empty deviceID.
     */
    @JavascriptInterface
    public void getPublicAttris(final String callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {

                try {
                    JSONObject result = new JSONObject();
                    JSONObject publicAttris = new JSONObject();
                    publicAttris.put("deviceID", Utils.getDeviceID(context));
                    publicAttris.put("brand", "" + Build.BRAND);
                    publicAttris.put("imei", Utils.getIMEI((Activity) context));

                    String ip = Utils.getLocalIpAddress();
                    if (StringUtils.isEmpty(ip)) {
                        ip = Utils.getIp((Activity) context);
                    }
                    publicAttris.put("ip", ip);

                    LatLng latLng = BDLocationManager.getInstance().getLocation();
                    publicAttris.put("latLng", latLng.latitude + "," + latLng.longitude);

                    publicAttris.put("appVersion", Utils.getVerName((Activity) context));

                    publicAttris.put("nickName", User.getInstance().getNickName());
                    publicAttris.put("isIPhoneX", false);
                    result.put("publicAttris", publicAttris);
                    callbackJs(callback, result.toJSONString());
                } catch (Exception e) {
                    JSONObject result = new JSONObject();
                    JSONObject publicAttris = new JSONObject();
                    publicAttris.put("deviceID", "");
                    result.put("publicAttris", publicAttris);
                    callbackJs(callback, result.toJSONString());
                }
            }
        });
    }

    @JavascriptInterface
    public void getMapScreenshot(final String callback, final String params) {
        // Builds a static map image URL from mapWidth, mapHeight, zoom, lon, lat and customMark,
        // and returns it as data with error 0 without fetching the image. getString gives null for
        // a missing key, and concatenation writes that as the text null.
        handler.post(new Runnable() {
            @Override
            public void run() {

                JSONObject jsonObject = JSONObject.parseObject(params);
                String url = "http://api.map.baidu.com/staticimage/v2?ak=YOUR_BAIDU_AK"
                        + "&mcode=" + "YOUR_BAIDU_MCODE;" + AppInfoUtil.getPkgName(BaseApplication.getContext())
                        + "&width=" + jsonObject.getString("mapWidth") + "&height=" + jsonObject.getString("mapHeight")
                        + "&zoom=" + jsonObject.getString("zoom") + "&markers=" + jsonObject.getString("lon") + "," + jsonObject.getString("lat") +
                        "&markerStyles=-1," + jsonObject.getString("customMark");
                JSONObject obj = new JSONObject();
                obj.put("error", 0);
                obj.put("data", url);
                callbackJs(callback, obj.toJSONString());
            }
        });

    }


    /**
     * Opens the train payment counter for a result under REQUESTCODE_TRAIN_PAY. isCanback and
     * isSupportCA come back as Boolean objects and bundle_key_4_countdown_time as a Long, so a
     * missing value fails when it is unboxed; that, or a non-numeric totalPrice, is caught and
     * reported as the parameter-reading error. hotelName supplies the title and footInfo1 the
     * warning text.
     */
    @JavascriptInterface
    public void trainPay(final String callback, final String params) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Intent intent = new Intent(context, TrainPaymentCounterImpl.class);
                    JSONObject paymentObject = JSON.parseObject(params);
                    String orderId = paymentObject.getString("orderId");
                    String tradeToken = paymentObject.getString("tradeToken");
                    String notifyUrl = paymentObject.getString("notifyUrl");
                    String totalPrice = paymentObject.getString("totalPrice");
                    String weiXinProductName = paymentObject.getString("weiXinProductName");
                    boolean isCanback = paymentObject.getBoolean("isCanback");
                    String descTitle = paymentObject.getString("descTitle");
                    String descSubhead = paymentObject.getString("descSubHead");
                    String descInfo = paymentObject.getString("descInfo");
                    String title = paymentObject.getString("hotelName");

                    String warningInfo = paymentObject.getString("footInfo1");

                    long bundle_key_4_countdown_time = paymentObject.getLong("bundle_key_4_countdown_time");
                    String bundle_key_4_countdown_desc = paymentObject.getString("bundle_key_4_countdown_desc");

                    String companyCode = paymentObject.getString("bundle_key_4_companycode");

                    boolean isSupportCA = paymentObject.getBoolean("isSupportCA");

                    intent.putExtra("orderId", String.valueOf(orderId));
                    intent.putExtra("hotelName", title);
                    intent.putExtra("totalPrice", Double.valueOf(totalPrice));
                    intent.putExtra("weiXinProductName", weiXinProductName);
                    intent.putExtra("tradeToken", tradeToken);
                    intent.putExtra("notifyUrl", notifyUrl);
                    intent.putExtra("isCanback", isCanback);
                    intent.putExtra("descTitle", descTitle);
                    intent.putExtra("descSubhead", descSubhead);
                    intent.putExtra("descInfo", descInfo);
                    intent.putExtra("footInfo1", warningInfo);
                    intent.putExtra("bundle_key_4_countdown_time", bundle_key_4_countdown_time);
                    intent.putExtra("bundle_key_4_countdown_desc", bundle_key_4_countdown_desc);
                    intent.putExtra("bundle_key_4_companycode", companyCode);
                    intent.putExtra("isSupportCA", isSupportCA);

                    startActivityForResult(intent, REQUESTCODE_TRAIN_PAY, callback);
                } catch (Exception e) {
                    e.printStackTrace();
                    callbackJsError(callback, "读取支付参数异常");
                    LogWriter.logException("", 0, e);
                }
            }
        });
    }


    /**
     * Unlike trainPay, this runs directly on the calling thread. A non-empty gorderId replaces
     * orderId. title is sent as hotelName, warningInfo as footInfo1 and payForm as payFrom. A
     * missing isCanback or a non-numeric totalPrice is caught and reported. The result returns
     * under REQUESTCODE_PAY.
     */
    @JavascriptInterface
    public void pay(final String callback, final String option) {
        try {
            Intent intent = new Intent(context, DefaultPaymentCounterImpl.class);
            JSONObject paymentObject = JSON.parseObject(option);
            int payForm = paymentObject.getIntValue("payForm");
            paymentObject.getIntValue("payType");
            String orderId = paymentObject.getString("orderId");
            String gorderId = paymentObject.getString("gorderId");
            String tradeToken = paymentObject.getString("tradeToken");
            String notifyUrl = paymentObject.getString("notifyUrl");
            String totalPrice = paymentObject.getString("totalPrice");
            String weiXinProductName = paymentObject.getString("weiXinProductName");
            boolean isCanback = paymentObject.getBoolean("isCanback");
            String descTitle = paymentObject.getString("descTitle");
            paymentObject.getString("descSubhead");
            String descInfo = paymentObject.getString("descInfo");
            String title = paymentObject.getString("title");
            paymentObject.getString("subTitle");
            paymentObject.getString("detailDesc");
            String warningInfo = paymentObject.getString("warningInfo");

            paymentObject.getBoolean("useCA");

            if (StringUtils.isNotEmpty(gorderId)) {
                intent.putExtra("orderId", String.valueOf(gorderId));
            } else {
                intent.putExtra("orderId", String.valueOf(orderId));
            }

            intent.putExtra("hotelName", title);
            intent.putExtra("totalPrice", Double.valueOf(totalPrice));
            intent.putExtra("weiXinProductName", weiXinProductName);
            intent.putExtra("tradeToken", tradeToken);
            intent.putExtra("notifyUrl", notifyUrl);
            intent.putExtra("isCanback", isCanback);
            intent.putExtra("payFrom", payForm);
            intent.putExtra("descTitle", descTitle);
            intent.putExtra("descInfo", descInfo);
            intent.putExtra("footInfo1", warningInfo);
            startActivityForResult(intent, REQUESTCODE_PAY, callback);
        } catch (Exception e) {
            callbackJsError(callback, "读取支付参数异常");
            LogWriter.logException("", 0, e);
        }

    }

    /**
     * Same mapping as pay, plus descSubhead, under REQUESTCODE_COMMON_PAY. handleResult treats
     * both codes alike.
     */
    @JavascriptInterface
    public void commonPay(final String callback, final String option) {
        try {
            Intent intent = new Intent(context, DefaultPaymentCounterImpl.class);
            JSONObject paymentObject = JSON.parseObject(option);
            int payForm = paymentObject.getIntValue("payForm");
            paymentObject.getIntValue("payType");
            String orderId = paymentObject.getString("orderId");
            String gorderId = paymentObject.getString("gorderId");
            String tradeToken = paymentObject.getString("tradeToken");
            String notifyUrl = paymentObject.getString("notifyUrl");
            String totalPrice = paymentObject.getString("totalPrice");
            String weiXinProductName = paymentObject.getString("weiXinProductName");
            boolean isCanback = paymentObject.getBoolean("isCanback");
            String descTitle = paymentObject.getString("descTitle");
            String descSubhead = paymentObject.getString("descSubhead");
            String descInfo = paymentObject.getString("descInfo");
            String title = paymentObject.getString("title");
            paymentObject.getString("subTitle");
            paymentObject.getString("detailDesc");
            String warningInfo = paymentObject.getString("warningInfo");

            paymentObject.getBoolean("useCA");

            if (StringUtils.isNotEmpty(gorderId)) {
                intent.putExtra("orderId", String.valueOf(gorderId));
            } else {
                intent.putExtra("orderId", String.valueOf(orderId));
            }


            intent.putExtra("hotelName", title);
            intent.putExtra("totalPrice", Double.valueOf(totalPrice));
            intent.putExtra("weiXinProductName", weiXinProductName);
            intent.putExtra("tradeToken", tradeToken);
            intent.putExtra("notifyUrl", notifyUrl);
            intent.putExtra("isCanback", isCanback);
            intent.putExtra("payFrom", payForm);
            intent.putExtra("descTitle", descTitle);
            intent.putExtra("descSubhead", descSubhead);
            intent.putExtra("descInfo", descInfo);
            intent.putExtra("footInfo1", warningInfo);
            startActivityForResult(intent, REQUESTCODE_COMMON_PAY, callback);
        } catch (Exception e) {
            callbackJsError(callback, "读取支付参数异常");
            LogWriter.logException("", 0, e);
        }

    }


    /**
     * Replies with error 0 on success, or error 1 with a failure msg otherwise. A null callback
     * sends nothing.
     */
    public void onPayResult(boolean paySuccess, String callBack) {
        if (callBack != null) {
            JSONObject obj = new JSONObject();
            obj.put("error", paySuccess ? 0 : 1);
            if (!paySuccess) {
                obj.put("msg", "支付失败");
            }
            callbackJs(callBack, obj.toJSONString());
        }
    }

    @JavascriptInterface
    public void getTelephone(final String callback, final String params) {
        getTelephone(callback);
    }

    /**
     * Opens the system contact picker. handleResult's REQUESTCODE_CONTRACT branch turns the chosen
     * contact into name and phoneNum for the page.
     */
    @JavascriptInterface
    public void getTelephone(final String callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(
                        Intent.ACTION_PICK,
                        ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(intent, REQUESTCODE_CONTRACT, callback);
            }
        });

    }

    /**
     * Same reply shape as handleResult's contact branch, but keyed on contractCallback, which it
     * clears after answering. It does nothing while contractCallback is null.
     */
    public void onContractResult(Intent data) {
        if (contractCallback != null) {
            JsContact contact = WebUtils.getContactPhone(context, data);
            if (contact != null && !TextUtils.isEmpty(contact.phoneNum)) {
                JSONObject obj = new JSONObject();
                obj.put("error", 0);
                JSONObject dataObj = new JSONObject();
                dataObj.put("name", contact.name);
                dataObj.put("phoneNum", contact.phoneNum);
                obj.put("data", dataObj);
                callbackJs(contractCallback, obj.toJSONString());
            } else {
                callbackJsError(contractCallback, "获取联系人信息失败");
            }

            contractCallback = null;
        }
    }


    /**
     * 发送短信
     *
     * @param Callback
     * @param params
     */
    @JavascriptInterface
    public void sendMessage(final String Callback, final String params) {
        // Opens the SMS app with the recipient and body filled in rather than sending anything. A
        // missing smsPeople leaves the recipient empty, and a missing smsContent omits the body.
        // NEW_TASK allows the start from a non-Activity context, and no callback is sent.
        JSONObject obj = JSONObject.parseObject(params);
        String number = obj.getString("smsPeople");
        String body = obj.getString("smsContent");

        if (number == null) {
            number = "";
        }
        // 使用系统Message
        Intent sendIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:" + number));
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (body != null) {
            sendIntent.putExtra("sms_body", body);
        }
        context.startActivity(sendIntent);
    }

    /**
     * 电话拨号
     *
     * @param Callback
     * @param params
     */
    @JavascriptInterface
    public void telephoneCall(final String Callback, final String params) {
        // ACTION_DIAL only opens the dialer with the number filled in; no call is placed. A
        // missing phoneNumber produces tel:null.
        JSONObject obj = JSONObject.parseObject(params);
        String number = obj.getString("phoneNumber");
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + number);
        intent.setData(data);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }


    /**
     * js协同存储
     *
     * @param callback //回调函数
     * @param params   //{mode: 0/1/2 存入SharedPreferences, 4 存入内存缓存,
     * key: 'key',	//存储key
     * value: 'value'	// 存储内容
     * }//string 参数
     */
    @JavascriptInterface
    public void storagePut(final String callback, final String params) {
        // Modes 0, 1 and 2 all write to the same private SharedPreferences file, and mode 4 writes
        // to the in-memory map shared through RNH5CommonStorage. Any other mode does nothing and
        // sends no reply. mode must be present because getInteger's result is unboxed. apply
        // writes in the background, so the success reply does not mean the disk write has
        // finished.
        handler.post(new Runnable() {
            @Override
            public void run() {

                JSONObject obj = JSONObject.parseObject(params);
                int mode = obj.getInteger("mode");
                String key = obj.getString("key");
                String value = obj.getString("value");
                switch (mode) {
                    case FILEMODE:
                    case SQLITEMODE:
                    case XMLMODE:
                        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putString(key, value);
                        editor.apply();
                        JSONObject result = new JSONObject();
                        result.put("error", 0);
                        callbackJs(callback, result.toJSONString());
                        break;
                    case CACHEMODE:  //缓存
                        HashMap<String, String> map = RNH5CommonStorage.getInstance();
                        map.put(key, value);
                        result = new JSONObject();
                        result.put("error", 0);
                        callbackJs(callback, result.toJSONString());
                        break;
                }
            }
        });


    }

    @JavascriptInterface
    public void storageGet(final String callback, final String params) {
        // Replies with the raw stored value, not JSON. A missing key produces the sentinel ---,
        // which is reported as null, and callbackJs then passes it as the string 'null'. A stored
        // value that is literally --- is reported the same way.
        handler.post(new Runnable() {
            @Override
            public void run() {
                JSONObject obj = JSONObject.parseObject(params);
                int mode = obj.getInteger("mode");
                String key = obj.getString("key");
                switch (mode) {
                    case FILEMODE:
                    case SQLITEMODE:
                    case XMLMODE: {
                        SharedPreferences sp = context.getApplicationContext().getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
                        String value = sp.getString(key, "---");
                        if (value.equals("---")) {
                            value = null;
                        }
                        callbackJs(callback, value);
                        break;
                    }
                    case CACHEMODE: {  //缓存
                        HashMap<String, String> map = RNH5CommonStorage.getInstance();
                        String value = map.get(key);
                        callbackJs(callback, value);
                        break;
                    }
                }
            }
        });


    }

    /**
     * 返回json数据
     *
     * @param callback
     * @param params
     */
    public void storageGetDict(final String callback, final String params) {
        // Not annotated @JavascriptInterface, so page script cannot call it directly; it runs on
        // the caller's thread. The stored text is spliced in unquoted: a stored [1,2] produces
        // {data:[1,2]}, and a missing key produces {data:null}. The data key itself is unquoted
        // too.
        JSONObject obj = JSONObject.parseObject(params);
        int mode = obj.getInteger("mode");
        String key = obj.getString("key");
        switch (mode) {
            case FILEMODE:
            case SQLITEMODE:
            case XMLMODE: {
                SharedPreferences sp = context.getApplicationContext().getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
                String value = sp.getString(key, "---");
                if (value.equals("---")) {
                    value = null;
                }
                String jsondata = "{" + "data" + ":" + value + "}";
                callbackJs(callback, jsondata);
                break;
            }
            case CACHEMODE: {  //缓存
                HashMap<String, String> map = RNH5CommonStorage.getInstance();
                String value = map.get(key);
                String jsondata = "{" + "data" + ":" + value + "}";
                callbackJs(callback, jsondata);
                break;
            }
        }
    }

    @JavascriptInterface
    public void storageRemove(final String callback, final String params) {
        // Same mode routing as storagePut, removing the key instead of writing it. An unknown mode
        // sends no reply.
        handler.post(new Runnable() {
            @Override
            public void run() {
                JSONObject obj = JSONObject.parseObject(params);
                int mode = obj.getInteger("mode");
                String key = obj.getString("key");
                switch (mode) {
                    case FILEMODE:
                    case SQLITEMODE:
                    case XMLMODE:
                        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sp.edit();
                        editor.remove(key);
                        editor.apply();
                        JSONObject result = new JSONObject();
                        result.put("error", 0);
                        callbackJs(callback, result.toJSONString());
                        break;
                    case CACHEMODE:  //缓存
                        HashMap<String, String> map = RNH5CommonStorage.getInstance();
                        map.remove(key);
                        result = new JSONObject();
                        result.put("error", 0);
                        callbackJs(callback, result.toJSONString());
                        break;
                }
            }
        });
    }

    @JavascriptInterface
    public void request(final String callback, final String params) {
        // Runs on the calling thread and returns at once; the reply comes later from the network
        // callbacks. The callback is stored under a random UUID that also becomes the request tag,
        // so each response finds its own callback even with several requests in flight.
        final NetReq req = new Gson().fromJson(params, NetReq.class);
        // url splits on slashes: user/info gives url_p0 user and url_p1 info, while a url without
        // a slash leaves url_p1 null.
        String[] urlPart = req.url.split("/");
        req.url_p0 = urlPart[0];
        req.url_p1 = urlPart.length > 1 ? urlPart[1] : null;

        RequestOption requestOption = new RequestOption();
        String reqKey = UUID.randomUUID().toString();
        if (callback != null) {
            callBackMap.put(reqKey, callback);
        }
        requestOption.setTag(reqKey);
        requestOption.setBeanClass(StringResponse.class);
        try {
            // org.json throws when attris is missing or not an object, and the catch then leaves
            // the request without a JSON body.
            org.json.JSONObject attris = new org.json.JSONObject(params).getJSONObject("attris");

            if (attris != null) {
                requestOption.setJsonParam(attris);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        requestOption.setHusky(new IHusky() {

            @Override
            public String getName() {
                return "";
            }

            @Override
            public int getQueneLev() {
                return 0;
            }

            @Override
            public ReqType getType() {
                // Uses GET when method is get in any letter case; anything else posts a body. The
                // target URL is SERVER_URL followed by the path the page supplied.
                return req.method.toLowerCase().equals("get") ? ReqType.JAVA_GET : ReqType.JAVA_POST_BODY;
            }

            @Override
            public String getUrl() {
                return AppConstants.SERVER_URL + req.url;
            }

            @Override
            public void setUrl(String url) {

            }
        });
        RequestExecutor.executeRequest(requestOption, new IResponseCallback() {
            @Override
            public void onTaskCancel(ElongRequest elongRequest) {
                LogUtil.v("lsy", "onTaskCancel");
            }

            @Override
            public void onTaskDoing(ElongRequest elongRequest) {
                LogUtil.v("lsy", "onTaskDoing");
            }

            @Override
            public void onTaskError(ElongRequest elongRequest,
                                    NetFrameworkError error) {
                // The entry is removed before replying, so each request answers at most once. The
                // reply is the error's toString text, not a JSON object.
                Object tag = elongRequest.getRequestOption().getTag();
                if (tag != null) {
                    String regKey = tag.toString();
                    String callback = callBackMap.get(regKey);
                    if (callback != null) {
                        callBackMap.remove(regKey);
                        if (error != null) {
                            callbackJs(callback, error.toString());
                        }
                    }
                    LogUtil.v("lsy9999", "onTaskError:" + error.toString());
                }
            }

            @Override
            public void onTaskPost(ElongRequest elongRequest,
                                   IResponse<?> response) {
                // Same lookup and removal as onTaskError. The reply is the response's toString
                // text.
                Object tag = elongRequest.getRequestOption().getTag();
                if (tag != null) {
                    String regKey = tag.toString();
                    String callback = callBackMap.get(regKey);
                    if (callback != null) {
                        callBackMap.remove(regKey);
                        if (response != null) {
                            callbackJs(callback, response.toString());
                        }
                    }
                    LogUtil.v("lsy9999", "onTaskPost:" + response.toString());
                }
            }

            @Override
            public void onTaskReady(ElongRequest elongRequest) {
                LogUtil.v("lsy", "onTaskReady");
            }

            @Override
            public void onTaskTimeoutMessage(ElongRequest elongRequest) {
                LogUtil.v("lsy", "onTaskTimeoutMessage");
            }
        });
    }

    /**
     * 选择日期
     *
     * @param callback
     * @param params
     */

    @JavascriptInterface
    public void selectDate(final String callback, final String params) {
        // Returns params unchanged as the result extra, with RESULT_OK, and finishes the
        // WebViewActivity, so the activity that launched it receives the chosen date. The callback
        // is not used.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (context instanceof WebViewActivity) {
                    Intent intent = new Intent();
                    intent.putExtra("result", params);
                    ((WebViewActivity) context).setResult(Activity.RESULT_OK, intent);
                    ((WebViewActivity) context).finish();
                }
            }
        });
    }

    /**
     * 选择城市
     *
     * @param callback
     * @param params
     */
    @JavascriptInterface
    public void selectCity(final String callback, final String params) {
        // Same hand-back as selectDate, for a chosen city. Other hosts ignore the call.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (context instanceof WebViewActivity) {
                    Intent intent = new Intent();
                    intent.putExtra("result", params);
                    ((WebViewActivity) context).setResult(Activity.RESULT_OK, intent);
                    ((WebViewActivity) context).finish();
                }
            }
        });
    }

    /**
     * AB 测试
     *
     * @param callback
     * @param params
     */

    @JavascriptInterface
    public void getABTest(final String callback, final String params) {
        // Looks up the variable for expId and varId, falling back to defaultValue, and replies
        // with {result:value}.
        handler.post(new Runnable() {
            @Override
            public void run() {
                String expId;
                String varId;
                String defaultValue;
                JSONObject obj = JSONObject.parseObject(params);
                expId = obj.getString("expId");
                varId = obj.getString("varId");
                defaultValue = obj.getString("defaultValue");
                String mvtResult = MVTTools.getMvtExpVarValue(expId, varId, defaultValue);
                JSONObject callbackJson = new JSONObject();
                callbackJson.put("result", mvtResult);
                callbackJs(callback, callbackJson.toJSONString());
            }
        });
    }

    /**
     * 读取已保存图片的base64并删除该图片
     *
     * @param callback
     * @param params
     */
    @JavascriptInterface
    public void getImage(final String callback, final String params) {
        // params is a key in the hotelFeedBackUrl preferences that names an image path. The image
        // is read as base64, the key is removed with a synchronous commit and the file is deleted,
        // so a second call with the same key finds an empty path. Failures reply with an empty
        // string, and hosts other than WebViewActivity get no reply.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (context instanceof WebViewActivity) {
                    try {
                        SharedPreferences sp = context.getSharedPreferences("hotelFeedBackUrl", Context.MODE_PRIVATE);
                        String path = sp.getString(params, "");
                        String base64 = Utils.imageToBase64(path);
                        sp.edit().remove(params).commit();
                        File file = new File(path);
                        if (file.exists()) {
                            file.delete();
                        }
                        callbackJs(callback, base64);
                    } catch (Exception e) {
                        e.printStackTrace();
                        callbackJs(callback, "");
                    }

                }
            }
        });
    }

    /**
     * 打开loading
     *
     * @param callback
     * @param params
     */
    @JavascriptInterface
    public void startLoading(final String callback, final String params) {

        // Also called internally, with null arguments, by requestLoactionData.
        handler.post(new Runnable() {
            @Override
            public void run() {
                getPluginUIHelper().startLoading(context);
            }
        });
    }


    /**
     * 取消加载
     *
     * @param callback
     * @param params
     */
    @JavascriptInterface
    public void stopLoading(final String callback, final String params) {
        // Counterpart of startLoading, also called internally with null arguments when a location
        // request finishes.
        handler.post(new Runnable() {
            @Override
            public void run() {
                getPluginUIHelper().stopLoading(context);
            }
        });
    }

    /**
     * 显示toast
     */
    @JavascriptInterface
    public void showToast(final String callBack, final String params) {
        // Shows the title field as a toast. A null context or params, malformed JSON or a missing
        // title shows nothing, and no reply is sent.
        handler.post(new Runnable() {
            @Override
            public void run() {

                if (context == null || params == null) {
                    return;
                }
                String msg = null;
                try {
                    JSONObject parse = (JSONObject) JSONObject.parse(params);
                    msg = parse.getString("title");
                } catch (Exception e) {
                    e.printStackTrace();
                    msg = null;
                }
                if (msg != null) {
                    getPluginUIHelper().showToast(context, msg);
                }
            }
        });


    }


    /**
     * 显示确认框
     */
    @JavascriptInterface
    public void showAlert(final String callBack, final String param) {
        // Runs without posting to the handler. When message is empty, the title becomes the
        // message and a fixed prompt word becomes the title; nothing is shown if both are empty.
        // The button listener does nothing, and no reply is sent.
        String msg = null;
        String title = null;
        try {
            JSONObject parse = (JSONObject) JSONObject.parse(param);
            title = parse.getString("title");
            msg = parse.getString("message");
            if (TextUtils.isEmpty(msg)) {
                msg = title;
                title = "提示";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(msg)) {
            getPluginUIHelper().showSystemAlert(context, title, msg, null, new OnClickListener() {
                public void onClick(View v) {
                }
            });
        }
    }

    @JavascriptInterface
    public void openNewWebView(final String callback, final String params) {
        // Alias for appPage, taking the same JSON or route URL.
        appPage(callback, params);
    }

    @JavascriptInterface
    public void getAppLocation(final String callback, final String params) {
        // Each flag switches on only for the exact string "1". By default the last cached fix is
        // returned without any permission check, or an error if there is none. With noCache=1, a
        // missing permission either triggers a prompt (locationAlert=1) or an immediate error;
        // with the permission, a fresh fix is requested, with a loading indicator when showType=1.
        handler.post(new Runnable() {
            @Override
            public void run() {
                boolean isUseCache = true;
                boolean isShowLoading = false;
                boolean isShowAlert = false;
                if (!StringUtils.isEmptyJSONString(params)) {
                    JSONObject parser = JSON.parseObject(params);
                    String showType = parser.getString("showType");
                    String noCache = parser.getString("noCache");
                    String locationAlert = parser.getString("locationAlert");
                    if (noCache != null && noCache.equals("1")) {
                        isUseCache = false;
                    }
                    if (showType != null && showType.equals("1")) {
                        isShowLoading = true;
                    }
                    if (locationAlert != null && locationAlert.equals("1")) {
                        isShowAlert = true;
                    }
                }

                if (isUseCache) {
                    AppLocation appLocation = null;
                    if (BDLocationManager.getInstance().isLocateSuccess()) {
                        appLocation = buildLocationData(BDLocationManager.getInstance().mCurrentLocation);
                    }
                    if (appLocation != null) {
                        callbackJs(callback, JSONObject.toJSONString(appLocation));
                    } else {
                        callbackJsError(callback, "暂未定位");
                    }
                } else {
                    boolean hasLocationPermission = hasLocationPermission();
                    if (isShowAlert && !hasLocationPermission) {
                        requestPermissions(callback, (Activity) context, "请求获取地址权限", RP_LOCATION_GETAPPLOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
                        // Stored under the permission key so onPermissionsGranted can pop it. On
                        // this path the value is always "true".
                        putParam(getPermissionKey(RP_LOCATION_GETAPPLOCATION), String.valueOf(isShowAlert));
                    } else if (!hasLocationPermission) {
                        callbackJsError(callback, "无权限");
                    } else {
                        requestLoactionData(isShowLoading, callback);
                    }
                }
            }
        });
    }

    /**
     * Permission code for getAppLocation. It shares its value with REQUESTCODE_PAY but is stored
     * under a different key prefix.
     */
    public static final int RP_LOCATION_GETAPPLOCATION = 3001;

    /**
     * Asks BDLocationManager for a new fix. The loading indicator is started before the request
     * and stopped in the listener. A null location replies with a plain text message rather than
     * the JSON error shape.
     */
    private void requestLoactionData(final boolean isShowLoading, final String callback) {
        if (isShowLoading) {
            startLoading(null, null);
        }
        BDLocationManager.getInstance().requestLocation(new BDAbstractLocationListener() {

            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                AppLocation appLocation = buildLocationData(bdLocation);
                if (isShowLoading) {
                    stopLoading(null, null);
                }
                if (appLocation != null) {
                    callbackJs(callback, JSONObject.toJSONString(appLocation));
                } else {
                    callbackJs(callback, "获取定位信息失败");
                }
            }
        });
    }

    /**
     * Flattens a fix into address parts and coordinates. A null fix gives null, which the callers
     * treat as no location.
     */
    private AppLocation buildLocationData(BDLocation bdLocation) {
        if (bdLocation == null) {
            return null;
        }
        LocationInfo locationInfo = new LocationInfo();
        locationInfo.setAddress(bdLocation.getAddrStr());
        locationInfo.setAreaName(bdLocation.getDistrict());
        locationInfo.setCityName(bdLocation.getCity());
        locationInfo.setCountryName(bdLocation.getCountry());
        locationInfo.setProvinceName(bdLocation.getProvince());
        LatlongInfo latlongInfo = new LatlongInfo();
        latlongInfo.setLatitude(bdLocation.getLatitude());
        latlongInfo.setLongitude(bdLocation.getLongitude());
        AppLocation appLocation = new AppLocation();
        appLocation.setLatlongInfo(latlongInfo);
        appLocation.setLocationInfo(locationInfo);
        return appLocation;
    }

    /**
     * Storage mode values sent by page script. Mode 3 has no case, so storage calls that use it do
     * nothing.
     */
    private final int FILEMODE = 0;
    private final int SQLITEMODE = 1;
    private final int XMLMODE = 2;
    private final int CACHEMODE = 4;
    /**
     * Name of the preferences file shared by storagePut, storageGet, storageGetDict and
     * storageRemove.
     */
    private static final String FILE_NAME = "React_Native_Storage.xml";

    @JavascriptInterface
    public void test(final String callback, String params) {
        // Replies with the fixed text test, which is useful for checking that the bridge round
        // trip works.
        handler.post(new Runnable() {
            @Override
            public void run() {
                callbackJs(callback, "test");
            }
        });
    }

    @JavascriptInterface
    public void switchUser(final String callback, final String params) {
        // Echoes the given sessionToken back as {sessionToken}. Nothing in the app's session is
        // changed here.
        handler.post(new Runnable() {
            @Override
            public void run() {
                JSONObject obj = JSONObject.parseObject(params);
                String sessionToken = obj.getString("sessionToken");
                JSONObject callbackJson = new JSONObject();
                callbackJson.put("sessionToken", sessionToken);

                callbackJs(callback, callbackJson.toJSONString());
            }
        });
    }

    /**
     * Forwards a share result delivered by broadcast to the callback remembered by the latest
     * shareWx call. error defaults to 0 when the extra is missing, and data is passed through as
     * given.
     */
    public class WxShareNeedCallbackBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            int error = intent.getIntExtra("error", 0);
            String data = intent.getStringExtra("data");
            String msg = intent.getStringExtra("msg");

            JSONObject object = new JSONObject();
            object.put("error", error);
            object.put("data", data);
            callbackJs(wxShareCallback, object.toJSONString());
        }
    }

    private static final Map<Integer, String> payActMap = new HashMap<Integer, String>();
}
