package com.velralio.android.youfang.mvp.data.repository.account.entity;

import com.velralio.android.youfang.mvp.data.repository.account.AccountAPI;
import com.velralio.framework.netmid.request.RequestOption;

/**
 * newGetMemberInfoList 房东主页信息
 */
public class GetLandlordInfoReq extends RequestOption {

	public GetLandlordInfoReq() {
		setHusky(AccountAPI.getLandlordInfo);
	}
}
