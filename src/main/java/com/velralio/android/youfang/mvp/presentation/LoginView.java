/*
 * View contract for login screens: the base view plus a callback that starts the verification-code
 * countdown.
 */
package com.velralio.android.youfang.mvp.presentation;

import com.velralio.android.youfang.mvp.presentation.base.BaseView;

public interface LoginView extends BaseView {
    /**
     * 倒计时开始
     * */
    void startVerifyCountDown();
}
