/*
 * Payment request with a collected card; fields are public, and the holder is sent both whole and
 * as first name and surname.
 */
package com.velralio.payment.entity.request;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * 信息收集：用收集的银行卡支付
 */
public class CICardPayRequest extends RequestOption {
	public String orderId;
	public String cardholder;
	public String firstName;
	public String surName;
	public String cvc;
	public String expiration;
	public String cardNumber;
	public String cardType;
	public String notifyUrl;
}
