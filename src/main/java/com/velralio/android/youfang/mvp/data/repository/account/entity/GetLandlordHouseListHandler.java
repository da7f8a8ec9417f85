/*
 * Binds GetLandlordHouseListReq to GetLandlordHouseListResponse for BaseHandler, which sends the
 * request and parses the reply into that class.
 */
package com.velralio.android.youfang.mvp.data.repository.account.entity;

import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.net.BaseHandler;

public class GetLandlordHouseListHandler extends
		BaseHandler<GetLandlordHouseListReq, GetLandlordHouseListResponse> {

	GetLandlordHouseListReq req;

	public GetLandlordHouseListHandler(GetLandlordHouseListReq req) {
		this.req = req;
	}

	@Override
	public GetLandlordHouseListReq getRequestOption() {
		return req;
	}

	@Override
	public Class<GetLandlordHouseListResponse> getResponseClazz() {
		return GetLandlordHouseListResponse.class;
	}

	/**
	 * Returns null, so this handler adds no default callback of its own, unlike the auth handlers.
	 */
	@Override
	public BaseCallBack<GetLandlordHouseListResponse> getDefaultCallBack() {
		return null;
	}
}
