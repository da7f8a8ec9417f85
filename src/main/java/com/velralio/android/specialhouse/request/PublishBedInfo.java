/*
 * Adds a bed to a house with its type, length, width and count. Unlike EditBedInfo it has no
 * BedId. The fields are primitives, so an unset field defaults to zero and is still written.
 */
package com.velralio.android.specialhouse.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.framework.netmid.request.RequestOption;

public class PublishBedInfo extends RequestOption {
	@JSONField(name = "PublisherUid")
	public long PublisherUid;
	@JSONField(name = "HouseId")
	public long HouseId;
	@JSONField(name = "BedType")
	public int BedType;
	@JSONField(name = "BedLength")
	public float BedLength;
	@JSONField(name = "BedWidth")
	public float BedWidth;
	@JSONField(name = "BedNum")
	public int BedNum;
	
}
