/*
 * Request for removing a bed from a house. The constructor binds it to LandlordAPI.deleteHouseBed,
 * which is sent as JAVA_POST_URL.
 */
package com.velralio.android.youfang.mvp.data.entity.housemanage;

import com.velralio.android.youfang.mvp.data.LandlordAPI;
import com.velralio.framework.netmid.request.RequestOption;

public class DeleteBedInfoReq extends RequestOption {
	//房源id
	public long HouseId;
	//床位id
	public long BedId;
	//床位类型
	public int BedType;
	//当前登录用户id
	public long PublisherUid;
	public DeleteBedInfoReq(){
		setHusky(LandlordAPI.deleteHouseBed);
	}
}
