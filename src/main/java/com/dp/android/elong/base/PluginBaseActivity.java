/*
 * Base screen for the app's activities. onCreate turns off autofill, resolves the state bundle,
 * registers the activity with Utils and applies notch handling. It then inflates the subclass
 * layout, binds views and calls the subclass init hook last. The hardware back key and the header
 * back view both go through back(), which finishes the screen, and finish() clears the pending
 * refresh request and pops the activity entry. checkNetworkResponse turns a JSON reply into a pass
 * or fail result, shows errors itself and sends the first session timeout to login, while myBundle
 * carries launch extras across recreation through saved state.
 */
package com.dp.android.elong.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.annotation.LayoutRes;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.ElongValidator;
import com.dp.android.elong.JSONAsyncTask;
import com.dp.android.elong.R;
import com.dp.android.elong.RouteConfig;
import com.dp.android.elong.Utils;
import com.velralio.common.utils.ScreenBangUtils;
import com.velralio.common.utils.haveNotchManger;
import com.velralio.common.view.ElongLineaLayout;
import com.velralio.common.view.bangscreen.NotchManage;
import com.velralio.comp_service.router.ui.UIRouter;
import com.velralio.countly.MVTUtils;
import com.velralio.myelong.usermanager.User;

/**
 * 基础的Activity
 */
public abstract class PluginBaseActivity extends FragmentActivity {

    public final static String TAG = "PluginBaseActivity";

    public static final String RMB = "￥";
    public static final String PRICESYMBOL_HKD = "HK$";
    public static final String CURRENCY_RMB = "RMB";
    public static final String CURRENCY_HKD = "HKD";

    public static final String ERROR_CODE_SESSION_TIMEOUT = "session_1001";
    public static final String ERROR_CODE_NEED_VERIFYCODE = "turtle_1000";
    public static final int ACTIVITY_REFRESH_SESSION = 1000;


    /**
     * Never null after onCreate: it comes from the saved state, else the launch intent's extras,
     * else a new empty Bundle, and onSaveInstanceState writes its entries back so they survive
     * recreation.
     */
    protected Bundle myBundle; // 当前的保存实例

    /**
     * Set by finish() and read through isAlive().
     */
    protected boolean m_isFinishing; // 是否正在finish
    protected boolean m_refreshFinished; // 是否数据刷新完毕

    protected boolean m_refreshCompressData; // 是否压缩数据

    /**
     * This and m_refreshParams are cleared by preFinish when the screen finishes.
     */
    protected String m_refreshAction;
    protected Object m_refreshParams;

    private SharedPreferences s_prefrences;

    /**
     * 返回preference对象
     */
    public SharedPreferences getPrefrences() {
        // Lazy: the default preferences are looked up once and reused by later calls, including
        // the one in initLocalData.
        if (s_prefrences == null)
            s_prefrences = PreferenceManager.getDefaultSharedPreferences(this);
        return s_prefrences;
    }

    /**
     * 关闭预填充
     */
    private void disableAutoFill() {
        // The autofill flag exists from API 26 on; NO_EXCLUDE_DESCENDANTS keeps autofill off for
        // the whole view tree under the decor view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getWindow().getDecorView().setImportantForAutofill(
                    View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        disableAutoFill();

        super.onCreate(savedInstanceState);

        // Runs after super.onCreate so the intent and saved state are resolved before the subclass
        // layout is inflated.
        initLocalData(savedInstanceState);

        // Must come before setContentView, since Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int layoutId = attachLayoutRes();
        // A layout id of 0 or below skips inflation here.
        if(layoutId>0) {
            setContentView(layoutId);
        }

        // Binding follows setContentView so the annotated views exist, and init() runs last so
        // subclasses see bound views and the wired header.
        ButterKnife.bind(this);

        initViewByLocalData();

        init();
    }

