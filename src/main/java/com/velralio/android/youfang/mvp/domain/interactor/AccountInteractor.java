/*
 * Exposes the account operations, from verify codes, login and registration through member
 * profile, identity papers, balance and bank card transfer, by passing each request and its
 * callback unchanged to another AccountRepository given at construction. Because it implements the
 * same interface, it can stand wherever an AccountRepository is expected. It adds no checks,
 * caching or threading, so results, errors and the thread they arrive on all come from the wrapped
 * source.
 */
package com.velralio.android.youfang.mvp.domain.interactor;

import com.velralio.android.specialhouse.account.request.GetVerifyCodeReq;
import com.velralio.android.specialhouse.account.request.LoginReq;
import com.velralio.android.specialhouse.account.request.LogoutReq;
import com.velralio.android.specialhouse.account.request.ModifyPasswordReq;
import com.velralio.android.specialhouse.account.request.OtherThirdLoginReq;
import com.velralio.android.specialhouse.account.request.RegisterReq;
import com.velralio.android.specialhouse.entity.response.BaseResp;
import com.velralio.android.specialhouse.entity.response.GetMemberInfoResp;
import com.velralio.android.specialhouse.entity.response.LoginRegisterResp;
import com.velralio.android.specialhouse.request.AccountToBankCardReq;
import com.velralio.android.specialhouse.request.GetPhoneVerifyCodeReq;
import com.velralio.android.specialhouse.request.VerifyPhoneCodeReq;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.repository.account.entity.GetAuthStateReq;
import com.velralio.android.youfang.mvp.data.repository.account.entity.GetAuthStateResponse;
import com.velralio.android.youfang.mvp.data.repository.account.entity.GetMemberInfoReq;
import com.velralio.android.youfang.mvp.data.repository.account.entity.ModifyPhoneNumberReq;
import com.velralio.android.youfang.mvp.data.repository.account.entity.NewVerifyPagersReq;
import com.velralio.android.youfang.mvp.data.repository.account.entity.SaveMemberInfoReq;
import com.velralio.android.youfang.mvp.data.repository.money.GetBalanceResp;
import com.velralio.android.youfang.mvp.domain.repository.AccountRepository;

public class AccountInteractor implements AccountRepository {

    /**
     * The only state; it is set once and never replaced, so all calls go to the same source.
     */
    private final AccountRepository mAccountDataSource;

    /**
     * No null check here; a null source fails with a NullPointerException on the first forwarded
     * call rather than at construction.
     */
    public AccountInteractor(AccountRepository accountDataSource) {
        mAccountDataSource = accountDataSource;
    }

    @Override
    public void sendDynamicVerifyCode(GetVerifyCodeReq getVerifyCodeReq, final BaseCallBack<BaseResp> baseCallBack) {
        mAccountDataSource.sendDynamicVerifyCode(getVerifyCodeReq, baseCallBack);
    }

    @Override
    public void login(LoginReq req, BaseCallBack<LoginRegisterResp> baseResp) {
        mAccountDataSource.login(req, baseResp);
    }

    @Override
    public void register(RegisterReq req, BaseCallBack<LoginRegisterResp> baseResp) {
        mAccountDataSource.register(req, baseResp);
    }

    @Override
    public void sendVerifyCode(GetPhoneVerifyCodeReq req, BaseCallBack<BaseResp> baseResp) {
        mAccountDataSource.sendVerifyCode(req, baseResp);
    }

    @Override
    public void modifyPassword(ModifyPasswordReq req, BaseCallBack<BaseResp> baseResp) {
        mAccountDataSource.modifyPassword(req, baseResp);
    }

    @Override
    public void otherThirdLogin(OtherThirdLoginReq req, BaseCallBack<LoginRegisterResp> baseResp) {
        mAccountDataSource.otherThirdLogin(req, baseResp);
    }

    @Override
    public void checkVerifyCode(VerifyPhoneCodeReq req, BaseCallBack<BaseResp> baseResp) {
        mAccountDataSource.checkVerifyCode(req, baseResp);
    }

    @Override
    public void modifyPhoneNumber(ModifyPhoneNumberReq req, BaseCallBack<BaseResp> baseResp) {
        mAccountDataSource.modifyPhoneNumber(req, baseResp);
    }

    @Override
    public void logout(LogoutReq req, BaseCallBack<BaseResp> baseResp) {
        mAccountDataSource.logout(req, baseResp);
    }

    @Override
    public void getMemberInfo(GetMemberInfoReq req, BaseCallBack<GetMemberInfoResp> baseResp) {
        mAccountDataSource.getMemberInfo(req, baseResp);
    }

    @Override
    public void saveMemberInfo(SaveMemberInfoReq req, BaseCallBack<BaseResp> baseResp) {
        mAccountDataSource.saveMemberInfo(req, baseResp);
    }

    @Override
    public void newVerifyPapers(NewVerifyPagersReq req, BaseCallBack<BaseResp> baseResp) {
        mAccountDataSource.newVerifyPapers(req, baseResp);
    }

    @Override
    public void checkAuthState(GetAuthStateReq req, BaseCallBack<GetAuthStateResponse> baseResp) {
        mAccountDataSource.checkAuthState(req, baseResp);
    }

    @Override
    public void getBalanceSum(BaseCallBack<GetBalanceResp> baseResp) {
        mAccountDataSource.getBalanceSum(baseResp);
    }

    @Override
    public void accountToBankCard(AccountToBankCardReq req, BaseCallBack<BaseResp> baseResp) {
        mAccountDataSource.accountToBankCard(req, baseResp);
    }
}
