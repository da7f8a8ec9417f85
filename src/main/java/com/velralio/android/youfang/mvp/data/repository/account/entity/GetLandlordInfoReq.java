/*
 * Request for landlord page data on the Uids in UidList. Unlike the other account requests, it
 * takes its husky from AccountAPI.getLandlordInfo.
 */
package com.velralio.android.youfang.mvp.data.repository.account.entity;

import com.velralio.android.youfang.mvp.data.repository.account.AccountAPI;
import com.velralio.framework.netmid.request.RequestOption;

import java.util.ArrayList;

/**
 * newGetMemberInfoList 房东主页信息
 */
public class GetLandlordInfoReq extends RequestOption {

	/**
	 * UidList 房东ID
	 */
	public ArrayList<Long> UidList;

	/**
	 * HouseId 进入房东主页的房源
	 */
	public long HouseId;

	public GetLandlordInfoReq() {
		setHusky(AccountAPI.getLandlordInfo);
	}
}
