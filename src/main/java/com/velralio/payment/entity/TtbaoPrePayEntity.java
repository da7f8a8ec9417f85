/*
 * Holds the account and travel balances, payment discount, security-code switch and account token
 * of a pre-payment reply as strings, beside whatever BaseEntity carries; nothing here parses or
 * checks them.
 */
package com.velralio.payment.entity;

public class TtbaoPrePayEntity extends BaseEntity{
	
	/** 账户余额 */
	private String accountBalance;
	/** 商旅余额 */
	private String travelFundBalance;
	/** 支付折扣 */
	private String discountAmt;
	/** 安全码开关 */
	private String payPwdFlag;
	/** 账户身份的唯一标识 */
	private String charge_token;
	
	/**
	 * Amounts come back as text, so callers must parse them before any arithmetic.
	 */
	public String getAccountBalance() {
		return accountBalance;
	}
	public void setAccountBalance(String accountBalance) {
		this.accountBalance = accountBalance;
	}
	public String getTravelFundBalance() {
		return travelFundBalance;
	}
	public void setTravelFundBalance(String travelFundBalance) {
		this.travelFundBalance = travelFundBalance;
	}
	public String getDiscountAmt() {
		return discountAmt;
	}
	public void setDiscountAmt(String discountAmt) {
		this.discountAmt = discountAmt;
	}
	public String getPayPwdFlag() {
		return payPwdFlag;
	}
	public void setPayPwdFlag(String payPwdFlag) {
		this.payPwdFlag = payPwdFlag;
	}
	public String getCharge_token() {
		return charge_token;
	}
	public void setCharge_token(String charge_token) {
		this.charge_token = charge_token;
	}
	
}
