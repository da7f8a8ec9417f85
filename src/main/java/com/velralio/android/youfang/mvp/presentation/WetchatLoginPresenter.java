/*
 * Thin presenter for the WeChat login screen. It forwards third-party login requests to the
 * AccountInteractor and leaves all result handling to the caller's callback.
 */
package com.velralio.android.youfang.mvp.presentation;

import com.velralio.android.specialhouse.account.request.OtherThirdLoginReq;
import com.velralio.android.specialhouse.entity.response.LoginRegisterResp;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.domain.interactor.AccountInteractor;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;

public class WetchatLoginPresenter extends BasePresenter<WetchatLoginView> {

    private AccountInteractor maAccountInteractor;

    public WetchatLoginPresenter(AccountInteractor accountInteractor) {
        this.maAccountInteractor = accountInteractor;
    }

    /**
     * 登录（包含微信登录查询的申请）
     */
    public void otherThirdLogin(OtherThirdLoginReq params, BaseCallBack<LoginRegisterResp> callBack) {
        // No view-attachment check happens here; the caller's callback runs whatever the view
        // state.
        maAccountInteractor.otherThirdLogin(params, callBack);
    }

}
