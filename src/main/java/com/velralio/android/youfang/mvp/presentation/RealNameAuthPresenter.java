/*
 * Validates the real-name form read from the view and submits it through the account interactor.
 * saveRealNameAuth checks the fields in a fixed order and shows a toast and stops at the first
 * failure: name, ID number, ID format for the ID-card type, then the three uploaded photo ids,
 * then connectivity. After a successful submit it sets the local account state to "A", starts an
 * auth-state check and tells the view the commit finished.
 */
package com.velralio.android.youfang.mvp.presentation;

import android.text.TextUtils;

import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.entity.response.BaseResp;
import com.velralio.android.specialhouse.utils.IDCard;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.repository.account.entity.GetAuthStateReq;
import com.velralio.android.youfang.mvp.data.repository.account.entity.GetAuthStateResponse;
import com.velralio.android.youfang.mvp.data.repository.account.entity.NewVerifyPagersReq;
import com.velralio.android.youfang.mvp.domain.interactor.AccountInteractor;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;

import java.util.ArrayList;

public class RealNameAuthPresenter extends BasePresenter<RealNameAuthView> {

    AccountInteractor accountInteractor;

    public RealNameAuthPresenter(AccountInteractor accountInteractor) {
        this.accountInteractor = accountInteractor;
    }

    void saveRealNameAuth() {
        String realName = getView().getRealName();
        if (TextUtils.isEmpty(realName)) {
            showToast("请输入真实姓名");
            return;
        }

        String idCard = getView().getIdCard();
        if (TextUtils.isEmpty(idCard)) {
            showToast("请输入真实证件号");
            return;
        }

        // Card type 1 applies only when the selected label equals the ID-card string, and only
        // that type goes through IDCard.validate. Any other label becomes type 2, and its number
        // is sent unchecked.
        int cardType;
        if (getView().getCardType().equals("身份证")) {
            cardType = 1;
            IDCard isCard = new IDCard(idCard);
            if (!isCard.validate()) {
                showToast("请输入真实身份证号");
                return;
            }
        } else {
            cardType = 2;
        }

        int frontId = getView().getFrontId();

        int backId = getView().getBackId();

        int hostId = getView().getHostHandlerId();

        // A zero id means that photo was not uploaded. For example, front 12, back 0 and host 15
        // stop here with the photo toast.
        if (frontId == 0 || backId == 0 || hostId == 0) {
            showToast("请上传有效证件的照片");
            return;
        }

        // Connectivity is checked before the loading indicator is shown, so returning here leaves
        // no spinner to hide.
        if (!hasInternet()) {
            return;
        }

        getView().showLoading();

        NewVerifyPagersReq request = new NewVerifyPagersReq();
        request.AccessToken = Account.getInstance().getAccessToken();
        request.CardType = cardType;
        request.IDNumber = idCard;
        // Photo ids are added in front, back, handheld order.
        request.ImageIdList = new ArrayList<>();
        request.ImageIdList.add(frontId);
        request.ImageIdList.add(backId);
        request.ImageIdList.add(hostId);
        request.RealName = getView().getRealName();
        accountInteractor.newVerifyPapers(request, new BaseCallBack<BaseResp>() {
            @Override
            public void onSuccess(BaseResp response) {
                // The view may have detached while the request ran, so returning early avoids
                // calling into a missing view.
                if (!isAttached()) {
                    return;
                }
                getView().hideLoading();
                showToast("提交成功");
                // "A" is the code the auth-state screen shows as under review, with its edit
                // button hidden.
                Account.getInstance().setIdentityPass("A");
                refreshAuthStates();
                getView().onCommitSuccess();
            }

            @Override
            public void onError(Exception error) {
                if (!isAttached()) {
                    return;
                }
                getView().hideLoading();
                handleError(error);
            }
        });
    }

    private void refreshAuthStates() {
        GetAuthStateReq getAuthStateReq = new GetAuthStateReq();
        getAuthStateReq.Uid = Account.getInstance().getLongUserId();
        accountInteractor.checkAuthState(getAuthStateReq, new BaseCallBack<GetAuthStateResponse>() {
            @Override
            public void onSuccess(GetAuthStateResponse response) {
            }

            @Override
            public void onError(Exception error) {
            }
        });
    }
}
