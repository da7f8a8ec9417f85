package com.velralio.android.youfang.mvp.data.repository.account.entity;

import com.velralio.android.specialhouse.entity.HouseItemList;
import com.velralio.android.specialhouse.entity.response.BaseResp;

import java.util.List;

/**
 * One page of a landlord's houses and the landlord's house count.
 */
public class GetLandlordHouseListResponse extends BaseResp {

	public int HouseCount;

	public List<HouseItemList> HouseItemList;
}
