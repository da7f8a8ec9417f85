/*
 * Drives a phone-number change in two stages, picked by the oldPhone flag: first the current
 * number is confirmed by a verification code, then a new number is confirmed the same way. The
 * view supplies the area code, number and code, and the interactor sends each request. Each stage
 * sends a code and then checks it. A new number must also differ from getOldPhone(). Every
 * callback reaches the view only while isAttached() holds, and modifyPhoneNumber then submits the
 * change.
 */
package com.velralio.android.youfang.mvp.presentation;

import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.entity.response.BaseResp;
import com.velralio.android.specialhouse.request.GetPhoneVerifyCodeReq;
import com.velralio.android.specialhouse.request.VerifyPhoneCodeReq;
import com.velralio.android.specialhouse.ui.PhoneAreaCodeEngine;
import com.velralio.android.specialhouse.ui.Validator;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.repository.account.entity.ModifyPhoneNumberReq;
import com.velralio.android.youfang.mvp.domain.interactor.AccountInteractor;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;

public class ModifyPhoneNoPresenter extends BasePresenter<ModifyPhoneNoView> {

    private AccountInteractor mInteractor;

    public ModifyPhoneNoPresenter(AccountInteractor interactor) {
        mInteractor = interactor;
    }

    /**
     * Each failed check returns before showLoading(), so no loading state is left on screen. On
     * success the view's countdown starts.
     */
    public void sendVerifyCode(boolean oldPhone) {
        String areaCode = getView().getAreaCode();
        String phoneNumber = getView().getPhoneNumber();
        String entirePhoneNumber = Validator.getPhoneNumber(areaCode, phoneNumber);

        if (!Validator.isValidPhoneNo(entirePhoneNumber)) {
            PhoneAreaCodeEngine.toastWhenPhoneNoWrong(areaCode, getContext());
            return;
        }
        // The comparison uses the combined area-code-and-number string, so it only matches if
        // getOldPhone() returns that same combined form.
        if (!oldPhone) {
            String oldPhoneNo = getView().getOldPhone();
            if (oldPhoneNo.equals(entirePhoneNumber)) {
                showToast("新手机号不能和旧手机号一样");
                return;
            }
        }
        if (!hasInternet()) {
            return;
        }
        getView().showLoading();
        GetPhoneVerifyCodeReq req = new GetPhoneVerifyCodeReq();
        req.Mobile = entirePhoneNumber;
        req.CodeType = "6";

        // isFirst mirrors oldPhone, and only the old-number request carries the account's card
        // number.
        req.isFirst = oldPhone;
        if (oldPhone) {
            req.CardNo = Account.getInstance().getCardNo();
        }
        mInteractor.sendVerifyCode(req, new BaseCallBack<BaseResp>() {
            @Override
            public void onSuccess(BaseResp response) {
                // A reply can arrive after the view detaches; without this guard hideLoading() and
                // the countdown would run against a missing view.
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

    /**
     * Repeats the phone checks of sendVerifyCode, so a bad number is reported before a bad code.
     * Success goes to the view method for the stage that oldPhone selects.
     */
    public void verifyCheckCode(final boolean oldPhone) {
        String areaCode = getView().getAreaCode();
        String phoneNumber = getView().getPhoneNumber();
        final String entirePhoneNumber = Validator.getPhoneNumber(areaCode, phoneNumber);
        if (!Validator.isValidPhoneNo(entirePhoneNumber)) {
            PhoneAreaCodeEngine.toastWhenPhoneNoWrong(areaCode, getContext());
            return;
        }
        if (!oldPhone) {
            String oldPhoneNo = getView().getOldPhone();
            if (oldPhoneNo.equals(entirePhoneNumber)) {
                showToast("新手机号不能和旧手机号一样");
                return;
            }
        }
        // Only runs after the number checks pass.
        String verifyCode = getView().getVerifyCode();
        if (!Validator.isValidVerifyCode(verifyCode)) {
            showToast("验证码应为6位数字");
            return;
        }

        if (!hasInternet()) {
            return;
        }
        getView().showLoading();
        VerifyPhoneCodeReq req = new VerifyPhoneCodeReq();
        req.Mobile = entirePhoneNumber;
        req.Code = verifyCode;
        req.CodeType = "6";
        mInteractor.checkVerifyCode(req, new BaseCallBack<BaseResp>() {
            @Override
            public void onSuccess(BaseResp response) {
                if (isAttached()) {
                    getView().hideLoading();
                    if (oldPhone) {
                        getView().onVerifyCheckCodeSuccessOldPhone(entirePhoneNumber);
                    } else {
                        // The old number is read from the view again when the reply arrives, not
                        // captured before the request.
                        String oldPhoneNo = getView().getOldPhone();
                        getView().onVerifyCheckCodeSuccessNewPhone(oldPhoneNo, entirePhoneNumber);
                    }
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

    /**
     * Takes both numbers as given, with no validation, unlike the two methods above. The card
     * number and integer user id come from the Account singleton.
     */
    public void modifyPhoneNumber(final String oldPhone, final String newPhone) {
        if (!hasInternet()) {
            return;
        }
        getView().showLoading();
        ModifyPhoneNumberReq req = new ModifyPhoneNumberReq();
        req.CardNo = Account.getInstance().getCardNo();
        req.OldPhone = oldPhone;
        req.NewPhone = newPhone;
        req.Uid = Account.getInstance().getIntUserId();

        mInteractor.modifyPhoneNumber(req, new BaseCallBack<BaseResp>() {
            @Override
            public void onSuccess(BaseResp response) {
                if (isAttached()) {
                    // The stored phone number is updated only inside the attached check, before
                    // the view is told of success. If the view detached first, the stored number
                    // keeps its old value.
                    Account.getInstance().setRealPhoneNumber(newPhone);
                    getView().hideLoading();
                    getView().onModifyPhoneNoSuccess();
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
