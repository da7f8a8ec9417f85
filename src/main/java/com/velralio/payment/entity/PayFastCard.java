/*
 * The Serializable card part of a quick payment, with all public fields set directly: trade
 * number, amount and currency, holder, card and certificate data, phone, SMS code and saved-card
 * ids.
 */
package com.velralio.payment.entity;

import java.io.Serializable;

/**
 * 快捷支付的银行卡部分
 */
public class PayFastCard implements Serializable {
	private static final long serialVersionUID = 1L;
	public String fastTradeNo;
	public double fastAmt;
	public int fastCurrency;
	public String cardHolder;
	public String bankCardNo;
	public String expireDate;
	public int idType;
	public String idNo;
	public String productCode;
	public String productSubCode;
	public String phoneNumber;
	public String smsVerify;
	public long elongCardNo;
	public long cardHistoryId;
	public int cardCategoryId;
	public int bankCardType;
	public String verifyCode;
}
