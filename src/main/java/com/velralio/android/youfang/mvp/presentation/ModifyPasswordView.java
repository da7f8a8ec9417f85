/*
 * Supplies the presenter's four text inputs and receives its two outcomes: starting the resend
 * countdown and reporting success.
 */
package com.velralio.android.youfang.mvp.presentation;

import com.velralio.android.youfang.mvp.presentation.base.BaseView;

public interface ModifyPasswordView extends BaseView {
  String getAreaCode();

  String getPhoneNumber();

  String getPassword();

  String getVerifyCode();

  void startVerifyCountDown();

  void onModifySuccess();
}
