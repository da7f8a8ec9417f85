/*
 * Drives the SMS-code login and registration screen. Each public method reads the phone number,
 * area code and other inputs from the attached SmsLoginView and validates them locally. Only then,
 * and only when hasInternet() is true, does it send a request through the AccountInteractor.
 * Replies arrive on BaseCallBack instances that touch the view only while it is still attached,
 * and they hide the loading indicator first. The codeType field is state shared between calls: a
 * send-code error for an unregistered number switches it from login (2) to registration (1), so
 * every later send-code request asks for a registration code.
 */
package com.velralio.android.youfang.mvp.presentation;

import android.text.TextUtils;

import com.velralio.android.specialhouse.account.request.GetVerifyCodeReq;
import com.velralio.android.specialhouse.account.request.LoginReq;
import com.velralio.android.specialhouse.account.request.RegisterReq;
import com.velralio.android.specialhouse.entity.response.BaseResp;
import com.velralio.android.specialhouse.entity.response.LoginRegisterResp;
import com.velralio.android.specialhouse.ui.PhoneAreaCodeEngine;
import com.velralio.android.specialhouse.ui.Validator;
import com.velralio.android.youfang.mvp.data.exception.ServerException;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.domain.interactor.AccountInteractor;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;

/**
 * 普通的登录、注册页面
 */

public class SmsLoginPresenter extends BasePresenter<SmsLoginView> {

    /**
     * Carries out the send-code, login and register requests; set once by the constructor and used
     * by all three request methods.
     */
    private AccountInteractor maAccountInteractor;

    public SmsLoginPresenter(AccountInteractor accountInteractor) {
        this.maAccountInteractor = accountInteractor;
    }

    // 1--注册，2--登录
    private int codeType = 2;

    /**
     * Requests an SMS code for the combined area code and number, passing codeType so the server
     * knows whether the code is for login or registration. An invalid number gets an area-specific
     * toast and no request. When hasInternet() is false, nothing is sent and this method shows
     * nothing itself. On success the view starts its resend countdown.
     */
    public void sendDynamicVerifyCode() {

        String phoneNumber = getView().getPhoneNumber();
        String areaCode = getView().getAreaCode();
        // Validity is checked on the combined area-code-plus-number value, not on the raw input.
        String newPhoneNumber = Validator.getPhoneNumber(areaCode, phoneNumber);

        if (!Validator.isValidPhoneNo(newPhoneNumber)) {
            PhoneAreaCodeEngine.toastWhenPhoneNoWrong(areaCode, getContext());
            return;
        } else {
            if (hasInternet()) {
                getView().showLoading();

                final GetVerifyCodeReq params = new GetVerifyCodeReq();
                params.Mobile = Validator.getPhoneNumber(areaCode, phoneNumber);
                params.CodeType = codeType;
                maAccountInteractor.sendDynamicVerifyCode(params, new BaseCallBack<BaseResp>() {

                    @Override
                    public void onSuccess(BaseResp response) {
                        // The reply can arrive after the screen has gone; isAttached guards every
                        // view call in these callbacks, so a detached view is never touched.
                        if (isAttached()) {
                            getView().hideLoading();
                            showToast("验证码发送成功");
                            getView().startVerifyCountDown();
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                        if (isAttached()) {
                            getView().hideLoading();

                            if (e instanceof ServerException) {
                                int code = ((ServerException) e).getErrorCode();
                                String errMsg = e.getMessage();
                                // 未注册，切换为注册
                                if (2462 == code) {
                                    // From here on, the presenter requests registration codes;
                                    // nothing in this class sets codeType back to 2. The view
                                    // hears needRegister true, unlike the login path, which passes
                                    // false.
                                    codeType = 1;
                                    getView().onUserHasNotRegistered(true);
                                } // 已注册
                                else if (2480 == code) {
                                    getView().onUserHasRegistered();
                                } else {
                                    showToast(errMsg);
                                }

                            } else {
                                // Any exception that is not a ServerException goes to the base
                                // presenter's shared error handling instead of a toast.
                                SmsLoginPresenter.this.handleError(e);
                            }
                        }
                    }
                });
            }
        }
    }


    /**
     * Logs in with the phone number and SMS code. It checks the number first and then the code,
     * whose toast asks for 6 digits; only the first failure is reported.
     */
    public void onClickLogin(final String openId) {

        String areaCode = getView().getAreaCode();
        String phoneNumber = getView().getPhoneNumber();
        String verifyCode = getView().getVerifyCode();


        String newphoneNumber = Validator.getPhoneNumber(areaCode, phoneNumber);

        if (!Validator.isValidPhoneNo(newphoneNumber)) {
            PhoneAreaCodeEngine.toastWhenPhoneNoWrong(areaCode, getContext());
        } else if (!Validator.isValidVerifyCode(verifyCode)) {
            showToast("验证码应为6位数字");
        } else {
            if (hasInternet()) {
                getView().showLoading();

                LoginReq params = new LoginReq();
                params.PhoneNumber = newphoneNumber;
                params.ValidateValue = verifyCode;
                // Example: openId "abc" gives LoginMode "50" with OpenId "abc"; a null or ""
                // openId gives LoginMode "20", and OpenId is set to that same null or empty value.
                if (!TextUtils.isEmpty(openId)) {
                    // 微信登录
                    params.OpenId = openId;
                    params.LoginMode = "50";
                } else {
                    // 普通登录
                    params.OpenId = openId;
                    params.LoginMode = "20";
                }

                maAccountInteractor.login(params, new BaseCallBack<LoginRegisterResp>() {

                    @Override
                    public void onSuccess(LoginRegisterResp response) {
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

                            if (e instanceof ServerException) {
                                int code = ((ServerException) e).getErrorCode();
                                String errMsg = e.getMessage();

                                // 未注册
                                if (2462 == code) {
                                    // Unlike send-code, this leaves codeType unchanged, and the
                                    // server message is still toasted on the next line.
                                    getView().onUserHasNotRegistered(false);
                                }

                                // Runs for every server error, including the unregistered case
                                // handled just above.
                                showToast(errMsg);

                            } else {
                                SmsLoginPresenter.this.handleError(e);
                            }
                        }
                    }
                });
            }
        }

    }


