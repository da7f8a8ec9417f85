/*
 * A request option for paying by card. It extends the framework RequestOption and adds the order
 * id, product id, total, business type, notify address and trade number, plus optional
 * cash-account, point and card parts. Values are stored through plain setters with no checks.
 */
package com.velralio.payment.entity;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * 银行卡支付下单
 */
public class PayReqEntity extends RequestOption {
	/**
	 * The only public field, set directly because it has no accessor.
	 */
	public Point point;
	private CashAccount ca;
	private PayCreditCard cc;
	/**
	 * A long card number kept beside the nested card part; the two are set independently.
	 */
	private long cardNo;
	private String order_id;
	private int payment_product_id;
	/**
	 * This is a double, so the total is subject to binary rounding.
	 */
	private double total_amt;
	private String business_type;
	private String notify_url;
	private String trade_no;
	private boolean isSaveCardHistory;

	public CashAccount getCa() {
		return ca;
	}

	public void setCa(CashAccount ca) {
		this.ca = ca;
	}

	public PayCreditCard getCc() {
		return cc;
	}

	public void setCc(PayCreditCard cc) {
		this.cc = cc;
	}

	public long getCardNo() {
		return cardNo;
	}

	public void setCardNo(long cardNo) {
		this.cardNo = cardNo;
	}

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public int getPayment_product_id() {
		return payment_product_id;
	}

	public void setPayment_product_id(int payment_product_id) {
		this.payment_product_id = payment_product_id;
	}

	public double getTotal_amt() {
		return total_amt;
	}

	public void setTotal_amt(double total_amt) {
		this.total_amt = total_amt;
	}

	public String getBusiness_type() {
		return business_type;
	}

	public void setBusiness_type(String business_type) {
		this.business_type = business_type;
	}

	public String getNotify_url() {
		return notify_url;
	}

	public void setNotify_url(String notify_url) {
		this.notify_url = notify_url;
	}

	public String getTrade_no() {
		return trade_no;
	}

	public void setTrade_no(String trade_no) {
		this.trade_no = trade_no;
	}

	/**
	 * These are the bean accessors for a boolean named isSaveCardHistory, which is why the prefix
	 * is doubled.
	 */
	public boolean isIsSaveCardHistory() {
		return isSaveCardHistory;
	}

	public void setIsSaveCardHistory(boolean isSaveCardHistory) {
		this.isSaveCardHistory = isSaveCardHistory;
	}
}
