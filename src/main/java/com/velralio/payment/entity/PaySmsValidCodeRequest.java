/*
 * Carries a trade number, business type and order id on top of the options RequestOption already
 * holds, for a request that asks for an SMS code; the fields are plain strings with no checks.
 */
package com.velralio.payment.entity;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * 安全支付发送短信动态码请求实体类
 */
public class PaySmsValidCodeRequest extends RequestOption {

	private String trade_no;

	private String business_type;

	private String order_id;

	public String getTrade_no() {
		return trade_no;
	}

	public void setTrade_no(String trade_no) {
		this.trade_no = trade_no;
	}

	public String getBusiness_type() {
		return business_type;
	}

	public void setBusiness_type(String business_type) {
		this.business_type = business_type;
	}

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

}
