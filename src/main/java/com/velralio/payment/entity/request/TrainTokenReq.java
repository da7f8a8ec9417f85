/*
 * Request for a train order's payment token, holding the order id and business type as strings
 * behind getter and setter pairs.
 */
package com.velralio.payment.entity.request;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * 火车票订单获取支付凭证
 */
public class TrainTokenReq extends RequestOption {
	private String orderId;
	private String bizType;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getBizType() {
		return bizType;
	}

	public void setBizType(String bizType) {
		this.bizType = bizType;
	}
}
