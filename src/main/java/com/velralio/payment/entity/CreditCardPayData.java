/*
 * A Serializable bundle of what the new-card payment screen needs. It holds the order id and
 * token, prices and amounts, bank name maps, supported card types, device data, and switches for
 * points and the cash account. Some fields are public and written directly, while the rest go
 * through getters and setters, and none of them validate or copy. Serializing writes out the whole
 * object graph, so every referenced object must be Serializable.
 */
package com.velralio.payment.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 收银台带到新卡支付页的支付数据
 */
public class CreditCardPayData implements Serializable {
	/**
	 * A fixed version id keeps serialized copies readable across compatible field changes.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Declared as a List, so serialization works only if the stored list is a Serializable
	 * implementation such as ArrayList.
	 */
	public List<BankCardTypeInfo> bankCardTypeInfos;
	public double pointAmount;
	/**
	 * The server-given amounts sit beside pointAmount, and this class does nothing to keep them
	 * consistent.
	 */
	public double pointAmountFromServer;
	public double caAmountFromServer;
	public boolean isSeconedCashPay;
	public boolean isSeconedPointPay;
	public boolean pointOpen;
	public String companyCode;
	/**
	 * Device implements Serializable, so it is carried along with this object.
	 */
	public Device device;
	/**
	 * Keys are Integer and values are names. The declared type is Map, so the stored instance must
	 * be Serializable for this object to serialize.
	 */
	private Map<Integer, String> bankNamesCredit;
	private Map<Integer, String> bankNamesDebit;
	/**
	 * This is a double, like the amounts here, so its values are subject to binary rounding.
	 */
	private double bankServiceRate;
	private int bizType;
	/**
	 * A field with a capital first letter; its accessors are isCAOpen and setCAOpen.
	 */
	private boolean CAOpen;
	private double caPayAmount;
	private double caProCash;
	private String notifyUrl;
	private String orderId;
	private int payViewControllerFlag;
	private double remainingAmount;
	private boolean saveCardHistory;
	private double totalPrice;
	private String tradeToken;
	private boolean hadGetMsgCode;
	private boolean requestMsgCodeCAOpen;
	/**
	 * Held as a String rather than a number; its accessors keep the name as spelled.
	 */
	private String stillNeddPayPriceStr;

	public Map<Integer, String> getBankNamesCredit() {
		return bankNamesCredit;
	}

	/**
	 * The caller's map is stored by reference, so later changes to that map show through this
	 * object.
	 */
	public void setBankNamesCredit(Map<Integer, String> bankNamesCredit) {
		this.bankNamesCredit = bankNamesCredit;
	}

	public Map<Integer, String> getBankNamesDebit() {
		return bankNamesDebit;
	}

	public void setBankNamesDebit(Map<Integer, String> bankNamesDebit) {
		this.bankNamesDebit = bankNamesDebit;
	}

	public double getBankServiceRate() {
		return bankServiceRate;
	}

	public void setBankServiceRate(double bankServiceRate) {
		this.bankServiceRate = bankServiceRate;
	}

	public int getBizType() {
		return bizType;
	}

	public void setBizType(int bizType) {
		this.bizType = bizType;
	}

	public boolean isCAOpen() {
		return CAOpen;
	}

	public void setCAOpen(boolean CAOpen) {
		this.CAOpen = CAOpen;
	}

	public double getCaPayAmount() {
		return caPayAmount;
	}

	public void setCaPayAmount(double caPayAmount) {
		this.caPayAmount = caPayAmount;
	}

	public double getCaProCash() {
		return caProCash;
	}

	public void setCaProCash(double caProCash) {
		this.caProCash = caProCash;
	}

	public String getNotifyUrl() {
		return notifyUrl;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public int getPayViewControllerFlag() {
		return payViewControllerFlag;
	}

	public void setPayViewControllerFlag(int payViewControllerFlag) {
		this.payViewControllerFlag = payViewControllerFlag;
	}

	public double getRemainingAmount() {
		return remainingAmount;
	}

	public void setRemainingAmount(double remainingAmount) {
		this.remainingAmount = remainingAmount;
	}

	public boolean isSaveCardHistory() {
		return saveCardHistory;
	}

	public void setSaveCardHistory(boolean saveCardHistory) {
		this.saveCardHistory = saveCardHistory;
	}

	public double getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(double totalPrice) {
		this.totalPrice = totalPrice;
	}

	public String getTradeToken() {
		return tradeToken;
	}

	public void setTradeToken(String tradeToken) {
		this.tradeToken = tradeToken;
	}

	public boolean isHadGetMsgCode() {
		return hadGetMsgCode;
	}

	public void setHadGetMsgCode(boolean hadGetMsgCode) {
		this.hadGetMsgCode = hadGetMsgCode;
	}

	public boolean isRequestMsgCodeCAOpen() {
		return requestMsgCodeCAOpen;
	}

	public void setRequestMsgCodeCAOpen(boolean requestMsgCodeCAOpen) {
		this.requestMsgCodeCAOpen = requestMsgCodeCAOpen;
	}

	public String getStillNeddPayPriceStr() {
		return stillNeddPayPriceStr;
	}

	public void setStillNeddPayPriceStr(String stillNeddPayPriceStr) {
		this.stillNeddPayPriceStr = stillNeddPayPriceStr;
	}
}
