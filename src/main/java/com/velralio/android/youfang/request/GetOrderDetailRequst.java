/*
 * Request options for one order's detail, found by GorderId, with tag and user types; the
 * JSONField annotations fix the key names, and the Integer fields stay null unless set.
 */
package com.velralio.android.youfang.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.framework.netmid.request.RequestOption;

/**
 * 订单详情
 */
public class GetOrderDetailRequst extends RequestOption {

	private static final long serialVersionUID = -2238629988658435680L;

	@JSONField(name = "GorderId")
	public String GorderId;
	
	@JSONField(name = "TagType")
	public Integer TagType;

	@JSONField(name = "UserType")
	public Integer UserType;
}
