/*
 * Runs the WeChat login and phone-binding flow. onCreate reads either an authorization code or an
 * openId from the intent. A code is exchanged for an openId by WxAccessTokenTask, and
 * checkThirdLogin then tries a third-party login through the presenter. Success finishes the
 * activity. The not-bound server error, or an openId passed in directly, leads to goBind, which
 * adds an SmsLoginFragment set up to bind that openId to a phone number. Each outcome hides the
 * loading shown before the token exchange.
 */
package com.velralio.android.youfang.mvp.presentation;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.account.request.OtherThirdLoginReq;
import com.velralio.android.specialhouse.entity.response.LoginRegisterResp;
import com.velralio.android.specialhouse.utils.MsLog;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.mvp.data.exception.ServerException;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.repository.AccountRepositoryImpl;
import com.velralio.android.youfang.mvp.data.repository.account.remote.AccountRemoteDataSource;
import com.velralio.android.youfang.mvp.domain.interactor.AccountInteractor;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpFragmentActivity;
import com.velralio.android.youfang.wxapi.WxAccessTokenTask;

/**
 * 微信登录界面
 */

public class WetchatLoginActivity extends BaseMvpFragmentActivity<WetchatLoginPresenter> {

    public static final String TAG = "WetchatLoginActivity";

    public static final String WETCHAT_AUTH_CODE = "wetchat_auth_code";

    public static final String WETCHAT_OPEN_ID = "wetchat_open_id";

    /**
     * Held in a field while the token task runs and later calls back into it.
     */
    private WxAccessTokenTask.GetOpenIdListener getOpenIdListener;

    private FragmentManager fragmentManager;


    /**
     * May already exist in fl_container when onCreate runs; goBind then reuses it instead of
     * creating one.
     */
    private SmsLoginFragment smsLoginFragment;

    public void setText(String text) {
        titleTextView.setText(text);
    }

    @OnClick(R.id.common_head_back)
    public void onClickBack() {
        super.onBackPressed();
    }

    @BindView(R.id.common_head_title)
    TextView titleTextView;


    @Override
    protected WetchatLoginPresenter createPresenter() {
        AccountRemoteDataSource remoteDataSource = AccountRemoteDataSource.getInstance();
        AccountInteractor accountInteractor = new AccountInteractor(AccountRepositoryImpl.getInstance(remoteDataSource));
        return new WetchatLoginPresenter(accountInteractor);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_wetchat_login);
        ButterKnife.bind(this);

        String wetchatCode = getIntent().getStringExtra(WETCHAT_AUTH_CODE);

        String opendID = getIntent().getStringExtra(WETCHAT_OPEN_ID);

        // 只记录是否存在，不输出授权码和 openId
        MsLog.d(TAG,"auth-code:" + !TextUtils.isEmpty(wetchatCode) + ";openId:" + !TextUtils.isEmpty(opendID));

        fragmentManager = getSupportFragmentManager();
        smsLoginFragment = (SmsLoginFragment) fragmentManager
                .findFragmentById(R.id.fl_container);

        // The code takes priority: if both extras are present, only the token exchange runs; if
        // neither is, no flow starts and only the title is set.
        if (!TextUtils.isEmpty(wetchatCode)) {
            // 获取 access-token
            getAccessToken(wetchatCode);
        } else if (!TextUtils.isEmpty(opendID)) {
            // 去绑定
            goBind(opendID);
        }

        setText(getString(R.string.wetchat_bind));
    }

    //获取openid
    public void getAccessToken(String wetchatCode) {
        showLoading();
        getOpenIdListener = new WxAccessTokenTask.GetOpenIdListener() {
            @Override
            public void onSuccess(String openId) {
                // 1. 检查是否能第三方登录成功
                checkThirdLogin(openId);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                hideLoading();
                showToast("微信授权失败:code" + errorCode + ";message:" + errorMsg);
            }
        };

        WxAccessTokenTask wxAccessTokenTask = new WxAccessTokenTask(getOpenIdListener);
        // Only the first argument carries the authorization code.
        wxAccessTokenTask.execute(wetchatCode, null, null);
    }

    /**
     * 检查是否能第三方登录成功
     */
    public void checkThirdLogin(final String openId) {
        OtherThirdLoginReq params = new OtherThirdLoginReq(1, openId);
        // These callbacks touch the activity directly, with no attachment check.
        mPresenter.otherThirdLogin(params, new BaseCallBack<LoginRegisterResp>() {

            @Override
            public void onSuccess(LoginRegisterResp response) {
                hideLoading();
                // 2. 能，提示登录成功
                showToast("登录成功");
                finish();
            }

            @Override
            public void onError(Exception e) {
                hideLoading();
                if (e instanceof ServerException) {
                    int code = ((ServerException) e).getErrorCode();

                    //  2.2 不能，未绑定
                    if (2440 == code) {
                        // Error 2440 means the openId is not yet bound, so the flow moves to phone
                        // binding instead of showing a failure toast.
                        goBind(openId);
                        return;
                    }
                }
                // Every other failure, server or not, ends here with its message.
                showToast("登录失败:" + e.getMessage());
            }
        });
    }

    /**
     * 前往绑定手机号
     */
    public void goBind(final String openId) {

        // Arguments are set only when the fragment is created here. A fragment already found in
        // the container keeps its own arguments, so a new openId is not passed to it.
        if (smsLoginFragment == null) {
            smsLoginFragment = new SmsLoginFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("from_where", 2);
            bundle.putString("openid", openId);
            // Prefills the number from the transfer_phone_number extra when the intent has that
            // key; otherwise it uses the account's stored old phone number.
            if (getIntent() != null && getIntent().hasExtra("transfer_phone_number")) {
                bundle.putString("transfer_phone_number",
                        getIntent().getStringExtra("transfer_phone_number"));
            } else {
                bundle.putString("transfer_phone_number",
                        Account.getInstance().getOldPhone(getApplicationContext()));
            }

            smsLoginFragment.setArguments(bundle);
        }

        // commitAllowingStateLoss lets this commit even after the activity state is saved, for
        // example when the network reply arrives late; the cost is that the transaction may not
        // survive a state restore.
        if (!smsLoginFragment.isAdded()) {
            // 开启Fragment事务
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            // commitAllowingStateLoss() is asynchronous, so the fragment is not attached yet when this method returns.
            transaction.add(R.id.fl_container, smsLoginFragment);

            // 事务提交
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
