/*
 * Contract the SMS login presenter uses to read user input and report request outcomes.
 */
package com.velralio.android.youfang.mvp.presentation;

public interface SmsLoginView extends LoginView {

    void onRegisterSuccess();
    void onLoginSuccess();
    void onUserHasRegistered();
    void onUserHasNotRegistered(boolean needRegister);

    String getAreaCode();
    String getPhoneNumber();

    String getPassword();
    String getVerifyCode();
}
