/*
 * Runs the three network steps of the phone check for WithdrawPhoneVerifyView: sending a code,
 * checking the entered code and submitting the transfer request. The first two read the number
 * from the view, join it with the +86 prefix and validate it before sending anything. Each step
 * stops early when hasInternet is false. Every callback checks isAttached first, so a view that
 * has gone away is never touched. The loading indicator shown by verifyCheckCode stays up into
 * accountToBankCard, whose paths all hide it.
 */
package com.velralio.android.youfang.mvp.presentation;

import com.velralio.android.specialhouse.entity.response.BaseResp;
import com.velralio.android.specialhouse.request.AccountToBankCardReq;
import com.velralio.android.specialhouse.request.GetPhoneVerifyCodeReq;
import com.velralio.android.specialhouse.request.VerifyPhoneCodeReq;
import com.velralio.android.specialhouse.ui.PhoneAreaCodeEngine;
import com.velralio.android.specialhouse.ui.Validator;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.domain.interactor.AccountInteractor;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;

public class WithdrawPhoneVerifyPresenter extends BasePresenter<WithdrawPhoneVerifyView> {

    /**
     * The single gateway for all three requests.
     */
    private AccountInteractor maAccountInteractor;

    public WithdrawPhoneVerifyPresenter(AccountInteractor accountInteractor) {
        maAccountInteractor = accountInteractor;
    }

    public void sendVerifyCode() {
        String phoneNumberNew = getView().getPhoneNumber();

        final String prefix = "+86";

        String entirePhoneNumberNew = Validator.getPhoneNumber(prefix, phoneNumberNew);
        // Validation runs on the number joined with the prefix. An invalid number shows a toast
        // and sends no request.
        if (!Validator.isValidPhoneNo(entirePhoneNumberNew)) {
            PhoneAreaCodeEngine.toastWhenPhoneNoWrong(prefix, getContext());
            return;
        }

        if (!hasInternet()) {
            return;
        }

        getView().showLoading();

        GetPhoneVerifyCodeReq req = new GetPhoneVerifyCodeReq();
        req.Mobile = Validator.getPhoneNumber(prefix, phoneNumberNew);
        // The same code type 5 is sent with the check in verifyCheckCode.
        req.CodeType = "5";

        maAccountInteractor.sendVerifyCode(req, new BaseCallBack<BaseResp>() {
            @Override public void onSuccess(BaseResp response) {
                if (isAttached()) {
                    getView().hideLoading();
                    // The countdown starts only after the send succeeds, so a failed send leaves
                    // the button as it was.
                    getView().startVerifyCountDown();
                }
            }

            @Override public void onError(Exception ex) {
                if (isAttached()) {
                    getView().hideLoading();
                    handleError(ex);
                }
            }
        });
    }

    public void verifyCheckCode() {
        // The code itself is not checked for emptiness here; the view keeps Next disabled until
        // one is typed.
        final String code = getView().getVerifyCode();
        final String phoneNumberNew = getView().getPhoneNumber();

        final String prefix = "+86";

        String entirePhoneNumberNew = Validator.getPhoneNumber(prefix, phoneNumberNew);
        if (!Validator.isValidPhoneNo(entirePhoneNumberNew)) {
            PhoneAreaCodeEngine.toastWhenPhoneNoWrong(prefix, getContext());
            return;
        }

        if (!hasInternet()) {
            return;
        }

        getView().showLoading();
        VerifyPhoneCodeReq verifyPhoneCodeReq = new VerifyPhoneCodeReq();
        verifyPhoneCodeReq.Mobile = Validator.getPhoneNumber(prefix, phoneNumberNew);
        verifyPhoneCodeReq.Code = code;
        verifyPhoneCodeReq.CodeType = "5";

        maAccountInteractor.checkVerifyCode(verifyPhoneCodeReq, new BaseCallBack<BaseResp>() {
            @Override public void onSuccess(BaseResp response) {
                if (isAttached()) {
                    // Loading is not hidden on success, because the view goes straight on to
                    // accountToBankCard, which hides it.
                    getView().onVerifyCheckCodeSuccess();
                }
            }

            @Override public void onError(Exception ex) {
                if (isAttached()) {
                    getView().hideLoading();
                    handleError(ex);
                }
            }
        });
    }

        public void accountToBankCard(final AccountToBankCardReq accountToBankCardReq) {
            if (!hasInternet()) {
                if (isAttached()) {
                    // With no connection, the loading indicator left by verifyCheckCode is hidden
                    // here, since no callback will run to hide it.
                    getView().hideLoading();
                }
                return;
            }

            maAccountInteractor.accountToBankCard(accountToBankCardReq, new BaseCallBack<BaseResp>() {
                @Override public void onSuccess(BaseResp response) {
                    if (isAttached()) {
                        getView().hideLoading();
                        getView().onWithdrawCommitSuccess();
                    }
                }

                @Override public void onError(Exception ex) {
                    if (isAttached()) {
                        getView().hideLoading();
                        handleError(ex);
                    }
                }
            });
    }


}
