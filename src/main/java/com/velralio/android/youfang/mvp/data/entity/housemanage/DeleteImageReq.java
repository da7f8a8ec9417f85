/*
 * Request that deletes one image, identified by ImageId, through LandlordAPI.deleteImage.
 */
package com.velralio.android.youfang.mvp.data.entity.housemanage;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.youfang.mvp.data.LandlordAPI;
import com.velralio.framework.netmid.request.RequestOption;

public class DeleteImageReq  extends RequestOption {
	public long ImageId;

	/**
	 * fastjson skips index when serializing, so the value is kept only on the client object.
	 */
	@JSONField(serialize = false)
	public int index;

	public DeleteImageReq() {
		setHusky(LandlordAPI.deleteImage);
	}
}
