/*
 * Inputs RegisterPresenter reads from the registration screen, plus the callbacks it uses to start
 * the code countdown and report a taken number.
 */
package com.velralio.android.youfang.mvp.presentation;

import com.velralio.android.youfang.mvp.presentation.base.BaseView;

public interface RegisterView extends BaseView {
  String getAreaCode();
  String getPhoneNumber();
  String getPassword();
  String getVerifyCode();

  void startVerifyCountDown();

  void onUserHasRegistered(String phoneNo);
}
