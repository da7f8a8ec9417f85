/*
 * Request that saves a new image order for a house through LandlordAPI.batchEditImageSort.
 */
package com.velralio.android.youfang.mvp.data.entity.housemanage;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.youfang.mvp.data.LandlordAPI;
import com.velralio.framework.netmid.request.RequestOption;

import java.util.List;

public class UpdateImageSortReqBody extends RequestOption{

	/**
	 * Keys here are lowercase, unlike the capitalized keys of the other requests.
	 */
	@JSONField(name = "houseId")
	public long houseId;
	/**
	 * Image ids are serialized as a JSON array in the list's own order.
	 */
	@JSONField(name = "images")
	public List<Long> images;

	public UpdateImageSortReqBody() {
		setHusky(LandlordAPI.batchEditImageSort);
	}
}
