/*
 * Inputs and signals PhoneVerifyPresenter uses: the entered area code, number and code, plus
 * countdown and success.
 */
package com.velralio.android.youfang.mvp.presentation;

import com.velralio.android.youfang.mvp.presentation.base.BaseView;

public interface PhoneVerifyView extends BaseView {

    void addVerifyPhoneSuccess();

    String getAreaCode();

    String getPhoneNumber();

    String getVerifyCode();

    void startVerifyCountDown();

}
