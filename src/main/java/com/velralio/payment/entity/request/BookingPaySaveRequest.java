/*
 * Request that saves a guarantee credit card for an order. It is filled through setters and read
 * through getters on top of RequestOption. Card data, holder and expiry travel as strings; only
 * the business type and trade number are kept as numbers.
 */
package com.velralio.payment.entity.request;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * 担保：保存担保用的信用卡
 */
public class BookingPaySaveRequest extends RequestOption {
	private int businessType;
	private String notifyUrl;
	/**
	 * The trade number is numeric while orderId and memberCardNo are strings, so callers convert
	 * ids to the matching form before setting them.
	 */
	private long tradeNo;
	private String orderId;
	private String memberCardNo;
	private String creditCardNo;
	private String creditCardType;
	private String cardHolder;
	/**
	 * Expiry is a single string; this class does not check its format.
	 */
	private String expireDate;
	private String verifyCode;
	/**
	 * The amount travels as text, so whoever sets it fixes its formatting, such as the number of
	 * decimal places.
	 */
	private String totalAmt;
	/**
	 * Save status is a string too; this class does not restrict its values.
	 */
	private String cardhistorySaveStatus;

	public int getBusinessType() {
		return businessType;
	}

	public void setBusinessType(int businessType) {
		this.businessType = businessType;
	}

	public String getNotifyUrl() {
		return notifyUrl;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	public long getTradeNo() {
		return tradeNo;
	}

	public void setTradeNo(long tradeNo) {
		this.tradeNo = tradeNo;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getMemberCardNo() {
		return memberCardNo;
	}

	public void setMemberCardNo(String memberCardNo) {
		this.memberCardNo = memberCardNo;
	}

	public String getCreditCardNo() {
		return creditCardNo;
	}

	public void setCreditCardNo(String creditCardNo) {
		this.creditCardNo = creditCardNo;
	}

	public String getCreditCardType() {
		return creditCardType;
	}

	public void setCreditCardType(String creditCardType) {
		this.creditCardType = creditCardType;
	}

	public String getCardHolder() {
		return cardHolder;
	}

	public void setCardHolder(String cardHolder) {
		this.cardHolder = cardHolder;
	}

	public String getExpireDate() {
		return expireDate;
	}

	public void setExpireDate(String expireDate) {
		this.expireDate = expireDate;
	}

	public String getVerifyCode() {
		return verifyCode;
	}

	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}

	public String getTotalAmt() {
		return totalAmt;
	}

	public void setTotalAmt(String totalAmt) {
		this.totalAmt = totalAmt;
	}

	public String getCardhistorySaveStatus() {
		return cardhistorySaveStatus;
	}

	public void setCardhistorySaveStatus(String cardhistorySaveStatus) {
		this.cardhistorySaveStatus = cardhistorySaveStatus;
	}
}
