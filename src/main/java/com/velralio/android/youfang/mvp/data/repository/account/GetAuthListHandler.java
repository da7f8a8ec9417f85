/*
 * Fetches the auth info list and, in its default callback, turns the result into a one-letter
 * identity status stored on the shared Account. Only a list of exactly one record is read; its
 * IdentityState goes through AuthState.parse. The handler copies ID number and real name only when
 * the state is PASSED.
 */
package com.velralio.android.youfang.mvp.data.repository.account;

import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.utils.CollectionUtil;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.net.BaseHandler;
import com.velralio.android.specialhouse.entity.response.AuthClosingInfo;
import com.velralio.android.youfang.mvp.data.repository.account.entity.AuthState;
import com.velralio.android.youfang.mvp.data.repository.account.entity.GetAuthInfoListReq;
import com.velralio.android.youfang.mvp.data.repository.account.entity.GetAuthInfoListResponse;

public class GetAuthListHandler extends BaseHandler<GetAuthInfoListReq,GetAuthInfoListResponse>{
	
	GetAuthInfoListReq getAuthInfoListReq;
	
	public GetAuthListHandler(GetAuthInfoListReq getAuthInfoListReq){
		this.getAuthInfoListReq = getAuthInfoListReq;
	}

	@Override
	public GetAuthInfoListReq getRequestOption() {
		return getAuthInfoListReq;
	}

	@Override
	public Class<GetAuthInfoListResponse> getResponseClazz() {
		return GetAuthInfoListResponse.class;
	}

	@Override
	public BaseCallBack<GetAuthInfoListResponse> getDefaultCallBack() {
		return new BaseCallBack<GetAuthInfoListResponse>(){
			@Override
			public void onSuccess(GetAuthInfoListResponse response) {
				// UNDO is the starting value, so an empty list or one with two or more records
				// stores "E".
				AuthState authState = AuthState.UNDO;
				AuthClosingInfo authClosingInfo = null;
				// Reads the first record only when the size is exactly 1, so 0 or 3 records leave
				// the state at UNDO.
				if (1 == CollectionUtil.size(response.VerifyClosingInfos)) {
					authClosingInfo = response.VerifyClosingInfos.get(0);
					if (authClosingInfo != null)
						authState = AuthState.parse(authClosingInfo.IdentityState);
				}
				// Letters mirror AuthState.parse(String): UNDO gives E, DOING gives A, PASSED
				// gives Y and FAIL gives N.
				switch (authState) {
					case UNDO:
						Account.getInstance().setIdentityPass("E");
						break;
					case DOING:
						Account.getInstance().setIdentityPass("A");
						break;
					case PASSED:
						// Identity details are stored only for a passed check, so a pending or
						// failed one keeps Account's earlier ID number and name.
						if (authClosingInfo != null) {
							Account.getInstance().setIdCardNumber(authClosingInfo.IdNumber);
							Account.getInstance().setRealName(authClosingInfo.RealName);
						}
						Account.getInstance().setIdentityPass("Y");
						break;
					case FAIL:
						Account.getInstance().setIdentityPass("N");
						break;
				}
			}

			// Empty, so a failed request leaves every Account identity field unchanged.
			@Override
			public void onError(Exception ex) {

			}
		};
	}
}
