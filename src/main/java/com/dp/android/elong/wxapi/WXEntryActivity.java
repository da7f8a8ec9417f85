/*
 * Starts WeChat authorization requests and handles WeChat SDK responses. It exchanges
 * authorization codes over HTTPS for an openid, access token, user profile and unionid, and caches
 * each in the activity's preferences. init reads the intent extras and a stored login flag, then
 * either sends an auth request and closes, or passes the intent to ElongShareUtil with this
 * activity as the event handler. The auth request is tagged with the transaction "", "userinfo" or
 * "author". onResp routes by response type and transaction: auth codes go to worker threads, while
 * hybrid and share results are broadcast or shown as a toast. Worker threads report back through
 * weixinLoginHandler, whose cases set the activity result and call back() to finish.
 */
package com.dp.android.elong.wxapi;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.R;
import com.dp.android.elong.RouteConfig;
import com.dp.android.elong.Utils;
import com.velralio.android.youfang.wxapi.WXSharedPreferencesTools;
import com.dp.android.elong.base.BaseVolleyActivity;
import com.velralio.comp_service.router.ui.UIRouter;
import com.velralio.countly.EventReportTools;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.myelong.usermanager.User;
import com.velralio.sharelibrary.ElongShareUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends BaseVolleyActivity<IResponse<?>> implements IWXAPIEventHandler {

    private static final String appId = AppConstants.WEIXIN_APPID;
    /**
     * Result code used on paths that hand back the launching intent: MSG_RETURN, a cached
     * "userinfo" hit, and a null "userinfo" code.
     */
    public static final int WEI_XIN = 1987;
    /**
     * Read once in init. When true, init clears the stored flag so a later launch does not repeat
     * the login authorization.
     */
    private boolean isFromLogin;
    /**
     * Set to true by getUserInfo. While false, an openid error finishes the screen; once true, the
     * error only shows a toast.
     */
    private boolean isGetUnion = false;

    // 微信支付
    private final String PAYMENT_SHARE_PAY_TRANSACTION = "payment_share_pay_transaction";
    private final String PAYMENT_SHARE_PAY_RESULT_ACTION = "payment_share_pay_result_action";
    private final String PAYMENT_SHARE_PAY_RESULT_CODE = "share_pay_result_code";

    // 微信分享加帐户经验值
    private final String WEIXIN_SHARE_ADD_EXP = "weixin_share_addexp";
    private final String WEIXIN_SHARE_ADDEXP_ACTION = "weixin_share_addexp_action";

    /** The Constant MSG_WHAT_ERROR_OPENID. */
    private static final int MSG_WHAT_ERROR_OPENID = -1;
    /** The Constant MSG_WHAT_OK_OPENID. */
    private static final int MSG_WHAT_OK_OPENID = 1;
    /**
     * Carries the unionid from getUserInfo to the handler. The value may be null.
     */
    private static final int MSG_WHAT_OK_UNIONID = 10;

    /**
     * Posted by sendReturnMsg when a worker thread has nothing more to do.
     */
    private final int MSG_RETURN = 20;

    /** The weixin login handler. */
    private Handler weixinLoginHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            final Intent intent = getIntent();
            switch (msg.what) {
                case MSG_WHAT_ERROR_OPENID:
                    showToast(getString(R.string.weixin_code_warning));
                    // An error that arrives after getUserInfo has started leaves the screen open.
                    if (!isGetUnion) {
                        back();
                    }
                    break;
                case MSG_WHAT_OK_OPENID:
                    // 拿到openid后获取用户信息
                    final String openId = (String) msg.obj;
                    getUserInfo(getWXSessionToken(), openId);
                    break;
                case MSG_WHAT_OK_UNIONID:
                    final String unionid = (String) msg.obj;
                    // SaveWxUnionId ignores null or empty values, so a profile without a unionid
                    // keeps any earlier stored one.
                    SaveWxUnionId(unionid);
                    // Result 4 is set when either WXUtil flag is set, but only the share flag is
                    // reset here.
                    if (WXUtil.isComeFromeHongBaoShare || WXUtil.isComeFromSendBounds) {
                        setResult(4);
                    }
                    WXUtil.isComeFromeHongBaoShare = false;
                    // 跳转到绑定手机号码页面
                    String isFrom = getPrefrences().getString("isFromSetting", null);
                    if ("false".equals(isFrom)) {
                        UIRouter.getInstance().openUri(WXEntryActivity.this,
                                RouteConfig.WXBindPhoneNoActivity.getRoutePath());
                        WXSharedPreferencesTools.getInstance().setIsFromLogin(WXEntryActivity.this, false);
                    }
                    back();
                    break;
                case MSG_RETURN:
                    // Returns the current intent unchanged.
                    setResult(WXEntryActivity.WEI_XIN, intent);
                    back();
                    break;
            }
        }
    };

    @Override
    protected int attachLayoutRes() {
        return 0;
    }

    @Override
    protected void init() {
        // The loading dialog shown here is dismissed in back() and onStop.
        showLoading();
        isFromLogin = WXSharedPreferencesTools.getInstance().isFromLogin(this);
        // Order of checks: isSetting takes precedence; otherwise userinfo or isAuthor is checked,
        // and then the login flag.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("isSetting")) {
            SaveFromState("true");
            RegisterIWXAPI();
        } else {
            // When a cached profile exists, the screen returns WEI_XIN at once without contacting
            // WeChat. Otherwise an auth tagged "userinfo" is sent, and its response goes to
            // getUserWholeInfo.
            if ((getIntent().getExtras() != null && getIntent().getExtras().getString("userinfo") != null)
                    && getIntent().getExtras().getString("userinfo").equals("userinfo")) {
                // 以授权方式获取特定用户信息
                Intent intent = getIntent();
                String result = getWxUserInfo();
                if (result != null) {
                    setResult(WXEntryActivity.WEI_XIN, intent);
                    back();
                    return;
                }
                RegisterIWXAPINEW();
            } else if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("isAuthor")) {// 以授权方式去登录
                sendAuth();
            }

            // This check still runs after the userinfo and isAuthor branches have finished the
            // screen. The isFinishing guard prevents a second auth request.
            if (isFromLogin) {
                SaveFromState("false");// 登录 了
                WXSharedPreferencesTools.getInstance().setIsFromLogin(this, false);
                if (!isFinishing()) {// not when a request above has already been sent and closed this screen
                    RegisterIWXAPI();
                }
            } else {

                // The intent is passed to ElongShareUtil with this activity as the
                // IWXAPIEventHandler.
                ElongShareUtil.getInstance().wxApiHandleIntent(this, getIntent(), this);
            }
        }

    }

    /**
     * 用户授权登录
     *
     */
    public void sendAuth() {
        // The "author" transaction routes the response to getAccessToken in onResp.
        ElongShareUtil.getInstance().sendWxAuth(this, "snsapi_userinfo", "none", "author");
        System.out.println("授权登录");
        // The result is set and the screen closes as soon as the request is sent. The
        // authorization outcome arrives later through onResp, not to this call.
        setResult(RESULT_OK);
        back();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * An empty transaction falls through to treatAuth in onResp.
     */
    private void RegisterIWXAPI() {
        ElongShareUtil.getInstance().registerApp(this);
        ElongShareUtil.getInstance().sendWxAuth(this, "snsapi_userinfo", "none", "");
        setResult(RESULT_OK);
        back();
    }

    /**
     * 这里是用户开始授权 并获取用户的部分信息 根据appid 获取用户部分信息前要发起授权登录
     *
     */
    private void RegisterIWXAPINEW() {
        // The "userinfo" transaction routes the response to getUserWholeInfo in onResp.
        ElongShareUtil.getInstance().registerApp(this);
        ElongShareUtil.getInstance().sendWxAuth(this, "snsapi_userinfo", "none", "userinfo");
        setResult(RESULT_OK);
        back();
    }

    /**
     * get weixin userinfo from local share.
     *
     * @return the wx userinfo
     */
    private String getWxUserInfo() {
        // Returns the cached profile JSON, or null when none has been saved yet.
        return getPrefrences().getString("weixin_userinfo", null);
    }

    /**
     * get weixin sessiontoken from local share.
     *
     * @return the wx sessiontoken
     */
    private String getWXSessionToken() {
        return getPrefrences().getString("weixin_sessiontoken", null);
    }

    /**
     * get weixin openid from local share.
     *
     * @return the wx openid
     */
    private String getWxOpenId() {
        return getPrefrences().getString("weixin_openid", null);
    }

    /**
     * save weixin userinfo to local share.
     *
     * @param userInfo
     *            the wx usertinfo
     */
    private void SaveWxUserInfo(String userInfo) {
        // All Save helpers except SaveFromState skip null or empty values, so a failed lookup
        // never overwrites a cached value with nothing.
        if (!TextUtils.isEmpty(userInfo)) {
            SharedPreferences.Editor editor = getPrefrences().edit();
            editor.putString("weixin_userinfo", userInfo);
            // commit writes synchronously. These helpers also run on worker threads, which then
            // read the value back right away.
            editor.commit();
        }
    }

    /**
     * save weixin openid to local share.
     *
     * @param paramid
     *            the wx openid
     */
    private void SaveWxOpenId(String paramid) {
        if (!TextUtils.isEmpty(paramid)) {
            SharedPreferences.Editor editor = getPrefrences().edit();
            editor.putString("weixin_openid", paramid);
            editor.commit();
        }
    }

    /**
     * save weixin unionid to local share.
     *
     * @param paramid
     *            the wx unionid
     */
    private void SaveWxUnionId(String paramid) {
        if (!TextUtils.isEmpty(paramid)) {
            SharedPreferences.Editor editor = getPrefrences().edit();
            editor.putString("weixin_unionid", paramid);
            editor.commit();
        }
    }

    private String getWxUnionId() {
        return getPrefrences().getString("weixin_unionid", null);
    }

    /**
     * save weixin sessiontoken to local share.
     *
     * @param sessionToken
     *            the wx sessiontoken
     */
    private void SaveWXSessionToken(String sessionToken) {
        if (!TextUtils.isEmpty(sessionToken)) {
            SharedPreferences.Editor editor = getPrefrences().edit();
            editor.putString("weixin_sessiontoken", sessionToken);
            editor.commit();
        }
    }

    private void SaveFromState(String paramstate) {
        SharedPreferences.Editor editor = getPrefrences().edit();
        editor.putString("isFromSetting", paramstate);
        editor.commit();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls, including MSG_RETURN, see the
        // newest one.
        setIntent(intent);
        ElongShareUtil.getInstance().wxApiHandleIntent(this, getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Type 1 is treated as an auth response and cast to SendAuth.Resp. The transaction picks
        // the path: "userinfo" goes to getUserWholeInfo, "author" to getAccessToken, and anything
        // else, including null, to treatAuth.
        if (resp.getType() == 1) {// 授权获取code处理

            if (resp.transaction != null && resp.transaction.equals("userinfo")) {
                String code = ((SendAuth.Resp) resp).code;
                // A missing code ends the flow with WEI_XIN and the unchanged intent.
                if (code == null) {
                    Intent intent = getIntent();
                    setResult(WXEntryActivity.WEI_XIN, intent);
                    back();
                } else {
                    getUserWholeInfo(code);
                }
            } else if (resp.transaction != null && "author".equals(resp.transaction)) {
                if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                    String code = ((SendAuth.Resp) resp).code;
                    if (TextUtils.isEmpty(code)) {
                        // Every "author" failure ends with result 1000 and no data. A successful
                        // getAccessToken ends with 2000.
                        setResult(1000, null);
                        back();
                    } else {
                        getAccessToken(code);
                    }
                } else {
                    setResult(1000, null);
                    back();
                }
            } else {
                String code = ((SendAuth.Resp) resp).code;
                // treatAuth handles a null or empty code itself.
                treatAuth(code);
            }

        } else if (resp.transaction != null && "hybrid_needCallback".equals(resp.transaction)) {// hybrid 回调

            Intent intent = new Intent("wxShare_hybrid_needCallback");
            // Limits delivery to receivers inside this app's package.
            intent.setPackage(getPackageName());
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    // The JSON is built by string concatenation from the cached values. A value
                    // that was never stored becomes the text null inside the quotes, for example
                    // {"openId":"null",...}.
                    String data = "{\"openId\":\"" + getWxOpenId() + "\"," + "\"accessToken\":\""
                            + getWXSessionToken() + "\"," + "\"unionId\":\"" + getWxUnionId() + "\"}";
                    // error is 0 only for ERR_OK and 1 for every other code. msg carries the
                    // localized text.
                    intent.putExtra("error", 0);
                    intent.putExtra("data", data);
                    intent.putExtra("msg", getString(R.string.errcode_success));
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    intent.putExtra("error", 1);
                    intent.putExtra("msg", getString(R.string.errcode_cancel));
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    intent.putExtra("error", 1);
                    intent.putExtra("msg", getString(R.string.errcode_deny));
                    break;
                default:
                    intent.putExtra("error", 1);
                    intent.putExtra("msg", getString(R.string.errcode_unknown));
                    break;
            }
            sendBroadcast(intent);
            back();
        } else if (resp.getType() == 2) {// 分享消息回调

            String result;
            // A share response without a transaction closes the screen without a toast.
            if (resp.transaction == null) {
                back();
                return;
            }

            if (resp.transaction.equals(PAYMENT_SHARE_PAY_TRANSACTION)) {
                Intent intent = new Intent(PAYMENT_SHARE_PAY_RESULT_ACTION);
                intent.putExtra(PAYMENT_SHARE_PAY_RESULT_CODE, resp.errCode);
                sendBroadcast(intent);
                back();

            } else {
                switch (resp.errCode) {
                    case BaseResp.ErrCode.ERR_OK:
                        result = getString(R.string.errcode_success);

                        // 分享成功且已登录时通知增加经验值
                        if (resp.transaction.equals(WEIXIN_SHARE_ADD_EXP) &&
                                User.getInstance().isLogin()) {
                            Intent intent = new Intent(WEIXIN_SHARE_ADDEXP_ACTION);
                            sendBroadcast(intent);
                        }
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        result = getString(R.string.errcode_cancel);
                        break;
                    case BaseResp.ErrCode.ERR_AUTH_DENIED:
                        result = getString(R.string.errcode_deny);
                        break;
                    default:
                        result = getString(R.string.errcode_unknown);
                        break;
                }
                // Each share response other than a payment transaction shows its result as a toast
                // before closing.
                Toast.makeText(this, result, Toast.LENGTH_LONG).show();
                back();
            }
        }
    }

    /**
     * Runs on a worker thread and exchanges the code for an openid and an access token. An empty
     * body or a parse error posts MSG_WHAT_ERROR_OPENID. On success it stores both values, then
     * either fetches the profile or finishes with 2000, depending on needUserInfo.
     */
    private void getAccessToken(final String code) {
        new Thread() {
            public void run() {
                String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + AppConstants.WEIXIN_APPID
                        + "&secret=WEIXIN_APP_SECRET&code=" + code
                        + "&grant_type=authorization_code";
                byte[] buf = WXUtil.httpGet(url);
                if (buf == null || buf.length == 0) {
                    WXEntryActivity.this.weixinLoginHandler.sendEmptyMessage(MSG_WHAT_ERROR_OPENID);
                    return;
                }

                String content = new String(buf);

                if (Utils.isEmptyString(content)) {
                    WXEntryActivity.this.weixinLoginHandler.sendEmptyMessage(MSG_WHAT_ERROR_OPENID);
                    return;
                }

                JSONObject json = null;

                try {
                    json = JSONObject.parseObject(content);

                    // A missing key yields null, which the Save helpers skip.
                    String openid = json.getString("openid");

                    String access_token = json.getString("access_token");
                    SaveWxOpenId(openid);
                    SaveWXSessionToken(access_token);

                    if (AppConstants.needUserInfo) {
                        requestUserinfo(access_token, openid);
                    } else {
                        setResult(2000, null);
                        back();
                    }
                } catch (JSONException e) {
                    System.out.println("------------------获取token发生异常-------------------" + e.toString());
                    WXEntryActivity.this.weixinLoginHandler.sendEmptyMessage(MSG_WHAT_ERROR_OPENID);
                }

            }
        }.start();
    }

    /**
     * Fetches and stores the profile on a worker thread, with result 2000 on success and 1000 on
     * any exception. finally closes the screen except on the null-JSON path, where the MSG_RETURN
     * case calls back(); the handled flag keeps back() from running twice.
     */
    private void requestUserinfo(final String access_token, final String openid) {
        new Thread() {
            public void run() {
                boolean handled = false;
                try {
                    String url = "https://api.weixin.qq.com/sns/userinfo?access_token=" + access_token + "&openid="
                            + openid;
                    byte[] buf = WXUtil.httpGet(url);
                    String content = new String(buf);
                    JSONObject json = JSONObject.parseObject(content);
                    if (json == null) {
                        handled = true;
                        sendReturnMsg();
                        return;
                    }
                    SaveWxUserInfo(json.toJSONString());
                    setResult(2000, null);
                } catch (Exception e) {
                    setResult(1000, null);
                } finally {
                    if (!handled) {
                        back();
                    }
                }
            }
        }.start();
    }

    /**
     * Lets worker threads finish the screen on the handler's thread.
     */
    private void sendReturnMsg() {
        Message msg = new Message();
        msg.what = MSG_RETURN;
        weixinLoginHandler.sendMessage(msg);
    }

    private void getUserInfo(final String access_token, final String openId) {
        // Set before the thread starts, so an openid error arriving afterwards does not close the
        // screen.
        isGetUnion = true;
        new Thread() {
            public void run() {
                String url = "https://api.weixin.qq.com/sns/userinfo?access_token=" + access_token + "&openid="
                        + openId;
                // A null body or JSON that parses to null ends the flow through MSG_RETURN.
                // Otherwise the profile is stored and its unionid is posted.
                byte[] buf = WXUtil.httpGet(url);
                if (buf == null) {
                    sendReturnMsg();
                    return;
                }
                String content = new String(buf);
                JSONObject json = JSONObject.parseObject(content);
                if (json == null) {
                    sendReturnMsg();
                    return;
                }

                SaveWxUserInfo(json.toJSONString());
                String unionid = json.getString("unionid");
                Message msg = Message.obtain();
                msg.what = MSG_WHAT_OK_UNIONID;
                msg.obj = unionid;
                weixinLoginHandler.sendMessage(msg);
            }
        }.start();
    }

    /**
     * If a token and an openid are cached, the profile is fetched directly. Otherwise the fresh
     * code is first exchanged for them. Every path ends with MSG_RETURN, including any exception
     * through the catch.
     */
    private void getUserWholeInfo(final String code) { // 获取accesstoken和userinfo
        new Thread() {
            public void run() {
                try {
                    String access_token = getWXSessionToken();
                    String openId = getWxOpenId();
                    if (!TextUtils.isEmpty(access_token) && !TextUtils.isEmpty(openId)) {
                        String url = "https://api.weixin.qq.com/sns/userinfo?access_token=" + access_token + "&openid="
                                + openId;
                        byte[] buf = WXUtil.httpGet(url);
                        String result = new String(buf);
                        JSONObject json = JSONObject.parseObject(result);
                        if (json == null) {
                            sendReturnMsg();
                        } else if (json.containsKey("errcode")) {
                            getPrefrences().edit().remove("weixin_sessiontoken").commit();
                            sendReturnMsg();
                        } else {
                            SaveWxUserInfo(json.toJSONString());
                            SaveWxUserInfo(result);
                            String unionid = json.getString("unionid");
                            if (unionid != null) {
                                SaveWxUnionId(unionid);
                            }
                            sendReturnMsg();
                        }

                    } else {
                        // With no cached pair, this path exchanges the code that was just
                        // received.
                        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid="
                                + WXEntryActivity.appId
                                + "&secret=WEIXIN_APP_SECRET&code="
                                + code
                                + "&grant_type=authorization_code";
                        byte[] buf = WXUtil.httpGet(url);
                        if (buf == null || buf.length == 0) {
                            sendReturnMsg();
                            return;
                        }
                        String result = new String(buf);
                        if (TextUtils.isEmpty(result)) {
                            sendReturnMsg();
                        } else {
                            JSONObject json = JSONObject.parseObject(result);
                            String openId1 = json.getString("openid");
                            SaveWxOpenId(openId1);
                            String access_token1 = json.getString("access_token");
                            SaveWXSessionToken(access_token1);
                            url = "https://api.weixin.qq.com/sns/userinfo?access_token=" + access_token1 + "&openid="
                                    + openId1;
                            buf = WXUtil.httpGet(url);
                            result = new String(buf);
                            if (TextUtils.isEmpty(result)) {
                                sendReturnMsg();
                            } else {
                                json = JSONObject.parseObject(result);
                                SaveWxUserInfo(result);
                                String unionid = json.getString("unionid");
                                if (unionid != null) {
                                    SaveWxUnionId(unionid);
                                }
                                sendReturnMsg();
                            }

                        }

                    }

                } catch (Exception e) {
                    sendReturnMsg();
                }

            }
        }.start();
    }

    /**
     * Handles responses with no or an unknown transaction. An empty code, an empty body, a parse
     * error or a missing openid posts MSG_WHAT_ERROR_OPENID.
     */
    private void treatAuth(final String code) {
        new Thread() {
            public void run() {
                if (Utils.isEmptyString(code)) {
                    sendGetOpenIdError();
                    return;
                }
                String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + AppConstants.WEIXIN_APPID
                        + "&secret=WEIXIN_APP_SECRET&code=" + code
                        + "&grant_type=authorization_code";

                byte[] buf = WXUtil.httpGet(url);
                if (buf == null || buf.length == 0) {
                    sendGetOpenIdError();
                    return;
                }
                String content = new String(buf);
                if (Utils.isEmptyString(content)) {
                    sendGetOpenIdError();
                    return;
                }
                JSONObject json = null;
                String openid = null;

                try {
                    json = JSONObject.parseObject(content);
                    openid = json.getString("openid");
                    String access_token = json.getString("access_token");
                    SaveWXSessionToken(access_token);
                    SaveWxOpenId(openid);

                    // When a WXUtil flag is set, getUserInfo is started straight from this thread
                    // and the openid message is skipped. Otherwise the handler later calls
                    // getUserInfo with the cached token.
                    if ((WXUtil.isComeFromeHongBaoShare || WXUtil.isComeFromSendBounds) && openid != null) {
                        getUserInfo(access_token, openid);
                        return;
                    }
                } catch (JSONException e) {
                    sendGetOpenIdError();
                    return;
                }
                // Covers a JSON body that parsed but has no openid key.
                if (openid == null) {
                    sendGetOpenIdError();
                    return;
                }
                Message msg = Message.obtain();
                msg.what = MSG_WHAT_OK_OPENID;
                msg.obj = openid;
                weixinLoginHandler.sendMessage(msg);
            }

            private void sendGetOpenIdError() {
                weixinLoginHandler.sendEmptyMessage(MSG_WHAT_ERROR_OPENID);
            }
        }.start();
    }

    /**
     * Show toast.
     *
     * @param str
     *            the msg
     */
    private void showToast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_LONG).show();
    }

    @Override
    public void back() {
        dismissAllDialog();
        finish();
        EventReportTools.sendPageBackEvent(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStop() {
        // Also dismisses dialogs for exits that do not go through back().
        dismissAllDialog();
        super.onStop();
    }
}
