/*
 * Binds GetMemberInfoListReq to GetMemberInfoListResponse for BaseHandler, which sends the request
 * and parses the reply into that class.
 */
package com.velralio.android.youfang.mvp.data.repository.account.entity;

import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.net.BaseHandler;

public class GetMemberInfoListHandler extends BaseHandler<GetMemberInfoListReq, GetMemberInfoListResponse>
{
	GetMemberInfoListReq req;

	public GetMemberInfoListHandler(GetMemberInfoListReq req)
	{
		this.req = req;
	}

	@Override
	public GetMemberInfoListReq getRequestOption()
	{
		return req;
	}

	@Override
	public Class<GetMemberInfoListResponse> getResponseClazz()
	{
		return GetMemberInfoListResponse.class;
	}

	/**
	 * Returns null, so no default callback touches Account for this request.
	 */
	@Override
	public BaseCallBack<GetMemberInfoListResponse> getDefaultCallBack()
	{
		return null;
	}
}