    /**
     * Registers with number, password and SMS code, optionally linking a WeChat openId. Checks run
     * in order: number, then password (toast asks for 6-30 digits or letters), then code. Only the
     * first failure is shown.
     */
    public void onClickRegister(final String openId) {
        String areaCode = getView().getAreaCode();
        String phoneNumber = getView().getPhoneNumber();
        String passWord = getView().getPassword();
        String verifyCode = getView().getVerifyCode();


        String newphoneNumber = Validator.getPhoneNumber(areaCode, phoneNumber);

        if (!Validator.isValidPhoneNo(newphoneNumber)) {
            PhoneAreaCodeEngine.toastWhenPhoneNoWrong(areaCode, getContext());
        } else if (!Validator.isValidPassword(passWord)) {
            showToast("输入6-30位数字或字母的密码");
        } else if (!Validator.isValidVerifyCode(verifyCode)) {
            showToast("验证码应为6位数字");
        } else {
            if (hasInternet()) {
                getView().showLoading();

                RegisterReq params = new RegisterReq();
                params.PhoneNumber = newphoneNumber;
                params.Password = passWord;
                params.ValidateCode = verifyCode;

                // A null or empty openId leaves OpenId unset on the request.
                if (!TextUtils.isEmpty(openId)) {
                    params.OpenId = openId;
                }

                maAccountInteractor.register(params, new BaseCallBack<LoginRegisterResp>() {

                    @Override
                    public void onSuccess(LoginRegisterResp response) {
                        if (isAttached()) {
                            getView().hideLoading();
                            showToast("注册成功");
                            getView().onRegisterSuccess();
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        if (isAttached()) {
                            getView().hideLoading();
                            if (e instanceof ServerException) {

                                int code = ((ServerException) e).getErrorCode();
                                String errMsg = e.getMessage();

                                // 已注册
                                if (2480 == code) {
                                    // An already-registered number goes to the view callback
                                    // instead of a toast.
                                    getView().onUserHasRegistered();
                                } else {
                                    showToast(errMsg);
                                }
                            } else {
                                SmsLoginPresenter.this.handleError(e);
                            }
                        }
                    }
                });
            }
        }
    }
}
