/*
 * Base fragment with the same response checks as the activity base. It inflates the subclass
 * layout once, binds it with ButterKnife and runs init() a single time, then returns the cached
 * root on later onCreateView calls. Clicks are recorded through PageTrackUtils and debounced, with
 * separate stamps for clicks and touches. checkNetworkAvaialbe guards a request on connectivity,
 * and checkNetworkResponse reads the JSON reply, shows errors against the host activity and sends
 * the first session timeout to login.
 */
package com.dp.android.elong.base;

import android.app.Activity;
import android.app.Fragment;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.JSONAsyncTask;
import com.dp.android.elong.R;
import com.dp.android.elong.RouteConfig;
import com.dp.android.elong.Utils;
import com.dp.android.elong.crash.trace.PageTrackUtils;
import com.velralio.comp_service.router.ui.UIRouter;
import com.velralio.countly.MVTUtils;
import com.velralio.countly.util.NetUtils;
import com.velralio.myelong.usermanager.User;

/**
 * 基础的插件Fragment
 */
public abstract class PluginBaseFragment extends Fragment implements View.OnClickListener {

    public final static String TAG = "BaseActivity";

    public static final String RMB = "￥";
    public static final String PRICESYMBOL_HKD = "HK$";
    public static final String CURRENCY_RMB = "RMB";
    public static final String CURRENCY_HKD = "HKD";

    public static final String ERROR_CODE_SESSION_TIMEOUT = "session_1001";
    public static final String ERROR_CODE_NEED_VERIFYCODE = "turtle_1000";
    public static final int ACTIVITY_REFRESH_SESSION = 1000;

    public final static int EXCEPTION_TYPE_NORMAL = 0;
    public final static int EXCEPTION_TYPE_CRASH = 1;

    private SharedPreferences s_prefrences;

    /**
     * 返回preference对象
     */
    public SharedPreferences getPrefrences() {
        // Lazy and tied to the host activity, so the first call must happen while the fragment is
        // attached.
        if (s_prefrences == null)
            s_prefrences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        return s_prefrences;
    }


    /**
     * 初始化本地variable
     */
    protected abstract void init();

