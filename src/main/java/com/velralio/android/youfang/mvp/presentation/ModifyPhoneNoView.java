/*
 * Contract the presenter calls. The getters supply raw input, and each callback reports one step's
 * success. getOldPhone() is compared against the combined area code and number.
 */
package com.velralio.android.youfang.mvp.presentation;

import com.velralio.android.youfang.mvp.presentation.base.BaseView;

public interface ModifyPhoneNoView extends BaseView{
    String getOldPhone();

    String getAreaCode();

    String getPhoneNumber();

    String getVerifyCode();

    void startVerifyCountDown();

    void onVerifyCheckCodeSuccessOldPhone(String phoneNo);

    void onVerifyCheckCodeSuccessNewPhone(String oldPhone,String newPhone);

    void onModifyPhoneNoSuccess();
}
