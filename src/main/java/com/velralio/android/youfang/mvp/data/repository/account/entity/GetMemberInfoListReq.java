/*
 * Batch member lookup: fill UidList and TagType before sending. The constructor already sets the
 * husky to ApartmentAPI.getMemberInfoList.
 */
package com.velralio.android.youfang.mvp.data.repository.account.entity;

import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.framework.netmid.request.RequestOption;

import java.util.ArrayList;

/**
 * getMemberInfoList 批量获取会员基本信息
 */
public class GetMemberInfoListReq extends RequestOption {

	/**
	 * UidList 会员ID集合
	 */
	public ArrayList<Long> UidList;

	/**
	 * TagType 0 - 基本用户名、头像信息，1 - 用户全部信息
	 */
	public int TagType;

	public GetMemberInfoListReq() {
		setHusky(ApartmentAPI.getMemberInfoList);
	}
}
