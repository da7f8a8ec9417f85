/*
 * Declares the account operations the domain layer relies on: plain and third-party login,
 * registration, password and phone-number changes, verification codes, member profile, balance,
 * transfer to a bank card, identity papers, authentication state and logout. None of them says how
 * the work is done. Every method returns void and reports through a BaseCallBack typed with the
 * response it yields, so callers only ever read results inside that callback.
 */
package com.velralio.android.youfang.mvp.domain.repository;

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

public interface AccountRepository {
    /**
     * login, otherThirdLogin and register all deliver the same LoginRegisterResp type, so one
     * handler can serve every way of signing in.
     */
    void login(LoginReq request, BaseCallBack<LoginRegisterResp> callBack);

    void otherThirdLogin(OtherThirdLoginReq request, BaseCallBack<LoginRegisterResp> callBack);

    void register(RegisterReq request, BaseCallBack<LoginRegisterResp> callBack);

    void modifyPassword(ModifyPasswordReq request, BaseCallBack<BaseResp> callBack);

    /**
     * There are two code-sending methods with different request types: sendDynamicVerifyCode takes
     * a GetVerifyCodeReq and sendVerifyCode takes a GetPhoneVerifyCodeReq, while checkVerifyCode
     * takes a VerifyPhoneCodeReq.
     */
    void sendDynamicVerifyCode(GetVerifyCodeReq request, BaseCallBack<BaseResp> callBack);

    void sendVerifyCode(GetPhoneVerifyCodeReq request, BaseCallBack<BaseResp> callBack);

    void checkVerifyCode(VerifyPhoneCodeReq request, BaseCallBack<BaseResp> callBack);

    void saveMemberInfo(SaveMemberInfoReq request, BaseCallBack<BaseResp> callBack);

    void getMemberInfo(GetMemberInfoReq request, BaseCallBack<GetMemberInfoResp> callBack);

    /**
     * This is the one method here with no request argument, so the balance query takes no
     * parameters from the caller.
     */
    void getBalanceSum(BaseCallBack<GetBalanceResp> callBack);

    void accountToBankCard(AccountToBankCardReq request, BaseCallBack<BaseResp> callBack);

    void newVerifyPapers(NewVerifyPagersReq request, BaseCallBack<BaseResp> callBack);

    /**
     * Most operations here report a plain BaseResp, but this one delivers a GetAuthStateResponse
     * that carries the state itself.
     */
    void checkAuthState(GetAuthStateReq request, BaseCallBack<GetAuthStateResponse> callBack);

    void logout(LogoutReq request, BaseCallBack<BaseResp> callBack);

    void modifyPhoneNumber(ModifyPhoneNumberReq request, BaseCallBack<BaseResp> callBack);
}
