/*
 * Runs the two network steps of phone registration: sending a verification code and submitting the
 * account. Each step reads inputs from the view and validates them locally, stopping with a toast
 * on the first failure; it then shows loading and calls the interactor. Callbacks return early if
 * the view has detached, then hide loading and share one error route. Server code 2480 triggers
 * onUserHasRegistered with the combined number, other server errors toast their message, and
 * anything else goes to handleError.
 */
package com.velralio.android.youfang.mvp.presentation;

import android.content.Intent;

import com.velralio.android.specialhouse.account.request.GetVerifyCodeReq;
import com.velralio.android.specialhouse.account.request.RegisterReq;
import com.velralio.android.specialhouse.entity.response.BaseResp;
import com.velralio.android.specialhouse.entity.response.LoginRegisterResp;
import com.velralio.android.specialhouse.ui.PhoneAreaCodeEngine;
import com.velralio.android.specialhouse.ui.Validator;
import com.velralio.android.youfang.mvp.data.exception.ServerException;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.domain.interactor.AccountInteractor;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;

public class RegisterPresenter extends BasePresenter<RegisterView> {

  AccountInteractor accountInteractor;

  public RegisterPresenter(AccountInteractor accountInteractor) {
    this.accountInteractor = accountInteractor;
  }

  public void sendDynamicVerifyCode() {
    String phoneNumber = getView().getPhoneNumber();
    final String areaCode = getView().getAreaCode();
    // Combines area code and local number into the single string that is validated, sent and
    // reported.
    final String phoneNo = Validator.getPhoneNumber(areaCode, phoneNumber);
    if (!Validator.isValidPhoneNo(phoneNo)) {
      PhoneAreaCodeEngine.toastWhenPhoneNoWrong(areaCode, getContext());
      return;
    }
    // Validation comes before the connectivity check, so bad input gets its own toast even when
    // offline.
    if (!hasInternet()) { return; }
    getView().showLoading();
    GetVerifyCodeReq req = new GetVerifyCodeReq();
    req.Mobile = Validator.getPhoneNumber(areaCode, phoneNumber);
    req.CodeType = 1;
    accountInteractor.sendDynamicVerifyCode(req, new BaseCallBack<BaseResp>() {
      @Override public void onSuccess(BaseResp data) {
        if (!isAttached()) { return; }
        getView().hideLoading();
        // The countdown starts only after the server accepts the request, so a failed send leaves
        // the button usable.
        getView().startVerifyCountDown();
        showToast("验证码发送成功");
      }

      @Override public void onError(Exception error) {
        if (!isAttached()) { return; }
        getView().hideLoading();
        if (error instanceof ServerException) {
          int errorCode = ((ServerException) error).getErrorCode();
          String message = error.getMessage();
          // 2480: the phone number is already registered
          if (2480 == errorCode){
            // phoneNo is the combined number, which the activity passes on to the login screen.
            getView().onUserHasRegistered(phoneNo);
          } else {
            showToast(message);
          }
        } else {
          handleError(error);
        }
      }
    });
  }

  public void register() {
    String phoneNumber = getView().getPhoneNumber();
    String areaCode = getView().getAreaCode();
    final String password = getView().getPassword();
    final String phoneNo = Validator.getPhoneNumber(areaCode, phoneNumber);
    // Checks run in the order phone, password, verification code, and only the first failure is
    // reported.
    if (!Validator.isValidPhoneNo(phoneNo)) {
      PhoneAreaCodeEngine.toastWhenPhoneNoWrong(areaCode, getContext());
      return;
    }
    String verifyCode = getView().getVerifyCode();
    if (!Validator.isValidPassword(password)) {
      showToast("输入6-30位数字或字母的密码");
      return;
    }
    if (!Validator.isValidVerifyCode(verifyCode)) {
      showToast("验证码应为6位数字");
      return;
    }
    if (!hasInternet()) { return; }
    getView().showLoading();
    RegisterReq req = new RegisterReq();
    // Registration sends the combined number, the same form the verification code was requested
    // for.
    req.PhoneNumber = phoneNo;
    req.Password = password;
    req.ValidateCode = verifyCode;
    accountInteractor.register(req, new BaseCallBack<LoginRegisterResp>() {
      @Override public void onSuccess(LoginRegisterResp data) {
        if (!isAttached()) { return; }
        getView().hideLoading();
        showToast("注册成功");
        // Opens LoginRegisterSelectActivity from the presenter's context; the register screen
        // itself is not finished here.
        getContext()
            .startActivity(new Intent(getContext(),
                LoginRegisterSelectActivity.class));
      }

      @Override public void onError(Exception error) {
        if (!isAttached()) { return; }
        getView().hideLoading();
        if (error instanceof ServerException) {
          int errorCode = ((ServerException) error).getErrorCode();
          String message = error.getMessage();
          // 2480: the phone number is already registered
          if (2480 == errorCode){
            getView().onUserHasRegistered(phoneNo);
          } else {
            showToast(message);
          }
        } else {
          handleError(error);
        }
      }
    });
  }

}
