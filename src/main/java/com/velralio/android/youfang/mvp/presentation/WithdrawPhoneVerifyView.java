/*
 * Lets the presenter read the number and code, and drive the countdown, transfer and success steps
 * on screen.
 */
package com.velralio.android.youfang.mvp.presentation;

import com.velralio.android.youfang.mvp.presentation.base.BaseView;

public interface WithdrawPhoneVerifyView extends BaseView {
    String getPhoneNumber();

    String getVerifyCode();

    void onVerifyCheckCodeSuccess();

    void onWithdrawCommitSuccess();

    void startVerifyCountDown();
}
