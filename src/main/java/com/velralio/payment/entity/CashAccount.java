/*
 * The Serializable cash-account part of a payment, holding an amount, a member card number and a
 * currency code.
 */
package com.velralio.payment.entity;

import java.io.Serializable;

/**
 * 现金账户支付部分
 */
public class CashAccount implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * This is a double, so amounts are subject to binary rounding.
	 */
	private double caAmt;
	private String memberCardNo;
	/**
	 * An integer currency code; the codes are not defined here.
	 */
	private int caCurrency;

	public double getCaAmt() {
		return caAmt;
	}

	public void setCaAmt(double caAmt) {
		this.caAmt = caAmt;
	}

	public String getMemberCardNo() {
		return memberCardNo;
	}

	public void setMemberCardNo(String memberCardNo) {
		this.memberCardNo = memberCardNo;
	}

	public int getCaCurrency() {
		return caCurrency;
	}

	public void setCaCurrency(int caCurrency) {
		this.caCurrency = caCurrency;
	}
}
