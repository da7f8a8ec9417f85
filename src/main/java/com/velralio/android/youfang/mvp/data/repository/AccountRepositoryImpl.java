/*
 * Account data-layer repository that adds no logic of its own: every account operation forwards
 * its request object and the caller's BaseCallBack unchanged to one delegate AccountRepository, so
 * results and errors reach the caller only through that delegate's use of the callback. The
 * operations cover verification codes, password and third-party login, registration, password and
 * phone changes, logout, member info, real-name papers, auth state, balance and transfer to a bank
 * card. The delegate is fixed by the first getInstance call and shared by every later caller,
 * since the class keeps a single static instance for the rest of the process.
 */
package com.velralio.android.youfang.mvp.data.repository;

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

/**
 * Description：账号数据层实现类
 */
public class AccountRepositoryImpl implements AccountRepository {
    /**
     * The delegate that does the real work; final and set once in the constructor, so the instance
     * can never be pointed at another source.
     */
    private final AccountRepository mRemoteDataSource;

    /**
     * Shared instance created lazily by getInstance and never reset in the shown code.
     */
    private static AccountRepositoryImpl INSTANCE = null;

    /**
     * The remoteDataSource argument is only used on the first call; for example, calling with
     * source A and later with source B returns the instance still backed by A.
     */
    public static AccountRepositoryImpl getInstance(AccountRepository remoteDataSource) {
        if (INSTANCE == null)
            return INSTANCE = new AccountRepositoryImpl(remoteDataSource);
        return INSTANCE;
    }

    /**
     * Private so that instances can only be obtained through getInstance.
     */
    private AccountRepositoryImpl(AccountRepository remoteDataSource) {
        mRemoteDataSource = remoteDataSource;
    }

    /**
     * 获取动态登录验证码
     *
     * @param param
     * @param callBack
     */
    @Override
    public void sendDynamicVerifyCode(GetVerifyCodeReq param, BaseCallBack<BaseResp> callBack) {
        // Pure delegation: the callback is handed on as is, so whether and on which thread it
        // fires is decided by the delegate.
        mRemoteDataSource.sendDynamicVerifyCode(param, callBack);
    }

    /**
     * 密码登录
     *
     * @param param
     * @param callBack
     */
    @Override
    public void login(LoginReq param, BaseCallBack<LoginRegisterResp> callBack) {
        mRemoteDataSource.login(param, callBack);
    }

    /**
     * 注册
     *
     * @param param
     * @param callBack
     */
    @Override
    public void register(RegisterReq param, BaseCallBack<LoginRegisterResp> callBack) {
        mRemoteDataSource.register(param, callBack);
    }

    /**
     * 获取手机验证码
     *
     * @param param
     * @param callBack
     */
    @Override
    public void sendVerifyCode(GetPhoneVerifyCodeReq param, BaseCallBack<BaseResp> callBack) {
        mRemoteDataSource.sendVerifyCode(param, callBack);
    }

    /**
     * 修改密码
     *
     * @param param
     * @param callBack
     */
    @Override
    public void modifyPassword(ModifyPasswordReq param, BaseCallBack<BaseResp> callBack) {
        mRemoteDataSource.modifyPassword(param, callBack);
    }

    /**
     * 第三方登录
     *
     * @param param
     * @param callBack
     */
    @Override
    public void otherThirdLogin(OtherThirdLoginReq param, BaseCallBack<LoginRegisterResp> callBack) {
        mRemoteDataSource.otherThirdLogin(param, callBack);
    }

    /**
     * 验证手机验证码是否正确
     *
     * @param param
     * @param callBack
     */
    @Override
    public void checkVerifyCode(VerifyPhoneCodeReq param, BaseCallBack<BaseResp> callBack) {
        mRemoteDataSource.checkVerifyCode(param, callBack);
    }

    /**
     * 更换手机号码保存接口
     *
     * @param param
     * @param callBack
     */
    @Override
    public void modifyPhoneNumber(ModifyPhoneNumberReq param, BaseCallBack<BaseResp> callBack) {
        mRemoteDataSource.modifyPhoneNumber(param, callBack);
    }

    /**
     * 退出登录
     *
     * @param param
     * @param callBack
     */
    @Override
    public void logout(final LogoutReq param, BaseCallBack<BaseResp> callBack) {
        // The final modifier on param has no effect here because the value is only passed on.
        mRemoteDataSource.logout(param, callBack);
    }

    /**
     * 获取用户信息
     *
     * @param param
     * @param callBack
     */
    @Override
    public void getMemberInfo(GetMemberInfoReq param, BaseCallBack<GetMemberInfoResp> callBack) {
        mRemoteDataSource.getMemberInfo(param, callBack);
    }

    /**
     * 保存用户修改后的信息
     *
     * @param param
     * @param callBack
     */
    @Override
    public void saveMemberInfo(SaveMemberInfoReq param, BaseCallBack<BaseResp> callBack) {
        mRemoteDataSource.saveMemberInfo(param, callBack);
    }

    /**
     * 上传实名认证信息
     *
     * @param param
     * @param callBack
     */
    @Override
    public void newVerifyPapers(NewVerifyPagersReq param, BaseCallBack<BaseResp> callBack) {
        mRemoteDataSource.newVerifyPapers(param, callBack);
    }

    @Override
    public void checkAuthState(GetAuthStateReq param, BaseCallBack<GetAuthStateResponse> callBack) {
        // Same pass-through pattern; the GetAuthStateResponse reaches the caller untouched.
        mRemoteDataSource.checkAuthState(param, callBack);
    }

    @Override
    public void getBalanceSum(BaseCallBack<GetBalanceResp> callBack) {
        // Unlike the other calls, this one takes no request object, only the callback.
        mRemoteDataSource.getBalanceSum(callBack);
    }

    @Override
    public void accountToBankCard(AccountToBankCardReq param, BaseCallBack<BaseResp> callback) {
        // The callback is forwarded under the parameter name callback; behaviour matches the other
        // pass-through methods.
        mRemoteDataSource.accountToBankCard(param, callback);
    }
}
