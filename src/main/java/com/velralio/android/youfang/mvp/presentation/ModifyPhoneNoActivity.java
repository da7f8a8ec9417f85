/*
 * Runs a two-stage phone-number change from one screen class. Started with the boolean extra set,
 * it checks the current number by verification code. On success it starts a fresh copy of itself
 * in new-number mode, passing the old number along, and finishes. In new-number mode a verified
 * code makes the presenter change the number, and success inflates a stub view.
 * submitOriginalPhoneNo is read once in onCreate; it sets the labels, whether area-code taps work,
 * and the flag the presenter gets with each send and verify.
 */
package com.velralio.android.youfang.mvp.presentation;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.ui.ClearableEditText;
import com.velralio.android.specialhouse.ui.PhoneAreaCodeEngine;
import com.velralio.android.specialhouse.utils.CodeCountDownTimer;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.mvp.data.repository.AccountRepositoryImpl;
import com.velralio.android.youfang.mvp.data.repository.account.remote.AccountRemoteDataSource;
import com.velralio.android.youfang.mvp.domain.interactor.AccountInteractor;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;

public class ModifyPhoneNoActivity extends BaseMvpActivity<ModifyPhoneNoPresenter> implements ModifyPhoneNoView {
  // 用户透传数据使用key
  public static final String BUNDLE_KEY_PHONE_NO_TYPE = "bundle_key_phone_no_type";

  public static final String BUNDLE_KEY_OLD_PHONE_NO = "bundle_key_old_phone_no";

  /**
   * True means the old-number stage; it stays false when the launching intent lacks the extra.
   */
  public boolean submitOriginalPhoneNo = false;

  @BindView(R.id.tv_sub_title)
  public TextView subTitleTextView;

  @BindView(R.id.tv_phone_label)
  public TextView phoneLabelTextView;

  @BindView(R.id.cet_phone_no)
  public ClearableEditText phoneEditText;

  @BindView(R.id.cet_verify_code)
  public ClearableEditText verifyCodeEditText;

  @BindView(R.id.btn_send_verify_code)
  public Button sendCodeBtn;

  @BindView(R.id.btn_next)
  public Button nextBtn;

  @BindView(R.id.common_head_title)
  TextView titleTextView;

  @BindView(R.id.tv_contact)
  TextView contactTextView;

  @BindView(R.id.vs_success)
  ViewStub successViewStub;

  @BindView(R.id.tv_phone_area_code)
  TextView phoneAreaCodeTextView;

  // 验证码倒计时
  private CodeCountDownTimer countDownTimer;

  // 展示国家和地区代码
  private PhoneAreaCodeEngine phoneAreaCodeEngine;

  public void setText(String title) {
    titleTextView.setText(title);
  }

  @OnClick(R.id.common_head_back)
  public void onClickBack() {
    // Calls the superclass back handling directly, so the header back arrow behaves like the base
    // activity's back press.
    super.onBackPressed();
  }

  @OnClick(R.id.ly_phone_area_code)
  public void onClickPhoneAreaCode() {
    // In the old-number stage area-code taps are ignored; only the new-number stage passes them to
    // the engine.
    if (!submitOriginalPhoneNo) {
      phoneAreaCodeEngine.onModifyPhoneNoAreaCodeClick();
    }
  }

