/*
 * Runs a plugin login that reuses the host app's session. If the host user is logged in and the
 * stored access token equals the host session token, the listener is told of success at once;
 * otherwise a login request carrying the card number is sent. Replies come back through the
 * IResponseCallback methods, which branch on the LoginApi the request carried. A successful login
 * saves account data, notifies and drops the listener, then sends a push-binding request unless a
 * preference says binding already succeeded. The static isLogining flag is set while a login
 * request runs and suppresses new ones; getInstance must be called before anything else because it
 * supplies sContext.
 */
package com.velralio.android.specialhouse;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.entity.response.LoginRegisterResp;
import com.velralio.android.specialhouse.request.BindingUserId2PushService;
import com.velralio.android.specialhouse.request.PluginLoginReq;
import com.velralio.android.specialhouse.utils.PrefUtils;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.RequestExecutor;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.BaseResponse;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.IResponseCallback;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.myelong.usermanager.User;

public class YouFangLoginManager implements IResponseCallback {


    public static final String TAG = YouFangLoginManager.class.getSimpleName();

    private static Context sContext;
    /**
     * Created lazily; only the first getInstance call's context is kept, as its application
     * context, and later contexts are ignored.
     */
    private static YouFangLoginManager mInstance;

    /**
     * One-shot on success: cleared right after onLoginSuccess, while failure paths leave it set.
     */
    private YouFangLoginListener mListener;
    /**
     * Set by onTaskReady/onTaskDoing for the login API only, cleared on post, cancel, timeout and
     * error; while true, YouFangLogin sends nothing.
     */
    public static boolean isLogining = false; //担保登录是否在请求中。

    //使用单例模式
    private YouFangLoginManager() {
    }

    public static YouFangLoginManager getInstance(Context context) {
        if (mInstance == null) {
            sContext = context.getApplicationContext();
            mInstance = new YouFangLoginManager();
        }
        return mInstance;
    }

    /**
     * Returns mInstance rather than this so calls can be chained off getInstance.
     */
    public YouFangLoginManager setListener(YouFangLoginListener listener) {
        mListener = listener;
        return mInstance;
    }

    /**
     * 担保登录
     *
     * @param cardNum 会员卡号
     */
    public void YouFangLogin(long cardNum) {

        // Three outcomes: host logged out wipes the local account and preferences; matching tokens
        // (e.g. both "abc") report success with no network call; otherwise a login request is sent
        // unless one is running.
        if (User.getInstance().isLogin()) {

            String elongToken = User.getInstance().getSessionToken();
            String token = Account.getInstance().getAccessToken();

            if (!TextUtils.isEmpty(token) && token.equals(elongToken)) {
                if (null!=mListener) {
                    mListener.onLoginSuccess();
                    mListener = null;
                }
            } else {
                if (!isLogining) {
                    PluginLoginReq req = new PluginLoginReq();
                    req.ElongCard = cardNum;
                    // true makes the request show a loading dialog.
                    requestHttp(req, LoginApi.pluginLogin, StringResponse.class, true);
                    Log.i(TAG, "request login ");
                }
            }
        } else {
            Account.getInstance().logout();
            PrefUtils.clear(sContext);
        }
    }

    /**
     * Clearing the listener keeps late callbacks from reaching a finished screen.
     */
    public void onDestroy() {
        mListener = null;
    }






    /**
     * bindingUserId2PushService 接口调用
     */
    public void youfangBindUidCid() {

        // Binds the saved user id to this device's id for push; sent without a dialog, and its
        // success is recorded in onTaskPost.
        BindingUserId2PushService req = new BindingUserId2PushService();
        req.uid = Account.getInstance().getUserId();
        req.isoff = 1;
        req.cid = YouFangUtils.getDeviceID(sContext);
        req.deviceType = 3;
        requestHttp(req, LoginApi.bindingUserId2PushService, StringResponse.class, false);
        Log.i(TAG, "request binding param" + req.build());

    }


