/*
 * Runs the phone-number screen that signs a user in with an SMS verify code or, when opened for
 * WeChat binding, ties the number to the openid passed in the arguments. createView binds the
 * views, reads FROM_WHERE and OPENID, sets the action button's text and fills the phone fields
 * through a PhoneAreaCodeEngine. Taps go to a SmsLoginPresenter built on an AccountInteractor,
 * which answers through the SmsLoginView callbacks here. Once a number is reported as
 * unregistered, the password row becomes visible and the action button registers instead of
 * logging in.
 */
package com.velralio.android.youfang.mvp.presentation;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.ui.ClearableEditText;
import com.velralio.android.specialhouse.ui.PhoneAreaCodeEngine;
import com.velralio.android.specialhouse.ui.Validator;
import com.velralio.android.specialhouse.utils.CodeCountDownTimer;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.mvp.data.repository.AccountRepositoryImpl;
import com.velralio.android.youfang.mvp.data.repository.account.remote.AccountRemoteDataSource;
import com.velralio.android.youfang.mvp.domain.interactor.AccountInteractor;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpFragment;

public class SmsLoginFragment extends BaseMvpFragment<SmsLoginPresenter> implements SmsLoginView {

    /**
     * FROM_WHERE holds FROM_LOGIN or FROM_WETCHAT_BIND; any other value, including the 0 getInt
     * returns for a missing key, matches no case, so the button keeps its layout text and
     * onUserHasRegistered starts nothing.
     */
    public static final String FROM_WHERE = "from_where";
    public static final int FROM_WETCHAT_BIND = 2;
    public static final int FROM_LOGIN = 1;

    private PhoneAreaCodeEngine phoneAreaCodeEngine;

    @BindView(R.id.tv_phone_area_code)
    TextView phoneAreaCodeTextView;
    @BindView(R.id.etv_phone_no)
    ClearableEditText phoneEditText;
    @BindView(R.id.rl_password_container)
    RelativeLayout passwordContainer;
    @BindView(R.id.etv_password)
    ClearableEditText passwordEditText;
    @BindView(R.id.iv_switch_password)
    ImageView switchPasswordImageView;
    /**
     * Read from the OPENID argument in createView and passed to every login or register call; null
     * when that argument is absent.
     */
    public String openId;//微信id
    public static final String OPENID = "openid";
    @BindView(R.id.etv_verify_code)
    public ClearableEditText verifyCodeEditText;
    @BindView(R.id.btn_send_verify_code)
    Button sendCodeBtn;
    @BindView(R.id.btn_login)
    public Button loginBtn;
    private CodeCountDownTimer countDownTimer;

    private View rootView;

    /**
     * Null or empty input is ignored; otherwise the engine re-parses the number. Must be called
     * after createView, which creates the engine.
     */
    public void receivePhoneNumber(String phoneString) {
        if (!TextUtils.isEmpty(phoneString)) {
            phoneAreaCodeEngine.init(phoneString);
        }
    }

    @OnClick(R.id.iv_switch_password)
    public void onClickPasswordSwitch() {
        // Selected means the password is shown: from unselected, one tap selects the icon and
        // swaps in HideReturnsTransformationMethod so the text appears plainly, and a second tap
        // masks it again.
        switchPasswordImageView.setSelected(!switchPasswordImageView.isSelected());
        if (switchPasswordImageView.isSelected()) {
            passwordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            passwordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Replacing the transformation method can reset the cursor, so it is moved to the length
        // of the trimmed text.
        passwordEditText.setSelection(passwordEditText.getText().toString().trim().length());
    }

    @OnClick(R.id.tv_phone_area_code)
    public void onClickPhoneAreaCode() {
        phoneAreaCodeEngine.onAreaCodeClick();
    }

    @OnClick(R.id.btn_login)
    public void onClickLogin() {
        // A visible password row means the presenter reported the number as unregistered, so this
        // tap registers instead of logging in.
        if (passwordContainer.getVisibility() == View.VISIBLE) {
            mPresenter.onClickRegister(openId);
        } else {
            mPresenter.onClickLogin(openId);
        }

    }

    @OnClick(R.id.btn_send_verify_code)
    public void onSendCodeBtnClick() {
        mPresenter.sendDynamicVerifyCode();
    }

    @Override
    protected SmsLoginPresenter createPresenter() {
        AccountRemoteDataSource accountRemoteDataSource = AccountRemoteDataSource.getInstance();
        AccountInteractor interactor = new AccountInteractor(AccountRepositoryImpl.getInstance(accountRemoteDataSource));
        return new SmsLoginPresenter(interactor);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_sms_login, container, false);
        // Views are bound before the switch below, which writes to loginBtn.
        ButterKnife.bind(this, rootView);
        // 获取主Activity传递过来的FLAG
        int from = getArguments().getInt(FROM_WHERE);
        openId = getArguments().getString(OPENID);
        switch (from) {
            case FROM_LOGIN:
                loginBtn.setText(R.string.login);
                break;
            case FROM_WETCHAT_BIND:
                loginBtn.setText(R.string.wetchat_account_bind);
                break;
        }

        // The stored old phone is the default; a transfer_phone_number argument replaces it.
        String localPhoneWithAreaCode = Account.getInstance().getOldPhone(getContext());
        // If a phone number was passed in, use it instead of the stored one.
        if (getArguments() != null && getArguments().containsKey("transfer_phone_number")) {
            localPhoneWithAreaCode = getArguments().getString("transfer_phone_number");
        }

        phoneAreaCodeEngine = new PhoneAreaCodeEngine(getActivity(),
                localPhoneWithAreaCode, phoneAreaCodeTextView, phoneEditText, false);

        return rootView;
    }


