/*
 * Reply carrying LocationList, the area entries as HousePublishAreaListItem, bound by field name.
 */
package com.velralio.android.youfang.mvp.data.entity.housepublish;

import com.velralio.android.specialhouse.entity.response.BaseResp;

import java.util.ArrayList;

public class HousePublishAreaListResp extends BaseResp{
	public ArrayList<HousePublishAreaListItem> LocationList;
}