    protected Activity mContext;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity is captured at onCreate for subclasses that need a Context.
        mContext = getActivity();
    }

    private View mRootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
        // The root is inflated once per fragment instance, so bindings and init() state survive
        // view recreation, such as a back-stack return, and init() does not run again.
        if(mRootView==null){
            // Inflated without a parent; only the framework attaches it to the container.
            mRootView = inflater.inflate(attachLayoutRes(),null);
            ButterKnife.bind(this,mRootView);
            init();
        }
        // A view can have only one parent, and the cached root may still sit in its old container,
        // so it is detached first; otherwise the framework's add would throw
        // IllegalStateException.
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        return mRootView;
    }

    @Override
    public void onStart(){
        super.onStart();
        MVTUtils.onStart();
    }

    @Override
    public void onStop(){
        super.onStop();
        MVTUtils.onStop();
    }

    /**
     * 要绑定的布局id
     */
    @LayoutRes
    protected abstract int attachLayoutRes();

    /**
     * Records the click in the page trail; subclasses handle it after this.
     */
    @Override
    public void onClick(View v) {
        PageTrackUtils.setClickEvent(this, v);
    }

    /**
     * 按钮连续点击控制
     */
    protected long mLastOnClickTime = 0;

    /**
     * 连续Touch控制
     */
    protected long mLastOnTouchTime = 0;

    /**
     * 如果点击时间不到700ms，判为连续点击
     */
    public boolean isWindowLocked() {
        // Same 700 ms rule as the activity: a tap 500 ms after the last accepted one is locked,
        // while one 800 ms later passes and resets the stamp.
        long current = SystemClock.elapsedRealtime();
        if (current - mLastOnClickTime > 700) {
            mLastOnClickTime = current;
            return false;
        }
        return true;
    }

    /**
     * 如果Touch时间不到700ms，判为连续Touch
     */
    protected boolean isWindowTouchLocked() {
        // Uses its own stamp, so a recent click does not lock touches, and a recent touch does not
        // lock clicks.
        long current = SystemClock.elapsedRealtime();
        if (current - mLastOnTouchTime > 700) {
            mLastOnTouchTime = current;
            return false;
        }
        return true;
    }

    /**
     * 检示网络是否可用
     */
    protected boolean checkNetworkAvaialbe() {
        boolean result = true;
        // Shows the network-error toast itself, so callers only need to stop on false.
        if (!NetUtils.isNetworkReady(getActivity())) {
            Utils.showToast(getActivity(), R.string.network_error, true);
            result = false;
        }
        return result;
    }

    /**
     * 检测后台返回数据状态
     */
    public boolean checkNetworkResponse(Object str) {
        // Same pass and fail rules as the activity version, with messages shown against the host
        // activity.
        boolean isOk = false;
        JSONObject json = (JSONObject) str;
        if (json != null) {
            if (json.getBooleanValue("jsonHelperError")) {
                int errorCode = json.getIntValue("jsonHelperErrorCode");
                int errorMessage = R.string.network_error;
                switch (errorCode) {
                    case JSONAsyncTask.ERROR_NETWORK:
                        errorMessage = R.string.network_error;
                        break;
                    case JSONAsyncTask.ERROR_SERVER:
                        errorMessage = R.string.server_error;
                        break;
                    case JSONAsyncTask.ERROR_PARSE:
                        errorMessage = R.string.unknown_error;
                        break;
                    default:
                        break;
                }
                Utils.showInfo(getActivity(), -1, errorMessage);
            } else {
                isOk = !json.getBooleanValue("IsError");
                if (!isOk) {
                    if (isLoginForSessionTimeout(json)) {
                        loginForSessionTimeout();
                    } else if (isNoLoginForSessionTimeout(json)) {
                    } else {

                        if (isNeedVerifyCode(json)) {
                            showInputVerifyCodeWindow(json);
                        } else {
                            String errMsg = json.getString("ErrorMessage");
                            if (Utils.isEmptyString(errMsg))
                                errMsg = getString(R.string.unknown_error);
                            Utils.showInfo(getActivity(), null, errMsg);
                        }
                    }
                }
            }

        } else
            Utils.showInfo(getActivity(), -1, R.string.network_error);
        return isOk;
    }

    /**
     * Per fragment instance: after its first redirect, later timeout replies in this fragment are
     * ignored.
     */
    private boolean isSessionTimeoutFirstTime = true;

    protected void loginForSessionTimeout() {
        isSessionTimeoutFirstTime = false;
        User.getInstance().logout();
        // Launched from the host activity with ACTIVITY_REFRESH_SESSION passed along.
        UIRouter.getInstance().openUri(getActivity(),RouteConfig.LoginActivity.getRoutePath(), ACTIVITY_REFRESH_SESSION);
    }

    protected boolean isLoginForSessionTimeout(JSONObject json) {
        if (json != null) {
            boolean isLiginForTimeout = ERROR_CODE_SESSION_TIMEOUT.equals(json.getString("ErrorCode"));
            return isLiginForTimeout && isSessionTimeoutFirstTime;
        }
        return false;
    }

    protected boolean isNoLoginForSessionTimeout(JSONObject json) {
        if (json != null) {
            // Also matches the exact expiry message, but only once the first redirect has
            // happened.
            boolean isLiginForTimeout = ERROR_CODE_SESSION_TIMEOUT.equals(json.getString("ErrorCode")) || "登陆已经过期，请您重新登陆!".equals(json.getString("ErrorMessage"));
            return isLiginForTimeout && !isSessionTimeoutFirstTime;
        }
        return false;
    }

    protected boolean isNeedVerifyCode(JSONObject json) {
        if (json != null) {
            return ERROR_CODE_NEED_VERIFYCODE.equals(json.getString("ErrorCode"));
        }
        return false;
    }

    protected void showInputVerifyCodeWindow(JSONObject json) {
        if (json != null) {

            // checkUrl supplies the image address, which is null if the key is absent.
            String imgUrl = json.getString("checkUrl");
            int layoutId = R.layout.need_verify_code_input_dialog;
            Utils.popupNeedVerifyCodeDialog(getActivity(), layoutId, imgUrl);
        }
    }
}