    @Override
    public String getAreaCode() {
        // These getters return null when the view is not bound and trimmed text otherwise.
        return phoneAreaCodeTextView != null ? phoneAreaCodeTextView.getText().toString().trim() : null;
    }

    @Override
    public String getPhoneNumber() {
        return phoneEditText != null ? phoneEditText.getText().toString().trim() : null;
    }

    public String getEntirePhoneNumber() {
        String phoneNumber = getPhoneNumber();
        String areaCode = getAreaCode();
        return Validator.getPhoneNumber(areaCode, phoneNumber);
    }

    @Override
    public String getPassword() {
        return passwordEditText != null ? passwordEditText.getText().toString().trim() : null;
    }

    @Override
    public String getVerifyCode() {
        return verifyCodeEditText != null ? verifyCodeEditText.getText().toString().trim() : null;
    }

    @Override
    public void onUserHasNotRegistered(boolean sendVerifyCode) {
        // 获取主Activity传递过来的FLAG
        int from = getArguments().getInt(SmsLoginFragment.FROM_WHERE);
        switch (from) {
            case FROM_LOGIN:
                loginBtn.setText(R.string.register_confirm_text);
                showToast("该手机号尚未注册，请设置密码并登录");
                break;
            case FROM_WETCHAT_BIND:
                loginBtn.setText(R.string.wetchat_account_bind);
                showToast("该手机号尚未注册，请设置密码并绑定");
                break;
        }
        passwordContainer.setVisibility(View.VISIBLE);
        if (sendVerifyCode) {
            startVerifyCountDown();
        }
    }

    @Override
    public void onUserHasRegistered() {
        showToast("该手机号已注册，请重新获取验证码");
        // Builds the full number the same way getEntirePhoneNumber does and passes it on as
        // transfer_phone_number; the login flow leaves this activity open, while the WeChat flow
        // also passes the openid and finishes it.
        String phoneNumber = phoneEditText.getText().toString().trim();
        String areaCode = phoneAreaCodeTextView.getText().toString().trim();
        String rePhone = Validator.getPhoneNumber(areaCode,phoneNumber);
        // 获取主Activity传递过来的FLAG
        int from = getArguments().getInt(SmsLoginFragment.FROM_WHERE);
        Intent intent;
        switch (from) {
            case FROM_LOGIN:
                intent = new Intent(getActivity(), LoginNewActivity.class);
                intent.putExtra("transfer_phone_number", rePhone);
                startActivity(intent);
                break;
            case FROM_WETCHAT_BIND:
                intent = new Intent(getActivity(), WetchatLoginActivity.class);
                intent.putExtra("wetchat_open_id",openId);
                intent.putExtra("transfer_phone_number", rePhone);
                startActivity(intent);
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onLoginSuccess() {
        // finish only schedules the activity's end, so the fragment's context can still start the
        // next screen right after.
        getActivity().finish();
        startActivity(new Intent(getContext(), LoginRegisterSelectActivity.class));
    }

    @Override
    public void onRegisterSuccess() {
        getActivity().finish();
        startActivity(new Intent(getContext(), LoginRegisterSelectActivity.class));
    }

    @Override
    public void startVerifyCountDown() {
        // The timer runs 60000 ms with a tick every 1000 ms, giving 60 ticks, and it receives the
        // already disabled button.
        sendCodeBtn.setEnabled(false);
        countDownTimer = new CodeCountDownTimer(60000, 1000, sendCodeBtn);
        countDownTimer.start();
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops ticks from reaching sendCodeBtn once the view is gone; clearing the
        // field lets a repeated call skip this.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroyView();
    }
}
