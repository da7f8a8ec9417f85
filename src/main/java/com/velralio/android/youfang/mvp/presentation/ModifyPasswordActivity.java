/*
 * Password reset screen where the user enters a phone number with area code, a verification code
 * and a new password. Button taps go to a ModifyPasswordPresenter built over an AccountInteractor
 * and the account repository's remote source. Through ModifyPasswordView the activity exposes the
 * entered values as trimmed strings and two callbacks: one starts a 60-second resend countdown and
 * the other closes the screen on success. The phone field can be prefilled from a number passed in
 * by LoginNewActivity.
 */
package com.velralio.android.youfang.mvp.presentation;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velralio.android.specialhouse.activity.LodgerRulesActivity;
import com.velralio.android.specialhouse.ui.ClearableEditText;
import com.velralio.android.specialhouse.ui.PhoneAreaCodeEngine;
import com.velralio.android.specialhouse.utils.CodeCountDownTimer;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.mvp.data.repository.AccountRepositoryImpl;
import com.velralio.android.youfang.mvp.data.repository.account.remote.AccountRemoteDataSource;
import com.velralio.android.youfang.mvp.domain.interactor.AccountInteractor;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;

public class ModifyPasswordActivity extends BaseMvpActivity<ModifyPasswordPresenter> implements ModifyPasswordView {

    @BindView(R.id.common_head_title)
    TextView titleTextView;

    @BindView(R.id.etv_verify_code)
    ClearableEditText verifyCodeEditText;

    @BindView(R.id.etv_password)
    ClearableEditText passwordEditText;

    @BindView(R.id.btn_send_verify_code)
    Button sendCodeBtn;

    @BindView(R.id.etv_phone_no)
    ClearableEditText phoneEditText;

    @BindView(R.id.tv_phone_area_code)
    TextView phoneAreaCodeTextView;

    @BindView(R.id.iv_switch_password)
    ImageView switchPasswordImageView;

    @BindView(R.id.tv_service_policy)
    TextView servicePolicyTextView;

    /**
     * Same key string as LoginNewActivity's constant; LoginNewActivity uses this constant when it
     * opens the screen.
     */
    public static final String TRANSFER_PHONE_NUMBER = "transfer_phone_number";

    /**
     * Created by initViews during onCreate; onClickPhoneAreaCode relies on it being set.
     */
    private PhoneAreaCodeEngine phoneAreaCodeEngine;

    /**
     * Kept so that onDestroy can cancel a running countdown.
     */
    private CodeCountDownTimer countDownTimer;

    public void setText(String text){
        titleTextView.setText(text);
    }

    @OnClick(R.id.common_head_back)
    public void onClickBack() {
        super.onBackPressed();
    }

    private void initViews(){
        // With the extra, the engine gets the passed number; without it, the engine is built with
        // no number.
        if(getIntent() != null && getIntent().hasExtra(TRANSFER_PHONE_NUMBER)){
            String number = getIntent().getStringExtra(TRANSFER_PHONE_NUMBER);
            phoneAreaCodeEngine = new PhoneAreaCodeEngine(getContext(),number,phoneAreaCodeTextView,phoneEditText,false);
        } else {
            phoneAreaCodeEngine = new PhoneAreaCodeEngine(getContext(), phoneAreaCodeTextView, phoneEditText, false);
        }
    }

    @OnClick(R.id.btn_complete)
    public void onClickModify(){
        mPresenter.modifyPassword();
    }

    @OnClick(R.id.tv_phone_area_code)
    public void onClickPhoneAreaCode() {
        phoneAreaCodeEngine.onAreaCodeClick();
    }

    @OnClick(R.id.btn_send_verify_code)
    public void onSendCodeBtnClick() {
        mPresenter.sendVerifyCode();
    }

    @OnClick(R.id.iv_switch_password)
    public void onClickPasswordSwitch(){
        // Selected means the password is shown as plain text.
        switchPasswordImageView.setSelected(!switchPasswordImageView.isSelected());
        if (switchPasswordImageView.isSelected())
        {
            passwordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        else
        {
            passwordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Changing the transformation method moves the cursor, so it is put back at the length of
        // the trimmed text.
        passwordEditText.setSelection(passwordEditText.getText().toString().trim().length());

    }


    @Override
    public void startVerifyCountDown() {
        // The button is disabled before the timer starts, so a code cannot be requested again at
        // once. The timer gets the button and runs 60000 ms in 1000 ms ticks, which is 60 steps.
        sendCodeBtn.setEnabled(false);
        countDownTimer = new CodeCountDownTimer(60000, 1000, sendCodeBtn);
        countDownTimer.start();
    }

    @Override
    public String getPassword() {
        // Returns null only when the view is not bound; empty input gives an empty string. The
        // other getters follow the same rule.
        return passwordEditText != null ? passwordEditText.getText().toString().trim() : null;
    }

    @Override
    public String getVerifyCode() {
        return verifyCodeEditText != null ? verifyCodeEditText.getText().toString().trim() : null;
    }

    @Override
    public void onModifySuccess() {
        // Success only closes the screen, returning to whatever opened it.
        finish();
    }

    @Override
    protected ModifyPasswordPresenter createPresenter() {
        // Dependencies are wired by hand in this order: the remote source singleton, then the
        // repository singleton built on it, then the interactor the presenter uses.
        AccountRemoteDataSource remoteDataSource = AccountRemoteDataSource.getInstance();
        AccountInteractor accountInteractor = new AccountInteractor(AccountRepositoryImpl.getInstance(remoteDataSource));
        return new ModifyPasswordPresenter(accountInteractor);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_modify_password);
        ButterKnife.bind(this);
        initViews();
        setText(getString(R.string.modify_password));
        renderServicePolicy();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so that it no longer ticks against this screen's button once the
        // screen is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public String getAreaCode() {
        // The area code is read back from the label's text.
        return phoneAreaCodeTextView != null ? phoneAreaCodeTextView.getText().toString().trim() : null;
    }

    @Override
    public String getPhoneNumber() {
        return phoneEditText != null ? phoneEditText.getText().toString().trim() : null;
    }


    @OnClick(R.id.tv_service_policy)
    public void onClickServicePolicy(){
        Intent intent = new Intent(this, LodgerRulesActivity.class);
        intent.putExtra("WebType", 0);
        startActivity(intent);
    }

    /**
     * Same as LoginNewActivity.renderServicePolicy: only the text after part1 takes the accent
     * color.
     */
    public void renderServicePolicy() {
        StringBuilder stringBuilder = new StringBuilder();
        String part1 = getString(R.string.login_register_service_policy);
        String part2 = getString(R.string.fill_order_elong_rule_hint_two);
        stringBuilder.append(part1);
        stringBuilder.append(part2);
        SpannableString spannableString = new SpannableString(stringBuilder.toString());
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#19A2A5")), part1.length(), stringBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        servicePolicyTextView.setText(spannableString);
    }
}
