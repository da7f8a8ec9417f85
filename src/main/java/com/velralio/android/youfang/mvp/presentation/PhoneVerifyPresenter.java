/*
 * Validates the phone number and verification code entered on PhoneVerifyView and performs two
 * network actions. One requests an SMS code through AccountInteractor. The other submits a
 * bank-card save request that the calling screen passed in through the activity intent. Both paths
 * combine area code and number through Validator, show a toast through PhoneAreaCodeEngine when
 * the number is invalid, and skip the request when hasInternet is false.
 */
package com.velralio.android.youfang.mvp.presentation;

import com.velralio.android.specialhouse.entity.response.BaseResp;
import com.velralio.android.specialhouse.request.GetPhoneVerifyCodeReq;
import com.velralio.android.specialhouse.ui.PhoneAreaCodeEngine;
import com.velralio.android.specialhouse.ui.Validator;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.repository.money.SaveBankCardInfoHandler;
import com.velralio.android.youfang.mvp.data.repository.money.SaveBankCardInfoReq;
import com.velralio.android.youfang.mvp.domain.interactor.AccountInteractor;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;

public class PhoneVerifyPresenter extends BasePresenter<PhoneVerifyView> {

    private AccountInteractor accountInteractor;

    public PhoneVerifyPresenter(AccountInteractor accountInteractor) {
        this.accountInteractor = accountInteractor;
    }

    /**
     * Requires the view to be a PhoneVerifyActivity whose intent holds a SaveBankCardInfoReq under
     * KEY_SAVE_AUTH_STATUS. Any other view implementation fails the cast.
     */
    public void onClickNextStep() {
        String originPhoneNo = getView().getPhoneNumber();
        String areaCode = getView().getAreaCode();
        String phoneNo = Validator.getPhoneNumber(areaCode, originPhoneNo);
        if (!Validator.isValidPhoneNo(phoneNo)) {
            PhoneAreaCodeEngine.toastWhenPhoneNoWrong(areaCode, getContext());
        } else {
            String verifyCode = getView().getVerifyCode();
            if (!Validator.isValidVerifyCode(verifyCode)) {
                showToast("验证码应为6位数字");
            } else {
                if (hasInternet()) {
                    getView().showLoading();
                    // The request comes from the caller's intent and is only completed here with
                    // the mobile number and code. It is then sent by SaveBankCardInfoHandler, not
                    // by the injected interactor.
                    SaveBankCardInfoReq req = (SaveBankCardInfoReq) ( (PhoneVerifyActivity) getView()).getIntent()
                            .getSerializableExtra(PhoneVerifyActivity.KEY_SAVE_AUTH_STATUS);
                    req.Mobile = phoneNo;
                    // parseInt turns the validated digit string into a number, so a code such as
                    // 012345 is sent as 12345.
                    req.ValidateCode = Integer.parseInt(verifyCode);
                    new SaveBankCardInfoHandler(req).execute(new BaseCallBack<BaseResp>() {
                        @Override
                        public void onSuccess(BaseResp response) {
                            if (isAttached()) {
                                getView().hideLoading();
                                getView().addVerifyPhoneSuccess();
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            if (isAttached()) {
                                getView().hideLoading();
                                // Errors go to handleError. On success, control passes to the
                                // view, which closes the screen with RESULT_OK.
                                handleError(e);
                            }
                        }
                    });
                }
            }
        }
    }

    public void sendDynamicVerifyCode() {
        String originPhoneNo = getView().getPhoneNumber();
        String areaCode = getView().getAreaCode();
        String phoneNo = Validator.getPhoneNumber(areaCode, originPhoneNo);
        if (!Validator.isValidPhoneNo(phoneNo)) {
            PhoneAreaCodeEngine.toastWhenPhoneNoWrong(areaCode, getContext());
        } else {
            if (hasInternet()) {
                getView().showLoading();
                GetPhoneVerifyCodeReq req = new GetPhoneVerifyCodeReq();
                // Recomputes the same combined number as phoneNo above, from the same inputs.
                req.Mobile = Validator.getPhoneNumber(areaCode, originPhoneNo);
                req.CodeType = "4";
                accountInteractor.sendVerifyCode(req, new BaseCallBack<BaseResp>() {
                    @Override
                    public void onSuccess(BaseResp response) {
                        if (isAttached()) {
                            getView().hideLoading();
                            // The countdown starts only after the request succeeds, so a failed
                            // send leaves the button enabled.
                            getView().startVerifyCountDown();
                            showToast("验证码发送成功");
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
}
