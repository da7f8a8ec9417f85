/*
 * Serializable pairing of a payment method type with the collected card it refers to, reached
 * through getters and setters.
 */
package com.velralio.payment.extraction.state;

import com.velralio.payment.collectinfo.citool.CreditCard;

import java.io.Serializable;

/**
 * 信息收集页的支付方式：一张可选的银行卡
 */
public class PayMethodBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private PayMethodType methodType;
	private CreditCard ciCard;

	public PayMethodType getMethodType() {
		return methodType;
	}

	public void setMethodType(PayMethodType methodType) {
		this.methodType = methodType;
	}

	public CreditCard getCiCard() {
		return ciCard;
	}

	public void setCiCard(CreditCard ciCard) {
		this.ciCard = ciCard;
	}
}
