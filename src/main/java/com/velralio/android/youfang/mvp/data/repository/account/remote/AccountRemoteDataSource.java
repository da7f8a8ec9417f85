/*
 * Account operations sent to the server, each passing the caller's request and callback to a new
 * handler object created for that single call. Plain calls that only return a BaseResp go through
 * the generic BaseRespHandler. Calls whose success must change local account state go through the
 * dedicated handler classes in this package, which supply their own default callbacks. Examples
 * are login, register, logout and member info. No request data is kept between calls; the only
 * shared state is the singleton instance itself.
 */
package com.velralio.android.youfang.mvp.data.repository.account.remote;

import com.velralio.android.specialhouse.ApartmentAPI;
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
import com.velralio.android.youfang.mvp.data.net.BaseRespHandler;
import com.velralio.android.youfang.mvp.data.repository.account.GetAuthStateHandler;
import com.velralio.android.youfang.mvp.data.repository.account.entity.GetAuthStateReq;
import com.velralio.android.youfang.mvp.data.repository.account.entity.GetAuthStateResponse;
import com.velralio.android.youfang.mvp.data.repository.account.entity.GetMemberInfoReq;
import com.velralio.android.youfang.mvp.data.repository.account.entity.ModifyPhoneNumberReq;
import com.velralio.android.youfang.mvp.data.repository.account.entity.NewVerifyPagersReq;
import com.velralio.android.youfang.mvp.data.repository.account.entity.SaveMemberInfoReq;
import com.velralio.android.youfang.mvp.data.repository.money.GetBalanceHandler;
import com.velralio.android.youfang.mvp.data.repository.money.GetBalanceResp;
import com.velralio.android.youfang.mvp.domain.repository.AccountRepository;

/**
 * 网络数据源<br/>
 */
public class AccountRemoteDataSource implements AccountRepository {


	/**
	 * Created lazily by getInstance and then reused for every later call; it holds no other
	 * fields, so all instances would behave the same.
	 */
	private static AccountRemoteDataSource INSTANCE;

	/**
	 * Returns the same object on every call after the first. The first call creates it when
	 * INSTANCE is still null.
	 */
	public static AccountRemoteDataSource getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new AccountRemoteDataSource();
		}
		return INSTANCE;
	}

	/**
	 * Private so that getInstance is the only way to obtain an instance.
	 */
	private AccountRemoteDataSource() {
	}

	@Override
	public void sendDynamicVerifyCode(GetVerifyCodeReq getVerifyCodeReq, BaseCallBack<BaseResp> callBack) {
		// BaseRespHandler is generic over the request type, so the same class serves every call
		// below whose response is a plain BaseResp.
		new BaseRespHandler<>(getVerifyCodeReq).execute(callBack);
	}

	@Override
	public void login(LoginReq loginReq, BaseCallBack<LoginRegisterResp> callBack) {
		// LoginHandler's default callback updates Account and push binding after a successful
		// login, unlike the plain BaseRespHandler calls.
		new LoginHandler(loginReq).execute(callBack);
	}

	@Override
	public void register(RegisterReq registerReq, BaseCallBack<LoginRegisterResp> baseCallBack) {
		new RegisterHandler(registerReq).execute(baseCallBack);
	}

	@Override
	public void sendVerifyCode(GetPhoneVerifyCodeReq getPhoneVerifyCodeReq, BaseCallBack<BaseResp> baseCallBack) {
		new BaseRespHandler<>(getPhoneVerifyCodeReq).execute(baseCallBack);
	}

	@Override
	public void modifyPassword(ModifyPasswordReq modifyPasswordReq, BaseCallBack<BaseResp> baseCallBack) {
		new BaseRespHandler<>(modifyPasswordReq).execute(baseCallBack);
	}

	@Override
	public void otherThirdLogin(OtherThirdLoginReq otherThirdLoginReq, BaseCallBack<LoginRegisterResp> baseCallBack) {
		new OtherThirdLoginHandler(otherThirdLoginReq).execute(baseCallBack);
	}

	@Override
	public void checkVerifyCode(VerifyPhoneCodeReq verifyPhoneCodeReq, BaseCallBack<BaseResp> baseCallBack) {
		new BaseRespHandler<>(verifyPhoneCodeReq).execute(baseCallBack);
	}

	@Override
	public void modifyPhoneNumber(ModifyPhoneNumberReq modifyPhoneNumberReq, BaseCallBack<BaseResp> baseCallBack) {
		new BaseRespHandler<>(modifyPhoneNumberReq).execute(baseCallBack);
	}

	@Override
	public void logout(LogoutReq logoutReq, BaseCallBack<BaseResp> baseCallBack) {
		// LogoutHandler clears preferences and the Account session in its default callback when
		// the server call succeeds.
		new LogoutHandler(logoutReq).execute(baseCallBack);
	}

	@Override
	public void getMemberInfo(GetMemberInfoReq getMemberInfoReq, BaseCallBack<GetMemberInfoResp> baseCallBack) {
		// GetMemberInfoHandler builds its own request in its constructor from the stored access
		// token with TagType 0. The getMemberInfoReq argument is not passed to it.
		new GetMemberInfoHandler().execute(baseCallBack);
	}

	@Override
	public void saveMemberInfo(SaveMemberInfoReq getMemberInfoReq, BaseCallBack<BaseResp> baseCallBack) {
		// setHusky is called on the caller's own request object with ApartmentAPI.saveMemberInfo,
		// before the handler reads the request. The change therefore remains on that object after
		// the call.
		getMemberInfoReq.setHusky(ApartmentAPI.saveMemberInfo);
		new SaveMemberInfoHandler(getMemberInfoReq).execute(baseCallBack);
	}

	@Override
	public void newVerifyPapers(NewVerifyPagersReq newVerifyPagersReq, BaseCallBack<BaseResp> baseCallBack) {
		new BaseRespHandler<>(newVerifyPagersReq).execute(baseCallBack);
	}

	@Override
	public void checkAuthState(GetAuthStateReq getAuthStateReq, BaseCallBack<GetAuthStateResponse> baseCallBack) {
		new GetAuthStateHandler(getAuthStateReq).execute(baseCallBack);
	}

	@Override
	public void getBalanceSum(BaseCallBack<GetBalanceResp> baseCallBack) {
		// Takes no request argument; GetBalanceHandler is built with no parameters.
		new GetBalanceHandler().execute(baseCallBack);
	}

	@Override
	public void accountToBankCard(AccountToBankCardReq accountToBankCardReq, BaseCallBack<BaseResp> baseCallBack) {
		new BaseRespHandler<>(accountToBankCardReq).execute(baseCallBack);
	}
}
