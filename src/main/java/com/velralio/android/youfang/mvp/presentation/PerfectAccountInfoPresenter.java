/*
 * Drives a member-profile edit screen. It fetches the current profile through AccountInteractor
 * and hands it to the view. It then compares the view's edited fields with the initial copy the
 * view reports, to decide whether anything changed and whether to save. Saving goes through
 * onSaveMemberInfo, which validates and builds the request, and then onSaveMemberInfoImpl, which
 * sends it. Each network callback checks isAttached before touching the view, so a response that
 * arrives after the view is detached is dropped.
 */
package com.velralio.android.youfang.mvp.presentation;

import android.text.TextUtils;

import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.entity.response.BaseResp;
import com.velralio.android.specialhouse.entity.response.GetMemberInfoResp;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.repository.account.entity.GetMemberInfoReq;
import com.velralio.android.youfang.mvp.data.repository.account.entity.SaveMemberInfoReq;
import com.velralio.android.youfang.mvp.domain.interactor.AccountInteractor;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;

public class PerfectAccountInfoPresenter extends BasePresenter<PerfectAccountInfoView>{

    /**
     * Set in the constructor and used by both the fetch and the save call.
     */
    AccountInteractor accountInteractor;

    public PerfectAccountInfoPresenter(AccountInteractor accountInteractor) {

        this.accountInteractor = accountInteractor;
    }

    /**
     * Loads the member profile only when a network is available. Errors are reported with a toast,
     * and the form stays empty if the request fails.
     */
    void getMemberInfo() {
        if(hasInternet()){
            GetMemberInfoReq req = new GetMemberInfoReq();
            // The token is read from the Account singleton when the fetch starts, so the request
            // uses whatever session is current at that moment.
            req.AccessToken = Account.getInstance().getAccessToken();
            accountInteractor.getMemberInfo(req, new BaseCallBack<GetMemberInfoResp>() {
                @Override
                public void onSuccess(GetMemberInfoResp response) {
                    if(isAttached()){
                        getView().renderMemberInfo(response);
                    }
                }

                @Override
                public void onError(Exception e) {
                    if(isAttached()){
                        PerfectAccountInfoPresenter.this.showToast("获取用户信息失败");
                    }
                }
            });
        }

    }

    /**
     * Returns false while the view has no initial profile, so nothing counts as modified before
     * loading finishes. After that, a difference in any one of nickname, sex, birthday or intro
     * makes it true. For example, initial Sex 1 and view Sex 2 with all strings equal yields true.
     */
    boolean isAccountInfoModified(){
        boolean result = false;
        GetMemberInfoResp initGetMemberInfo = getView().getInitGetMemberInfo();
        if(initGetMemberInfo != null) {
            String newNickName = getView().getNickName();
            String newBirthday = getView().getBirthday();
            int newSex = getView().getSex();
            String newIntro = getView().getIntro();

            result = !newNickName.equals(initGetMemberInfo.NickName)
                    || newSex != initGetMemberInfo.Sex
                    || !newBirthday.equals(initGetMemberInfo.Birth)
                    || !newIntro.equals(initGetMemberInfo.Intro);
        }
        return result;
    }

    /**
     * The checks run in a fixed order. With no initial profile the call does nothing. An empty
     * nickname stops with a toast. If all four fields are unchanged, control goes to
     * noAccountInfoModified. Only otherwise is a request built.
     */
    void onSaveMemberInfo(){
        GetMemberInfoResp initGetMemberInfo = getView().getInitGetMemberInfo();
        if(initGetMemberInfo != null){
            String newNickName = getView().getNickName();
            String newBirthday = getView().getBirthday();
            int newSex = getView().getSex();
            String newIntro = getView().getIntro();

            if(TextUtils.isEmpty(newNickName)){
                showToast("昵称不能置空");
            } else if(newNickName.equals(initGetMemberInfo.NickName)
                    && newSex == initGetMemberInfo.Sex
                    && newIntro.equals(initGetMemberInfo.Intro)
                    && newBirthday.equals(initGetMemberInfo.Birth)){
                getView().noAccountInfoModified();
            } else{
                final SaveMemberInfoReq req = new SaveMemberInfoReq();
                req.AccessToken = Account.getInstance().getAccessToken();
                req.NickName = newNickName;
                req.Brith = newBirthday;
                req.Sex = newSex;
                req.Intro = newIntro;
                onSaveMemberInfoImpl(req);
            }
        }
    }


    /**
     * Without network nothing is sent and no loading indicator is shown. Loading is hidden on both
     * success and error. On success the same request object is passed back, so the view receives
     * exactly the values that were sent.
     */
    void onSaveMemberInfoImpl(final SaveMemberInfoReq req){
        if(hasInternet()){
            getView().showLoading();
            accountInteractor.saveMemberInfo(req, new BaseCallBack<BaseResp>() {
                @Override
                public void onSuccess(BaseResp response) {
                    if(isAttached()){
                        getView().hideLoading();
                        getView().onSaveNewInfoSuccess(req);
                    }
                }

                @Override
                public void onError(Exception e) {
                    if(isAttached()){
                        getView().hideLoading();
                        getView().onSaveNewInfoFail();
                    }
                }
            });
        }
    }
}