  @OnClick(R.id.tv_contact)
  public void onClickContactUs() {
    // Opens the dialer with the contact number from resources already filled in; ACTION_DIAL
    // places no call until the user confirms.
    Intent intent =
      new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.contact_us_phone)));
    startActivity(intent);
  }

  @OnClick(R.id.btn_send_verify_code)
  public void onSendCodeBtnClick() {
    // Passes the stage flag; the presenter reads the inputs back through the view.
    mPresenter.sendVerifyCode(submitOriginalPhoneNo);
  }

  // 验证码倒计时
  @Override
  public void startVerifyCountDown() {
    // The button is disabled before the timer starts, and the timer receives the button itself;
    // the field keeps the newest timer, which onDestroy cancels.
    sendCodeBtn.setEnabled(false);
    countDownTimer =
      new CodeCountDownTimer(60000L, 1000L, sendCodeBtn);
    countDownTimer.start();
  }

  @Override
  public void onVerifyCheckCodeSuccessOldPhone(String phoneNo) {
    // Restarts this activity in new-number mode: false selects that stage, and the verified old
    // number travels as an extra that getOldPhone reads back; finish removes the old-number screen
    // so back does not return to it.
    Intent ifModifyPhoneNo = new Intent(getApplicationContext(), ModifyPhoneNoActivity.class);
    ifModifyPhoneNo.putExtra(BUNDLE_KEY_PHONE_NO_TYPE, false);
    ifModifyPhoneNo.putExtra(BUNDLE_KEY_OLD_PHONE_NO, phoneNo);
    startActivity(ifModifyPhoneNo);
    finish();
  }

  @Override
  public void onVerifyCheckCodeSuccessNewPhone(String oldPhoneNo, String newPhoneNo) {
    // Both numbers go back to the presenter, which performs the change; success comes back through
    // onModifyPhoneNoSuccess.
    mPresenter.modifyPhoneNumber(oldPhoneNo, newPhoneNo);
  }

  @Override
  public void onModifyPhoneNoSuccess() {
    // ViewStub.inflate works only once, because the stub removes itself from its parent; a second
    // call throws.
    successViewStub.inflate();
  }

  @Override
  public String getAreaCode() {
    // Maps the displayed region label back to a dialing prefix by comparing it with the four
    // region strings; for example, the mainland label returns "+86". A label that matches none of
    // them, or an unbound view, gives null.
    if (phoneAreaCodeTextView != null) {
      String areaCodeDesc = phoneAreaCodeTextView.getText().toString().trim();
      if (areaCodeDesc.equals(getString(R.string.area_desc_mainland))) {
        return "+86";
      } else if (areaCodeDesc.equals(getString(R.string.area_desc_hongkong))) {
        return "+852";
      } else if (areaCodeDesc.equals(getString(R.string.area_desc_macao))) {
        return "+853";
      } else if (areaCodeDesc.equals(getString(R.string.area_desc_taiwan))) {
        return "+886";
      }
    }
    return null;
  }

  @Override
  public String getPhoneNumber() {
    // Null only when the view is unbound; otherwise the trimmed text, which may be empty.
    return phoneEditText != null ? phoneEditText.getText().toString().trim() : null;
  }

  @Override
  public String getVerifyCode() {
    return verifyCodeEditText != null ? verifyCodeEditText.getText().toString().trim() : null;
  }


  @OnClick(R.id.btn_next)
  public void onNextBtnClick() {
    // Uses the same stage flag as sending; the verify result arrives through one of the two
    // onVerifyCheckCodeSuccess methods.
    mPresenter.verifyCheckCode(submitOriginalPhoneNo);
  }

  @Override
  protected ModifyPhoneNoPresenter createPresenter() {
    // Builds the presenter's dependencies: the remote data source from getInstance, a repository
    // over it, and the interactor wrapping that repository.
    AccountRemoteDataSource accountRemoteDataSource =
      AccountRemoteDataSource.getInstance();
    AccountInteractor accountInteractor =
      new AccountInteractor(AccountRepositoryImpl.getInstance(accountRemoteDataSource));
    return new ModifyPhoneNoPresenter(accountInteractor);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Read before the layout is set; a missing extra gives false, which is the new-number stage.
    submitOriginalPhoneNo = getIntent().getBooleanExtra(BUNDLE_KEY_PHONE_NO_TYPE, false);
    setContentView(R.layout.act_modify_phone_no);
    // Binding must follow setContentView, since the views are found in the window's content, and
    // the fields are used right after.
    ButterKnife.bind(this);
    setText(getString(R.string.modify_phone_title));
    if (submitOriginalPhoneNo) {
      subTitleTextView.setText(R.string.modify_phone_sub_title_old);
      phoneLabelTextView.setText(R.string.modify_phone_old_label);
      nextBtn.setText(R.string.modify_phone_next);
      String phoneWithAreaCode = Account.getInstance().getRealPhoneNumber();
      // With no stored number the user types the old number; otherwise the field is locked and
      // focus moves to the code field.
      if (TextUtils.isEmpty(phoneWithAreaCode)) {
        phoneEditText.setEnabled(true);
      } else {
        phoneEditText.setEnabled(false);
        verifyCodeEditText.requestFocus();
      }
      phoneAreaCodeEngine =
        new PhoneAreaCodeEngine(this, phoneWithAreaCode, phoneAreaCodeTextView,
          phoneEditText, true);
    } else {
      phoneAreaCodeEngine =
        new PhoneAreaCodeEngine(this, phoneAreaCodeTextView, phoneEditText, true);
      // The new-number stage starts on the mainland label, so getAreaCode returns "+86" until the
      // user picks another region.
      phoneAreaCodeTextView.setText(R.string.area_desc_mainland);
      subTitleTextView.setText(R.string.modify_phone_sub_title_new);
      phoneLabelTextView.setText(R.string.modify_phone_new_label);
      nextBtn.setText(R.string.modify_phone_confirm);
      phoneEditText.setEnabled(true);
    }
    contactTextView.setText(getContactUs());
  }

  public SpannableString getContactUs() {
    // The colour span covers index 0 up to but not including contactStart.length(), so only the
    // leading text is recoloured and the appended contact text keeps the view's colour; for a
    // 10-character start, characters 0 to 9 are coloured.
    String contactStart = getResources().getString(R.string.modify_phone_no_fail);
    String contactMiddle = getResources().getString(R.string.contact_us);
    SpannableString msp = new SpannableString(contactStart + contactMiddle);
    ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#666666"));
    msp.setSpan(fcs, 0, contactStart.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    return msp;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The timer is created only after a code is sent, so it may still be null here.
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
  }

  @Override
  public String getOldPhone() {
    // Set by onVerifyCheckCodeSuccessOldPhone when it starts the new-number stage; gives null when
    // the intent lacks this extra.
    return getIntent().getStringExtra(BUNDLE_KEY_OLD_PHONE_NO);
  }
}
