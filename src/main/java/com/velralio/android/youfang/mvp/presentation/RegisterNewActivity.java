/*
 * Registration screen that collects area code, phone number, password and verification code, and
 * forwards send-code and register taps to RegisterPresenter. The presenter reads the inputs back
 * through the RegisterView getters. It then calls startVerifyCountDown to lock the send button, or
 * onUserHasRegistered to offer a jump to login with the number. Views are bound in onCreate after
 * setContentView, and the area-code engine is built there too, seeded with a phone number when the
 * launching intent carries one. The countdown timer is cancelled in onDestroy.
 */
package com.velralio.android.youfang.mvp.presentation;

import android.content.DialogInterface;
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
import com.velralio.android.specialhouse.dialog.mvp.ConfirmDialog;
import com.velralio.android.specialhouse.ui.ClearableEditText;
import com.velralio.android.specialhouse.ui.PhoneAreaCodeEngine;
import com.velralio.android.specialhouse.utils.CodeCountDownTimer;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.mvp.data.repository.AccountRepositoryImpl;
import com.velralio.android.youfang.mvp.data.repository.account.remote.AccountRemoteDataSource;
import com.velralio.android.youfang.mvp.domain.interactor.AccountInteractor;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;

public class RegisterNewActivity extends BaseMvpActivity<RegisterPresenter>
    implements RegisterView {

  @BindView(R.id.tv_phone_area_code) TextView phoneAreaCodeTextView;
  @BindView(R.id.etv_phone_no) ClearableEditText phoneEditText;
  @BindView(R.id.etv_password) ClearableEditText passwordEditText;
  @BindView(R.id.etv_verify_code) ClearableEditText verifyCodeEditText;
  @BindView(R.id.btn_send_verify_code) Button sendCodeBtn;
  @BindView(R.id.btn_register) Button registerBtn;
  @BindView(R.id.tv_service_policy) TextView servicePolicyTextView;
  /**
   * Created on the first already-registered report and reused afterwards; unlike its neighbours it
   * is not bound by ButterKnife.
   */
  ConfirmDialog confirmDialog;
  @BindView(R.id.common_head_title) TextView titleTextView;
  @BindView(R.id.iv_switch_password) ImageView switchPasswordImageView;
  /**
   * Set in onCreate, using the constructor that takes a phone number only when the intent supplies
   * one.
   */
  private PhoneAreaCodeEngine phoneAreaCodeEngine;
  /**
   * Null until the first successful code send, and replaced on every later send.
   */
  private CodeCountDownTimer countDownTimer;
  /**
   * Intent extra key for a phone number to prefill; the login intent built below uses the same
   * literal.
   */
  public static final String TRANSFER_PHONE_NUMBER = "transfer_phone_number";

  public void setText(String str) {
    titleTextView.setText(str);
  }

  /**
   * Builds the presenter's dependency chain: shared remote data source, then repository, then
   * interactor.
   */
  @Override protected RegisterPresenter createPresenter() {
    AccountRemoteDataSource remoteDataSource = AccountRemoteDataSource.getInstance();
    AccountInteractor accountInteractor = new AccountInteractor(AccountRepositoryImpl.getInstance(remoteDataSource));
    return new RegisterPresenter(accountInteractor);
  }

  @OnClick(R.id.common_head_back)
  public void onClickBack() {
    super.onBackPressed();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.act_register_new);
    // Must follow setContentView so the bound ids exist, and must precede renderServicePolicy and
    // setText, which use the bound fields.
    ButterKnife.bind(this);
    renderServicePolicy();
    setText(getResources().getString(R.string.register_account));
    if (getIntent() != null && getIntent().hasExtra(TRANSFER_PHONE_NUMBER)) {
      String transfer = getIntent().getStringExtra(TRANSFER_PHONE_NUMBER);
      phoneAreaCodeEngine = new PhoneAreaCodeEngine(getContext(), transfer, phoneAreaCodeTextView, phoneEditText, false);
    } else {
      phoneAreaCodeEngine = new PhoneAreaCodeEngine(getContext(), phoneAreaCodeTextView, phoneEditText, false);
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // countDownTimer is null when no code was ever sent. Cancelling stops ticks from touching the
    // button after the screen is gone.
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
  }

  @OnClick(R.id.iv_switch_password)
  public void onClickPasswordSwitch() {
    // The selected state doubles as the show-password flag: selected means the password shows as
    // plain text.
    switchPasswordImageView.setSelected(!switchPasswordImageView.isSelected());
    if (switchPasswordImageView.isSelected()) {
      passwordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    } else {
      passwordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
    // After the display mode changes, this moves the cursor to the trimmed text length, so
    // trailing spaces fall after the cursor.
    passwordEditText.setSelection(passwordEditText.getText().toString().trim().length());
  }

  @OnClick(R.id.tv_service_policy)
  public void onClickServicePolicy() {
    Intent serviceTerm = new Intent(this, LodgerRulesActivity.class);
    serviceTerm.putExtra("WebType", 0);
    startActivity(serviceTerm);
  }

  @OnClick(R.id.btn_register)
  public void onClickRegister() {
    mPresenter.register();
  }

  @Override public void onUserHasRegistered(String phoneNumber) {
    // Builds or updates the dialog first, so its positive button carries the current number.
    ensureUserHasRegisteredDialog(phoneNumber);
    confirmDialog.show();
  }

  private void ensureUserHasRegisteredDialog(final String phoneNumber) {
    if (confirmDialog == null) {
      confirmDialog = new ConfirmDialog.Builder(this).setMessage("此手机号已注册，请直接登录").setNegativeButton("取消", null).create();
    }
    // Set on every call rather than in the builder, so a reused dialog passes the latest phone
    // number, not the first one.
    confirmDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(getApplicationContext(), LoginNewActivity.class);
        // This literal matches TRANSFER_PHONE_NUMBER.
        intent.putExtra("transfer_phone_number", phoneNumber);
        startActivity(intent);
      }
    });
  }

  @OnClick(R.id.tv_phone_area_code)
  public void onClickPhoneAreaCode() {
    phoneAreaCodeEngine.onAreaCodeClick();
  }

  @OnClick(R.id.btn_send_verify_code)
  public void onSendCodeBtnClick() {
    mPresenter.sendDynamicVerifyCode();
  }

  @Override public void startVerifyCountDown() {
    // The button is disabled at once, and the timer gets it along with 60000 ms in 1000 ms ticks,
    // giving 60 ticks.
    sendCodeBtn.setEnabled(false);
    countDownTimer = new CodeCountDownTimer(60000, 1000, sendCodeBtn);
    countDownTimer.start();
  }

  public void renderServicePolicy() {
    StringBuilder sb = new StringBuilder();
    String login = getString(R.string.login_register_service_policy);
    String register = getString(R.string.fill_order_elong_rule_hint_two);
    sb.append(login).append(register);
    SpannableString spannableString = new SpannableString(sb.toString());
    // Only the appended second string is coloured, because the span runs from login.length() to
    // the end. With an 8-character login text and a 4-character second text, characters 8 to 11
    // are coloured. INCLUSIVE_EXCLUSIVE means text inserted at the span's start joins it, while
    // text at its end does not.
    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#19A2A5")), login.length(), sb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    servicePolicyTextView.setText(spannableString);
  }

  @Override public String getAreaCode() {
    // Returns null only when the view is unbound; otherwise it returns the trimmed text, which may
    // be empty. All four getters follow this rule.
    return phoneAreaCodeTextView != null ? phoneAreaCodeTextView.getText().toString().trim() : null;
  }

  @Override public String getPhoneNumber() {
    return phoneEditText != null ? phoneEditText.getText().toString().trim() : null;
  }

  @Override public String getPassword() {
    return passwordEditText != null ? passwordEditText.getText().toString().trim() : null;
  }

  @Override public String getVerifyCode() {
    return verifyCodeEditText != null ? verifyCodeEditText.getText().toString().trim() : null;
  }

}
