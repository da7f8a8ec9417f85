/*
 * Validates the login form read from the view, then sends a password login request through
 * AccountInteractor and maps the asynchronous result back onto the view. Both callbacks check
 * isAttached before touching the view, since the view may be detached by the time the response
 * arrives.
 */
package com.velralio.android.youfang.mvp.presentation;

import com.velralio.android.specialhouse.account.request.LoginReq;
import com.velralio.android.specialhouse.entity.response.LoginRegisterResp;
import com.velralio.android.specialhouse.ui.PhoneAreaCodeEngine;
import com.velralio.android.specialhouse.ui.Validator;
import com.velralio.android.youfang.mvp.data.exception.ServerException;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.domain.interactor.AccountInteractor;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;

public class PwdLoginPresenter extends BasePresenter<PwdLoginView> {
    /**
     * Supplied by the fragment's createPresenter and used for the login call.
     */
    private AccountInteractor maAccountInteractor;

    public PwdLoginPresenter(AccountInteractor accountInteractor) {
        maAccountInteractor = accountInteractor;
    }

    public void onClickLogin() {
        String phoneNumber = getView().getPhoneNumber();
        String areaCode=getView().getAreaCode();
        String password = getView().getPassword();
        // Area code and number are joined before validation, and the joined value is both the one
        // checked and the one sent.
        final String entirePhoneNumber=Validator.getPhoneNumber(areaCode,phoneNumber);
        // The phone is checked before the password, so a bad phone hides any password error. Each
        // failure returns early without a request.
        if (!Validator.isValidPhoneNo(entirePhoneNumber)) {
            PhoneAreaCodeEngine.toastWhenPhoneNoWrong(areaCode, getContext());
            return;
        }
        if (!Validator.isValidPassword(password)) {
            showToast("密码长度应该为6-30位!");
            return;
        }

        // Without a connection nothing is sent and the loading indicator is not shown.
        if (hasInternet()) {
            getView().showLoading();
            LoginReq req = new LoginReq();
            req.PhoneNumber=entirePhoneNumber;
            req.LoginMode = "10";
            req.ValidateValue=password;
            maAccountInteractor.login(req, new BaseCallBack<LoginRegisterResp>() {
                @Override
                public void onSuccess(LoginRegisterResp o) {
                    if (isAttached()) {
                        getView().hideLoading();
                        showToast("登录成功");
                        getView().onLoginSuccess();
                    }
                }

                @Override
                public void onError(Exception e) {
                    if (isAttached()) {
                        getView().hideLoading();
                        // Only ServerException carries an error code. Code 2462 opens the
                        // not-registered dialog with the joined number, other server codes show
                        // the server message, and any other exception goes to handleError.
                        if (e instanceof ServerException) {
                            int errorCode = ((ServerException) e).getErrorCode();
                            String errorMessage = e.getMessage();
                            if (2462 == errorCode) {
                                getView().onUserHasNotRegister(entirePhoneNumber);
                                return;
                            }
                            showToast(errorMessage);
                        } else {
                            handleError(e);
                        }
                    }
                }
            });
        }
    }
}
