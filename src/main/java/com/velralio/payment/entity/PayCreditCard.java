/*
 * The Serializable credit-card part of a payment request. It holds the amount and currency, card
 * and holder details, expiry, certificate, verification code, card type and extra card data. Its
 * accessors mirror the snake_case field names and store values without checks.
 */
package com.velralio.payment.entity;

import java.io.Serializable;
import com.velralio.payment.riskcontrol.rcitool.ExtCardInfo;

/**
 * 信用卡支付部分
 */
public class PayCreditCard implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * This is a double, so amounts are subject to binary rounding.
	 */
	private double cc_amt;
	/**
	 * An integer currency code; the codes are not defined here.
	 */
	private int cc_currency;
	private double cc_customer_service_amt;
	private String card_holder;
	private String credit_card_no;
	/**
	 * Expiry is a single string here, while CreditCardInfo keeps year and month as separate ints.
	 */
	private String expire_date;
	private String id_no;
	/**
	 * The certificate type is an int here but a String in Bankcard and CreditCardInfo.
	 */
	private int id_type;
	private String verify_code;
	/**
	 * A long card number kept beside the string credit_card_no; the two are set independently.
	 */
	private long elongCardNo;
	private String creditCardType;
	private String creditCardName;
	/**
	 * This is serialized with the object, so ExtCardInfo must be Serializable.
	 */
	private ExtCardInfo extCardInfo;

	public double getCc_amt() {
		return cc_amt;
	}

	public void setCc_amt(double cc_amt) {
		this.cc_amt = cc_amt;
	}

	public int getCc_currency() {
		return cc_currency;
	}

	public void setCc_currency(int cc_currency) {
		this.cc_currency = cc_currency;
	}

	public double getCc_customer_service_amt() {
		return cc_customer_service_amt;
	}

	public void setCc_customer_service_amt(double cc_customer_service_amt) {
		this.cc_customer_service_amt = cc_customer_service_amt;
	}

	public String getCard_holder() {
		return card_holder;
	}

	public void setCard_holder(String card_holder) {
		this.card_holder = card_holder;
	}

	public String getCredit_card_no() {
		return credit_card_no;
	}

	public void setCredit_card_no(String credit_card_no) {
		this.credit_card_no = credit_card_no;
	}

	public String getExpire_date() {
		return expire_date;
	}

	public void setExpire_date(String expire_date) {
		this.expire_date = expire_date;
	}

	public String getId_no() {
		return id_no;
	}

	public void setId_no(String id_no) {
		this.id_no = id_no;
	}

	public int getId_type() {
		return id_type;
	}

	public void setId_type(int id_type) {
		this.id_type = id_type;
	}

	public String getVerify_code() {
		return verify_code;
	}

	public void setVerify_code(String verify_code) {
		this.verify_code = verify_code;
	}

	public long getElongCardNo() {
		return elongCardNo;
	}

	public void setElongCardNo(long elongCardNo) {
		this.elongCardNo = elongCardNo;
	}

	public String getCreditCardType() {
		return creditCardType;
	}

	public void setCreditCardType(String creditCardType) {
		this.creditCardType = creditCardType;
	}

	public String getCreditCardName() {
		return creditCardName;
	}

	public void setCreditCardName(String creditCardName) {
		this.creditCardName = creditCardName;
	}

	public ExtCardInfo getExtCardInfo() {
		return extCardInfo;
	}

	/**
	 * Stores the caller's object by reference, so later changes to it show through.
	 */
	public void setExtCardInfo(ExtCardInfo extCardInfo) {
		this.extCardInfo = extCardInfo;
	}
}
