/*
 * Validates the phone number, password and verification code read from ModifyPasswordView, then
 * sends either a verification-code request or a password-change request through AccountInteractor.
 * Each request shows the view's loading state first and hides it in both callbacks. The callbacks
 * touch the view only while the presenter is still attached. Results reach the screen only through
 * ModifyPasswordView methods, toasts and handleError.
 */
package com.velralio.android.youfang.mvp.presentation;

import com.velralio.android.specialhouse.account.request.ModifyPasswordReq;
import com.velralio.android.specialhouse.entity.response.BaseResp;
import com.velralio.android.specialhouse.request.GetPhoneVerifyCodeReq;
import com.velralio.android.specialhouse.ui.PhoneAreaCodeEngine;
import com.velralio.android.specialhouse.ui.Validator;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.domain.interactor.AccountInteractor;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;

public class ModifyPasswordPresenter extends BasePresenter<ModifyPasswordView> {

  // 修改密码 Interactor
  private AccountInteractor maAccountInteractor;

  // 修改登录密码 Presenter
  public ModifyPasswordPresenter(AccountInteractor accountInteractor) {
    // Both network calls go through this interactor, which is supplied by whoever builds the
    // presenter.
    maAccountInteractor = accountInteractor;
  }

  // 发送验证码
  public void sendVerifyCode() {
    String phoneNumber = getView().getPhoneNumber();
    String areaCode = getView().getAreaCode();
    // The area code and local number are combined and validated as a whole; a bad number shows the
    // region-specific toast and nothing is sent.
    String entirePhoneNumber = Validator.getPhoneNumber(areaCode, phoneNumber);
    if (!Validator.isValidPhoneNo(entirePhoneNumber)) {
      PhoneAreaCodeEngine.toastWhenPhoneNoWrong(areaCode, getContext());
    } else if (hasInternet()) {
      getView().showLoading();
      GetPhoneVerifyCodeReq getPhoneVerifyCodeReq = new GetPhoneVerifyCodeReq();
      getPhoneVerifyCodeReq.Mobile = Validator.getPhoneNumber(areaCode, phoneNumber);
      getPhoneVerifyCodeReq.CodeType = "3";
      // On success the view starts its resend countdown; on failure handleError reports the
      // exception.
      maAccountInteractor.sendVerifyCode(getPhoneVerifyCodeReq, new BaseCallBack<BaseResp>() {
        @Override
        public void onSuccess(BaseResp response) {
          // The request can finish after the view is detached, so getView is used only once
          // isAttached confirms it.
          if (isAttached()) {
            getView().hideLoading();
            getView().startVerifyCountDown();
          }
        }

        @Override
        public void onError(Exception e) {
          if (isAttached()) {
            getView().hideLoading();
            handleError(e);
          }
        }
      });
    }
  }

  // 修改密码
  public void modifyPassword() {
    String phoneNumber = getView().getPhoneNumber();
    String areaCode = getView().getAreaCode();
    String password = getView().getPassword();
    String verifyCode = getView().getVerifyCode();
    String entirePhoneNumber = Validator.getPhoneNumber(areaCode, phoneNumber);
    // Checks run phone number, then password, then verification code; the first failure shows its
    // own toast and stops, so one tap never shows two messages and no request leaves with partial
    // input.
    if (!Validator.isValidPhoneNo(entirePhoneNumber)) {
      PhoneAreaCodeEngine.toastWhenPhoneNoWrong(areaCode, getContext());
    } else if (!Validator.isValidPassword(password)) {
      showToast("输入6-30位数字或字母的密码");
    } else if (!Validator.isValidVerifyCode(verifyCode)) {
      showToast("验证码应为6位数字");
    } else if (hasInternet()) {
      getView().showLoading();
      ModifyPasswordReq modifyPasswordReq = new ModifyPasswordReq();
      modifyPasswordReq.PhoneNumber = Validator.getPhoneNumber(areaCode, phoneNumber);
      modifyPasswordReq.NewPassword = password;
      modifyPasswordReq.ValidateCode = verifyCode;
      maAccountInteractor.modifyPassword(modifyPasswordReq, new BaseCallBack<BaseResp>() {
        @Override
        public void onSuccess(BaseResp response) {
          // The loading state is hidden and the success toast is shown before the view's
          // onModifySuccess runs.
          if (isAttached()) {
            getView().hideLoading();
            showToast("修改密码成功");
            getView().onModifySuccess();
          }
        }

        @Override
        public void onError(Exception e) {
          if (isAttached()) {
            getView().hideLoading();
            handleError(e);
          }
        }
      });
    }
  }
}
