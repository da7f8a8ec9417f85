/*
 * Screen where the user enters an area code, a phone number and an SMS verification code. Clicks
 * are forwarded to PhoneVerifyPresenter, which reads the inputs back through the PhoneVerifyView
 * getters. ButterKnife.bind in onCreate wires the annotated fields and click handlers, and
 * PhoneAreaCodeEngine then uses those bound views. When verification succeeds, the activity
 * returns RESULT_OK to its caller and closes.
 */
package com.velralio.android.youfang.mvp.presentation;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velralio.android.specialhouse.ui.ClearableEditText;
import com.velralio.android.specialhouse.ui.PhoneAreaCodeEngine;
import com.velralio.android.specialhouse.utils.CodeCountDownTimer;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.mvp.data.repository.AccountRepositoryImpl;
import com.velralio.android.youfang.mvp.data.repository.account.remote.AccountRemoteDataSource;
import com.velralio.android.youfang.mvp.domain.interactor.AccountInteractor;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;

public class PhoneVerifyActivity extends BaseMvpActivity<PhoneVerifyPresenter> implements PhoneVerifyView {

    /**
     * Intent extra key under which the caller must place a serialized SaveBankCardInfoReq. The
     * presenter reads it back and casts it on the next-step click.
     */
    public static final String KEY_SAVE_AUTH_STATUS = "key_save_auth_status";

    @BindView(R.id.tv_phone_area_code)
    TextView phoneAreaCodeTextView;
    @BindView(R.id.cet_phone_no)
    public ClearableEditText phoneEditText;
    @BindView(R.id.btn_send_verify_code)
    Button sendCodeBtn;
    @BindView(R.id.etv_verify_code)
    ClearableEditText verifyCodeEditText;

    private PhoneAreaCodeEngine phoneAreaCodeEngine;
    private CodeCountDownTimer countDownTimer;

    @OnClick(R.id.tv_next_step)
    public void onClickNextStep() {
        mPresenter.onClickNextStep();
    }

    @OnClick(R.id.tv_phone_area_code)
    public void onClickPhoneAreaCode() {
        phoneAreaCodeEngine.onAreaCodeClick();
    }

    @OnClick(R.id.btn_send_verify_code)
    public void onSendCodeBtnClick() {
        mPresenter.sendDynamicVerifyCode();
    }

    @Override
    protected PhoneVerifyPresenter createPresenter() {
        // Each instance of this screen gets a new interactor built over the shared remote data
        // source and repository singletons.
        AccountRemoteDataSource accountRemoteDataSource = AccountRemoteDataSource.getInstance();
        AccountInteractor accountInteractor = new AccountInteractor(AccountRepositoryImpl.getInstance(accountRemoteDataSource));
        return new PhoneVerifyPresenter(accountInteractor);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_phone_verify);
        // Binding must happen before PhoneAreaCodeEngine is constructed, because the engine
        // receives the bound views, which are null before this call.
        ButterKnife.bind(this);
        ( (TextView) findViewById(R.id.common_head_title)).setText(R.string.title_add_bank_card);
        phoneAreaCodeEngine = new PhoneAreaCodeEngine(this, phoneAreaCodeTextView, phoneEditText, false);
    }

    @Override
    public void addVerifyPhoneSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public String getAreaCode() {
        // Each getter returns null when its field is null, as after the bindings are cleared, and
        // otherwise returns the trimmed text.
        return phoneAreaCodeTextView != null ? phoneAreaCodeTextView.getText().toString().trim() : null;
    }

    @Override
    public String getPhoneNumber() {
        return phoneEditText != null ? phoneEditText.getText().toString().trim() : null;
    }

    @Override
    public String getVerifyCode() {
        return verifyCodeEditText != null ? verifyCodeEditText.getText().toString().trim() : null;
    }

    @Override
    public void startVerifyCountDown() {
        sendCodeBtn.setEnabled(false);
        // 1 * 60 * 1000 evaluates to 60000, which is passed with a 1000 interval and the button.
        // The button is disabled first, so it cannot start another request until something
        // re-enables it.
        countDownTimer = new CodeCountDownTimer(1 * 60 * 1000, 1000, sendCodeBtn);
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer exists only after a code has been sent, which is why it is checked for null.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
