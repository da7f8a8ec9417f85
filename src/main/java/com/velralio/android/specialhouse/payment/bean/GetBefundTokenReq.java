package com.velralio.android.specialhouse.payment.bean;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * 获取退货token网络请求参数实体
 */
public class GetBefundTokenReq extends RequestOption{
//	一次性订单号
	public String gOrderId;
}