    /**
     * 初始化本地variable
     */
    private void initViewByLocalData(){
        // Layouts without the shared header lack this view, so the lookup returns null and no
        // listener is set.
        View backView = findViewById(R.id.common_head_back);
        if(backView != null){
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The 700 ms debounce drops rapid repeat taps so back() is not called twice.
                    if (!isWindowLocked())
                        back();
                }
            });
        }

        // Reads the notch flag stored by initLocalData earlier in this onCreate; with a notch the
        // header gets the status bar height and a transparent colour.
        if(haveNotchManger.getDebugManger().isHaveNotch()){
            ElongLineaLayout headView = (ElongLineaLayout) findViewById(R.id.el_head);
            if(headView!=null){
                int lineHeight = ScreenBangUtils.getStatusBarHeight(this);
                headView.setHeightTitle(lineHeight, getResources().getColor(R.color.transparent));
            }
        }
    }

    /**
     * 初始化本地variable
     */
    private void initLocalData(Bundle savedInstanceState) {
        // Saved state wins over intent extras; after recreation it already holds the original
        // extras, because onSaveInstanceState copied them in.
        myBundle = savedInstanceState == null ? getIntent().getExtras() : savedInstanceState;
        if (myBundle == null)
            myBundle = new Bundle();

        if (s_prefrences == null)
            s_prefrences = getPrefrences();

        m_isFinishing = false;
        m_refreshFinished = false;
        m_refreshCompressData = true;
        // finish() pops this entry, and onDestroy removes it when the activity leaves without
        // finish().
        Utils.pushActivity(this);
        m_isFinishing = false;
        ElongValidator.setSpecialCharacters(this);
        // The detected notch state is stored in haveNotchManger so initViewByLocalData can read it
        // after the layout exists.
        boolean isNotch = NotchManage.getInstance().getNotch(this);
        haveNotchManger.getDebugManger().setHaveNotch(isNotch);
        ScreenBangUtils.fullScreen(this,isNotch);
    }

    /**
     * 要绑定的布局id
     */
    @LayoutRes
    protected abstract int attachLayoutRes();

    /**
     * 初始化监听器等
     */
    protected abstract void init();

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key and hands it to back(), so subclasses change back behaviour by
        // overriding back(); other keys go to the framework.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();
        MVTUtils.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        MVTUtils.onStop();
    }

    /**
     * Default back action, reached from both the back key and the header back view.
     */
    public void back() {
        finish();
    }

    public void backFadeOut() {
        finish();
        // The exit animation is set after finish(); an enter animation of 0 means none.
        if (Integer.valueOf(Build.VERSION.SDK_INT) > 4)
            overridePendingTransition(0, R.anim.fadeout);
    }

    @Override
    public void finish() {
        // preFinish runs first so subclass overrides can clear their state before the activity is
        // marked as finishing.
        preFinish();
        // From here on isAlive() returns false.
        m_isFinishing = true;
        super.finish();
        Utils.popActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A destroy removes this entry if it is still there, as after a rotation or a clear-top
        // without finish().
        Utils.removeActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 隐藏键盘
        Utils.hidenputKeyboard(this, getWindow().getDecorView());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the decor view's token, so the keyboard closes whichever field had focus.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    protected void preFinish() {
        // Drops any pending refresh request so it is not reissued after finishing.
        m_refreshAction = null;
        m_refreshParams = null;
    }

    /**
     * 设置Activity顶部Header的名称
     *
     * @param resource 文字的资源ID
     */
    public void setHeader(int resource) {
        // -1 clears the title; any other id is resolved with getString.
        if (resource == -1)
            setHeader(null);
        else
            setHeader(getString(resource));
    }

    /**
     * 设置Activity顶部Header的名称
     *
     * @param header 显示的字符串
     */
    protected void setHeader(String header) {
        ((TextView) findViewById(R.id.common_head_title)).setText(header);
    }

    protected String getHeader() {
        return ((TextView) findViewById(R.id.common_head_title)).getText().toString().trim();
    }

    /**
     * 设置Activity顶部Header的确认按钮的内容
     */
    protected void setConfirmButton(int resource) {
        // -1 maps to null, which hides the button.
        if (resource == -1)
            setConfirmButton(null);
        else
            setConfirmButton(getString(resource));
    }

    /**
     * 设置Activity顶部Header的确认按钮的内容
     */
    protected void setConfirmButton(String btnText) {
        TextView newBtn = (TextView) findViewById(R.id.common_head_ok);
        // null hides the button with GONE, so it takes no space, and keeps its old text; any other
        // string, even an empty one, shows it.
        boolean hidden = (btnText == null);
        newBtn.setVisibility(hidden ? View.GONE : View.VISIBLE);
        if (!hidden)
            newBtn.setText(btnText);
    }

    /**
     * 按钮连续点击控制
     */
    protected long mLastOnClickTime = 0;

    /**
     * 如果点击时间不到700ms，判为连续点击
     */
    public boolean isWindowLocked() {
        long current = SystemClock.elapsedRealtime();
        // Example: the last accepted tap was at 5000 ms. A tap at 5500 gives 500, which is not
        // over 700, so it is locked and the stamp stays 5000. A tap at 5800 gives 800, passes and
        // becomes the new stamp.
        if (current - mLastOnClickTime > 700) {
            mLastOnClickTime = current;
            return false;
        }
        return true;
    }

    /**
     * Returns true only when the reply is non-null, has no jsonHelperError, and has IsError false
     * or absent, since fastjson's getBooleanValue reads a missing key as false. Every failure path
     * already shows a message, a login screen or a verify dialog, or deliberately does nothing, so
     * callers need not report errors again.
     */
    public boolean checkNetworkResponse(Object str) {
        boolean isOk = false;
        // An argument that is not a JSONObject throws ClassCastException here.
        JSONObject json = (JSONObject) str;
        if (json != null) {
            if (json.getBooleanValue("jsonHelperError")) {
                int errorCode = json.getIntValue("jsonHelperErrorCode");
                // Default text: a missing or unlisted helper code keeps the network-error message.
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
                Utils.showInfo(this, -1, errorMessage);
            } else {
                isOk = !json.getBooleanValue("IsError");
                if (!isOk) {
                    // The first timeout for this activity logs out and opens login; later ones
                    // match the empty branch below and are ignored, so login is not reopened
                    // repeatedly.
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
                            Utils.showInfo(this, null, errMsg);
                        }
                    }
                }
            }
        } else
            Utils.showInfo(this, -1, R.string.network_error);
        return isOk;
    }

    /**
     * Per-instance flag cleared by loginForSessionTimeout, so each new activity instance can
     * redirect to login once.
     */
    private boolean isSessionTimeoutFirstTime = true;

    protected void loginForSessionTimeout() {
        isSessionTimeoutFirstTime = false;
        User.getInstance().logout();
        // ACTIVITY_REFRESH_SESSION is passed along with the login route.
        UIRouter.getInstance().openUri(this,RouteConfig.LoginActivity.getRoutePath(), ACTIVITY_REFRESH_SESSION);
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
            // Matches the timeout code or this exact server message, but only after the first
            // redirect; before that, a reply with only the message and no code falls through to
            // the verify-code or message branch.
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
            // The captcha image address comes from checkUrl; a missing key passes null to the
            // dialog helper.
            String imgUrl = json.getString("checkUrl");
            int layoutId = R.layout.need_verify_code_input_dialog;
            Utils.popupNeedVerifyCodeDialog(this, layoutId, imgUrl);
        }
    }

    public boolean isAlive() {
        return !m_isFinishing;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        try {
            // Copies the carried bundle into the outgoing state before the framework adds its own;
            // any exception is printed and swallowed, which also skips super's save.
            if (myBundle != null)
                outState.putAll(myBundle);
            super.onSaveInstanceState(outState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // A non-null restored state replaces myBundle, matching what initLocalData chose in
        // onCreate.
        if (savedInstanceState != null)
            myBundle = savedInstanceState;
        super.onRestoreInstanceState(savedInstanceState);
    }

    public void startActivity(Class<? extends Activity> clazz, Bundle bundle) {
        Intent intent = new Intent();
        if (bundle != null)
            intent.putExtras(bundle);
        // Explicit intent aimed at clazz; a null bundle means no extras.
        intent.setClass(PluginBaseActivity.this, clazz);
        startActivity(intent);
    }

    private SharedPreferences prefs;

    private SharedPreferences getSharedPreferences() {
        if (prefs == null)
            prefs = getPreferences(MODE_PRIVATE);
        return prefs;
    }

}
