/*
 * Sends a registration request. On success it records the new session in Account with the
 * request's phone number and a source code. It then binds the user to the push service. The source
 * code depends on whether the registration carried an OpenId.
 */
package com.velralio.android.youfang.mvp.data.repository.account.remote;

import android.text.TextUtils;

import com.velralio.android.specialhouse.YouFangApplication;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.account.request.RegisterReq;
import com.velralio.android.specialhouse.entity.response.LoginRegisterResp;
import com.velralio.android.specialhouse.push.PushBindingManager;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.net.BaseHandler;

public class RegisterHandler extends BaseHandler<RegisterReq, LoginRegisterResp> {

	private RegisterReq registerReq;

	public RegisterHandler(RegisterReq registerReq) {
		this.registerReq = registerReq;
	}

	@Override
	public RegisterReq getRequestOption() {
		return registerReq;
	}

	@Override
	public Class<LoginRegisterResp> getResponseClazz() {
		return LoginRegisterResp.class;
	}

	@Override
	public BaseCallBack<LoginRegisterResp> getDefaultCallBack() {
		return new BaseCallBack<LoginRegisterResp>() {
			@Override
			public void onSuccess(LoginRegisterResp loginRegisterResp) {
				// Defaults to 2 and becomes 5 when OpenId is non-empty. TextUtils.isEmpty treats
				// null and "" alike, so both keep 2, while an OpenId such as "abc" gives 5.
				int fromWhere = 2;
				if (!TextUtils.isEmpty(registerReq.OpenId)) {
					fromWhere = 5;
				}
				Account.getInstance().onLoginOrRegisterSuccess(loginRegisterResp, registerReq.PhoneNumber, fromWhere);
				PushBindingManager.getInstance().bindingUid2PushService(YouFangApplication.getContext());
			}

			@Override
			public void onError(Exception e) {
			}
		};
	}
}
