/*
 * Contract the presenter uses to read the login form and to report the two outcomes that change
 * screens.
 */
package com.velralio.android.youfang.mvp.presentation;

import com.velralio.android.youfang.mvp.presentation.base.BaseView;

public interface PwdLoginView extends BaseView {
    String getAreaCode();
    String getPhoneNumber();
    String getPassword();
    void onLoginSuccess();
    void onUserHasNotRegister(String phoneNumberWithAreaCode);
}
