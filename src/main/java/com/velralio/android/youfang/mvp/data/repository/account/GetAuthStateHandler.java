/*
 * Fetches the auth state and, in its default callback, copies the server's identity pass letter,
 * ID number and real name into the shared Account. No state is derived or filtered, unlike the
 * list-based handler.
 */
package com.velralio.android.youfang.mvp.data.repository.account;

import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.net.BaseHandler;
import com.velralio.android.youfang.mvp.data.repository.account.entity.GetAuthStateReq;
import com.velralio.android.youfang.mvp.data.repository.account.entity.GetAuthStateResponse;

public class GetAuthStateHandler extends
		BaseHandler<GetAuthStateReq, GetAuthStateResponse> {

	GetAuthStateReq getAuthStateReq;

	public GetAuthStateHandler(GetAuthStateReq getAuthStateReq) {
		this.getAuthStateReq = getAuthStateReq;
	}

	@Override
	public GetAuthStateReq getRequestOption() {
		return getAuthStateReq;
	}

	@Override
	public Class<GetAuthStateResponse> getResponseClazz() {
		return GetAuthStateResponse.class;
	}

	@Override
	public BaseCallBack<GetAuthStateResponse> getDefaultCallBack() {
		return new BaseCallBack<GetAuthStateResponse>() {

			@Override
			public void onSuccess(GetAuthStateResponse response) {
				// Stored as received, with no check through AuthState, so any letter the server
				// sends lands in Account.
				String mIdentityPass = response.IdentityPass;
				Account.getInstance().setIdentityPass(mIdentityPass);
				// Written for every state, not only a passed one.
				Account.getInstance().setIdCardNumber(response.IdNumber);
				Account.getInstance().setRealName(response.RealName);
			}

			// A failure leaves Account as it was.
			@Override
			public void onError(Exception ex) {

			}
		};
	}
}
