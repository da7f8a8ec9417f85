/*
 * Start screen where the user picks phone login, WeChat login or registration. Phone login opens
 * LoginNewActivity behind a one-second tap guard. WeChat login first checks the network and that
 * the WeChat client is installed, then sends an authorization request and shows a loading
 * indicator. Returning to the foreground while logged in finishes the screen with RESULT_OK,
 * unless the launching intent carries ACTION_ALREADY_LOGIN_WITHOUT_PHONE as true. Any new intent
 * finishes it the same way.
 */
package com.velralio.android.youfang.mvp.presentation;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velralio.android.specialhouse.IntentAction;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.utils.MsLog;
import com.velralio.android.specialhouse.utils.NetUtils;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 登录注册选择页
 */
public class LoginRegisterSelectActivity extends BaseMvpActivity {

    private IWXAPI wxApi;
    public static final String ACTION_ALREADY_LOGIN_WITHOUT_PHONE = "action_already_login_without_phone";
    /**
     * Time of the last phone-login tap in milliseconds; the starting value of 0 lets the first tap
     * through.
     */
    private long lastClickTime = 0;

    @OnClick(R.id.btn_login_phone)
    public void onClickPhoneLogin() {
        long currentTime = System.currentTimeMillis();
        // lastClickTime is updated even for blocked taps. After a tap at T that opens the screen,
        // taps at T+800 and T+1500 ms are both blocked, so a tap opens again only after a full
        // second with no taps.
        if (currentTime - lastClickTime > 1 * 1000) {

            startActivity(new Intent(getApplicationContext(), LoginNewActivity.class));
        }
        lastClickTime = currentTime;
    }

    @OnClick(R.id.btn_login_wechat)
    public void onClickWetchatLogin() {
        if (!NetUtils.hasInternet(this)) {
            showNetworkError();
            return;
        }

        if (!wxApi.isWXAppInstalled()) {
            showToast("没有安装微信客户端");
        } else {
            final SendAuth.Req req = new SendAuth.Req();
            // Asks for the user-info scope. The loading indicator shown after sending stays up
            // until onResume hides it.
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            wxApi.sendReq(req);
            showLoading();
        }
    }

    @OnClick(R.id.tv_register)
    public void onClickRegister() {
        startActivity(new Intent(getApplicationContext(), RegisterNewActivity.class));
    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @OnClick(R.id.common_head_back)
    public void onClickBack() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_login_register_select);
        ButterKnife.bind(this);
        initWeiXin();
        if (IntentAction.PACKAGE_NAME.contains("com.test.youfang")) {
            //测试包不显示微信登录按钮
            ButterKnife.findById(this,R.id.btn_login_wechat).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears any loading indicator left over from a WeChat request.
        hideLoading();
        // The extra defaults to false, so without it a logged-in account closes this screen.
        if (Account.getInstance().isLogin() && !getIntent().getBooleanExtra(ACTION_ALREADY_LOGIN_WITHOUT_PHONE, false)) {
            back();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Finishes on any new intent, whatever the login state.
        back();
        MsLog.d("LoginRegisterSelectActivity", "onNewIntent");
    }

    private void initWeiXin() {
        // Must run before any WeChat click; onCreate calls it right after binding.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void back() {
        // RESULT_OK tells a caller that used startActivityForResult that the flow ended here.
        setResult(RESULT_OK);
        finish();
    }
}
