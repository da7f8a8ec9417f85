/*
 * Extends RequestOption with a single public OrderId field.
 */
package com.velralio.paymentimpl.bean;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * 获取酒店订单支付凭证的请求参数
 */
public class GetBefundTokenReq extends RequestOption {
	public String OrderId;
}
