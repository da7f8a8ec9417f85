/*
 * Sends a login request and, on success, records the session in Account. It then binds the user to
 * the push service. The only decision is the source code passed to Account, which depends on the
 * request's LoginMode.
 */
package com.velralio.android.youfang.mvp.data.repository.account.remote;

import com.velralio.android.specialhouse.YouFangApplication;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.account.request.LoginReq;
import com.velralio.android.specialhouse.entity.response.LoginRegisterResp;
import com.velralio.android.specialhouse.push.PushBindingManager;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.net.BaseHandler;

public class LoginHandler extends BaseHandler<LoginReq, LoginRegisterResp> {

	private LoginReq loginReq;

	public LoginHandler(LoginReq loginReq) {
		this.loginReq = loginReq;
	}

	@Override
	public LoginReq getRequestOption() {
		return loginReq;
	}

	@Override
	public Class<LoginRegisterResp> getResponseClazz() {
		return LoginRegisterResp.class;
	}

	@Override
	public BaseCallBack<LoginRegisterResp> getDefaultCallBack() {
		return new BaseCallBack<LoginRegisterResp>() {
			@Override
			public void onSuccess(LoginRegisterResp loginResp) {
				// LoginMode must be non-null, because equals is called on it. The value "50"
				// passes 4 to Account; any other value, for example "10", passes 1.
				if(loginReq.LoginMode.equals("50")){
					Account.getInstance().onLoginOrRegisterSuccess(loginResp, loginReq.PhoneNumber, 4);
				}else{
					Account.getInstance().onLoginOrRegisterSuccess(loginResp, loginReq.PhoneNumber, 1);
				}

				// Runs only after Account has been updated with the login response.
				PushBindingManager.getInstance().bindingUid2PushService(YouFangApplication.getContext());
			}

			@Override
			public void onError(Exception exception) {
			}
		};
	}
}
