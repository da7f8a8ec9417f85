/*
 * Paged request for one landlord's houses: fill LandlordId, PageIndex and PageSize. The
 * constructor fixes the husky to ApartmentAPI.getLandlordHousesList.
 */
package com.velralio.android.youfang.mvp.data.repository.account.entity;

import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.framework.netmid.request.RequestOption;

/**
 * 房东发布的房产列表
 */
public class GetLandlordHouseListReq extends RequestOption {

	public long LandlordId;//房东ID
	public int PageIndex;//页号(从0开始)
	public int PageSize;//每页记录数

	public GetLandlordHouseListReq() {
		setHusky(ApartmentAPI.getLandlordHousesList);
	}
}
