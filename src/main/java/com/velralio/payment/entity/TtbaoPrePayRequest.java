/*
 * Pre-pay request filled through setters and read through getters; it adds order, amount and
 * device data to what RequestOption carries.
 */
package com.velralio.payment.entity;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * 通通宝下单
 */
public class TtbaoPrePayRequest extends RequestOption {
	private int bizType;
	private long cardNo;
	private String orderId;
	private String tradeToken;
	/**
	 * The amount is a double, so decimal values such as 0.1 are held as binary approximations;
	 * GetPayProdsByOrderIdV2Req uses BigDecimal for the same kind of value.
	 */
	private double orderAmount;
	private Device device;

	public int getBizType() {
		return bizType;
	}

	public void setBizType(int bizType) {
		this.bizType = bizType;
	}

	public long getCardNo() {
		return cardNo;
	}

	public void setCardNo(long cardNo) {
		this.cardNo = cardNo;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getTradeToken() {
		return tradeToken;
	}

	public void setTradeToken(String tradeToken) {
		this.tradeToken = tradeToken;
	}

	public double getOrderAmount() {
		return orderAmount;
	}

	public void setOrderAmount(double orderAmount) {
		this.orderAmount = orderAmount;
	}

	public Device getDevice() {
		return device;
	}

	public void setDevice(Device device) {
		this.device = device;
	}
}
