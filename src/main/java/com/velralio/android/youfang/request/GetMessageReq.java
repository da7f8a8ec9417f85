/*
 * Request options with a user id and a tag type; the JSONField annotations fix the serialized keys
 * as Uid and TagType.
 */
package com.velralio.android.youfang.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.framework.netmid.request.RequestOption;

public class GetMessageReq extends RequestOption {

	private static final long serialVersionUID = 1L;

	@JSONField(name = "Uid")
	public long Uid;

	@JSONField(name = "TagType")
	public Integer TagType;
}
