/*
 * Serves account requests by building one BaseHandler per call and passing the caller's callback
 * to its execute method. Auth state and auth list use named handler classes, whose default
 * callbacks write identity data into the shared Account. Landlord and member info use anonymous
 * handlers that supply only the request and the response class. getMemberInfo also overrides
 * getDefaultCallBack with null.
 */
package com.velralio.android.youfang.mvp.data.repository.account;

import com.velralio.android.specialhouse.entity.response.GetMemberInfoResp;
import com.velralio.android.youfang.mvp.data.cache.interfaces.ICache;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.net.BaseHandler;
import com.velralio.android.youfang.mvp.data.repository.account.entity.GetAuthInfoListReq;
import com.velralio.android.youfang.mvp.data.repository.account.entity.GetAuthInfoListResponse;
import com.velralio.android.youfang.mvp.data.repository.account.entity.GetAuthStateReq;
import com.velralio.android.youfang.mvp.data.repository.account.entity.GetAuthStateResponse;
import com.velralio.android.youfang.mvp.data.repository.account.entity.GetLandlordInfoReq;
import com.velralio.android.youfang.mvp.data.repository.account.entity.GetMemberInfoReq;
import com.velralio.android.youfang.mvp.data.repository.account.entity.LandlordInfoList;
import com.velralio.android.youfang.mvp.domain.repository.AccountCustomerRepository;

public class AccountCustomerRemoteDataSource implements
		AccountCustomerRepository {
	private ICache mCache;
	
	public AccountCustomerRemoteDataSource(ICache cache){
		mCache = cache;
	}
	


	@Override
	public void checkAuthState(GetAuthStateReq req, BaseCallBack<GetAuthStateResponse> callBack) {
		// Beyond the caller's callback, this handler's own default callback copies the returned
		// identity pass, ID number and real name into Account.
		new GetAuthStateHandler(req).execute(callBack);
	}

	@Override
	public void getLandlordInfo(final GetLandlordInfoReq req,
			BaseCallBack<LandlordInfoList> callBack) {
		// getDefaultCallBack is not overridden here, so whatever BaseHandler supplies by default
		// stays in effect.
		new BaseHandler<GetLandlordInfoReq, LandlordInfoList>() {
			@Override
			public GetLandlordInfoReq getRequestOption() {
				return req;
			}

			@Override
			public Class<LandlordInfoList> getResponseClazz() {
				return LandlordInfoList.class;
			}
		}.execute(callBack);
	}
	
	@Override
	public void getMemberInfo(final GetMemberInfoReq req, BaseCallBack<GetMemberInfoResp> callBack) {
		new BaseHandler<GetMemberInfoReq, GetMemberInfoResp>() {
			@Override
			public GetMemberInfoReq getRequestOption() {
				return req;
			}
			
			@Override
			public Class<GetMemberInfoResp> getResponseClazz() {
				return GetMemberInfoResp.class;
			}
			
			// Returns null, unlike getLandlordInfo, which keeps BaseHandler's default callback.
			@Override
			public BaseCallBack<GetMemberInfoResp> getDefaultCallBack() {
				return null;
			}
		}.execute(callBack);
	}


	@Override
	public void getAuthList(GetAuthInfoListReq req, BaseCallBack<GetAuthInfoListResponse> callBack) {
		// This handler's default callback turns a single returned auth record into Account's
		// identity-pass letter.
		new GetAuthListHandler(req).execute(callBack);
	}


}