    /**
     * 请求数据
     *
     * @param req      请求的bean
     * @param api      请求的api
     * @param cls      响应的类，必须为IResponse的子类
     * @param isDialog 是否显示loading框
     */
    private ElongRequest requestHttp(RequestOption req,
                                     IHusky api, Class<? extends IResponse<?>> cls, boolean isDialog) {

        // A null response class falls back to BaseResponse and a null api leaves the request's
        // husky unset; if executeRequest throws, the error is printed and null returned, so the
        // dialog flag is only applied to a created request.
        if (cls != null) {
            req.setBeanClass(cls);
        } else {
            req.setBeanClass(BaseResponse.class);
        }
        if (null != api) {
            req.setHusky(api);
        }
        ElongRequest elongRequest = null;
        try {
            elongRequest = RequestExecutor.executeRequest(req, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null != elongRequest) {
            elongRequest.setShowDialog(isDialog);
        }
        return elongRequest;
    }

    @Override
    public void onTaskPost(ElongRequest request, IResponse<?> response) {
        // Cleared for every response, binding replies included.
        isLogining = false;
        Log.i(TAG, request.getRequestOption().getHusky().getName());
        // The cast holds because every request sent here uses a LoginApi value.
        LoginApi action = (LoginApi) request.getRequestOption().getHusky();

        JSONObject json = null;
        try {
            // The content is read as a StringResponse. An empty or unparseable body returns early,
            // telling the listener only when it was the login response.
            json = JSON.parseObject(((StringResponse) response).getContent());
            if (null == json) {
                if (action == LoginApi.pluginLogin && null != mListener) {
                    mListener.onLoginFailed();
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (action == LoginApi.pluginLogin && null != mListener) {
                mListener.onLoginFailed();
            }
            return;
        }

        // On IsError only a login failure is reported; a failed binding stays silent and leaves
        // the binding preference unset, so the next successful login tries again.
        boolean isError = json.getBooleanValue("IsError");
        if (isError) {  //异常处理
            if (null != mListener) {
                if (action == LoginApi.pluginLogin) {
                    mListener.onLoginFailed();
                }
            }
        } else {
            switch (action) {
                case pluginLogin:
                    // The parsed JSON is re-serialized and mapped onto LoginRegisterResp; a null
                    // result reports nothing.
                    LoginRegisterResp bean = JSONObject.parseObject(json.toJSONString(), LoginRegisterResp.class);
                    if (null != bean) {
                        saveAccountInfo(bean, true);
                        if (mListener != null) {
                            mListener.onLoginSuccess();
                            mListener = null;
                        }
                        // The preference only becomes true in the bindingUserId2PushService case
                        // below, so binding is requested after each login until one binding
                        // succeeds.
                        boolean isBinding = PrefUtils.getIsBindingPushService(sContext);
                        if (!isBinding) {
                            Log.e(TAG, "has binding cid ? " +PrefUtils.getIsBindingPushService(sContext));
                            youfangBindUidCid();
                        }else {
                            Log.e(TAG, "has already binding push service");
                        }
                    }
                    break;

                case bindingUserId2PushService:
                    Log.e(TAG, "bindingUserId2PushService success");
                    PrefUtils.setIsBindingPushService(sContext, true);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * 保存登录的必备信息（登录成功或注册成功响应后的信息）
     *
     * @param bean
     * @param isLogin 是否为登录得到的信息。登录得到的信息：true；其他情况（如注册后登录）均调用saveAccountInfo(resp,false);
     */
    private void saveAccountInfo(LoginRegisterResp bean, boolean isLogin) {
        // Account persists the token (encrypted) and profile fields; the isLogin flag does not
        // change what is stored.
        Account.getInstance().saveAccountInfo(bean);
        savePhoneAndPWD();
    }

    /**
     * 保存登录用户名、密码（规范的账号体系）
     */
    private void savePhoneAndPWD() {

    }


    @Override
    public void onTaskReady(ElongRequest elongRequest) {
        // Marks a login as running as soon as its request is ready, so a second YouFangLogin call
        // in between sends nothing.
        LoginApi action = (LoginApi) elongRequest.getRequestOption().getHusky();
        switch (action) {

            case pluginLogin:
                isLogining = true;
                break;
            default:
                break;
        }
    }

    @Override
    public void onTaskDoing(ElongRequest elongRequest) {
        // Set only for the login API, as in onTaskReady.
        LoginApi action = (LoginApi) elongRequest.getRequestOption().getHusky();
        if (action == LoginApi.pluginLogin) {
            isLogining = true;
        }
    }

    @Override
    public void onTaskCancel(ElongRequest elongRequest) {
        // Cleared whatever the API, unlike timeout and error which only react to the login API.
        isLogining = false;
    }

    @Override
    public void onTaskTimeoutMessage(ElongRequest elongRequest) {
        // A login timeout clears the flag and reports failure; the listener is kept, so a retry
        // can still report to it.
        LoginApi action = (LoginApi) elongRequest.getRequestOption().getHusky();
        switch (action) {

            case pluginLogin:
                isLogining = false;
                if (null != mListener) {
                    mListener.onLoginFailed();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onTaskError(ElongRequest elongRequest, NetFrameworkError error) {
        // Same handling as a timeout: login errors clear the flag and report failure, other APIs
        // are ignored.
        LoginApi action = (LoginApi) elongRequest.getRequestOption().getHusky();
        switch (action) {

            case pluginLogin:
                isLogining = false;
                if (null != mListener) {
                    mListener.onLoginFailed();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 担保回调接口
     */
    public interface YouFangLoginListener {
        void onLoginSuccess();   // 登录成功

        void onLoginFailed();    //登录失败
    }
}
