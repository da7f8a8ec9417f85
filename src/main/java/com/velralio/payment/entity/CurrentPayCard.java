/*
 * Holds the card chosen for payment, as its credit card entry and the entered card number.
 */
package com.velralio.payment.entity;

import com.velralio.payment.collectinfo.citool.CollectInfoUtil;
import com.velralio.payment.extraction.state.PayMethodType;

import java.io.Serializable;

/**
 * 当前 选择支付 的卡类型
 * 
 */
public class CurrentPayCard implements Serializable {
	private com.velralio.payment.collectinfo.citool.CreditCard creditCard;
	private String cardNumber;

	public com.velralio.payment.collectinfo.citool.CreditCard getCreditCard() {
		return creditCard;
	}

	public void setCreditCard(com.velralio.payment.collectinfo.citool.CreditCard creditCard) {
		this.creditCard = creditCard;
	}

	public String getCardNumber() {
		return cardNumber;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	/**
	 * The type is not stored. Each call derives it afresh from creditCard through CollectInfoUtil,
	 * so it follows any later setCreditCard.
	 */
	public PayMethodType getType() {
		return CollectInfoUtil.getPayMethodType(creditCard);
	}

}
