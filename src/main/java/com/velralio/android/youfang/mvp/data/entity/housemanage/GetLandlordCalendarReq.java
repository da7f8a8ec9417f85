/*
 * Request for a house's landlord calendar by HouseId. It targets
 * HouseManageAPI.getLandlordCalendar rather than LandlordAPI.
 */
package com.velralio.android.youfang.mvp.data.entity.housemanage;

import com.velralio.android.youfang.mvp.data.repository.housemanage.HouseManageAPI;
import com.velralio.framework.netmid.request.RequestOption;

public class GetLandlordCalendarReq extends RequestOption {

	/**
	 * 房源Id
	 */
	public long HouseId;

	public GetLandlordCalendarReq() {
		setHusky(HouseManageAPI.getLandlordCalendar);
	}
}
