/*
 * The constructor sets the husky to ApartmentAPI.getAuthInfoList, so callers only need to fill
 * Uids before sending.
 */
package com.velralio.android.youfang.mvp.data.repository.account.entity;

import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.framework.netmid.request.RequestOption;

/**
 * getAuthInfoList 获取结算身份信息
 */
public class GetAuthInfoListReq extends RequestOption {

	/**
	 * Uids 会员ID，多个用逗号分隔
	 */
	public String Uids;

	public GetAuthInfoListReq() {
		setHusky(ApartmentAPI.getAuthInfoList);
	}
}
