/*
 * Edits an existing bed with the same fields as PublishBedInfo, plus BedId to pick the bed. The
 * JSONField names equal the Java field names, so the JSON keys keep this capitalisation.
 */
package com.velralio.android.specialhouse.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.framework.netmid.request.RequestOption;

public class EditBedInfo extends RequestOption {
	@JSONField(name = "PublisherUid")
	public long PublisherUid;
	@JSONField(name = "HouseId")
	public long HouseId;
	@JSONField(name = "BedId")
	public long BedId;
	@JSONField(name = "BedType")
	public int BedType;
	@JSONField(name = "BedLength")
	public float BedLength;
	@JSONField(name = "BedWidth")
	public float BedWidth;
	@JSONField(name = "BedNum")
	public int BedNum;
}
