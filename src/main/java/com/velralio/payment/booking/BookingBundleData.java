/*
 * Holds the order fields for a payment page, read from the Intent that started it. The constructor
 * only stores the Intent, so getBookingBundleData must be called to copy the extras into the
 * fields. Until then, every getter returns null, zero or false. tradeNo and bizType are never read
 * from the Intent and can only be set through their setters.
 */
package com.velralio.payment.booking;

import android.content.Intent;

import java.io.Serializable;

/**
 * 订单数据Model模型
 * 
 * 
 */
public class BookingBundleData implements Serializable {

	/**
	 * The Intent is kept so that getBookingBundleData can read its extras later. A null Intent
	 * leaves every field at its default.
	 */
	private Intent intent;

	private String orderId;
	private String prodDescription;// 订单描述
	private double totalPrice;// 订单总金额
	private String notifyUrl;
	private String tradeNo;

	private int bizType;

	private boolean canback;

	private String descTitleStr;// 通用descTitle标题str
	private String descSubheadStr;// 通用descSubhead子标题str
	private String descInfoStr;// 通用酒店地址

	private String footInfoDesc;

	public BookingBundleData(Intent intent) {
		this.intent = intent;
	}

	/**
	 * This method returns nothing and fills the fields from extras instead. A missing string extra
	 * comes back as null, a missing totalPrice as 0, and a missing isCanback as false.
	 */
	public void getBookingBundleData() {
		if (intent != null) {
			orderId = intent.getStringExtra("orderId");
			prodDescription = intent
					.getStringExtra("prodDescription");
			totalPrice = intent.getDoubleExtra("totalPrice", 0);
			notifyUrl = intent.getStringExtra("notifyUrl");
			// The extra key is isCanback while the field is canback.
			canback = intent.getBooleanExtra("isCanback", false);
			descTitleStr = intent.getStringExtra("descTitle");
			descSubheadStr = intent.getStringExtra("descSubhead");
			descInfoStr = intent.getStringExtra("descInfo");
			// footInfoDesc reads the key footInfo2 and has a getter but no setter, so this call is
			// its only source.
			footInfoDesc = intent.getStringExtra("footInfo2");

		}
	}
	
	public void setBizType(int bizType){
		this.bizType = bizType;
	}
	
	public int getBizType() {
		return bizType;
	}
	
	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getProdDescription() {
		return prodDescription;
	}

	public void setProdDescription(String prodDescription) {
		this.prodDescription = prodDescription;
	}

	public double getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(double totalPrice) {
		this.totalPrice = totalPrice;
	}

	public String getNotifyUrl() {
		return notifyUrl;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	public boolean isCanback() {
		return canback;
	}

	public void setCanback(boolean canback) {
		this.canback = canback;
	}

	public String getDescTitleStr() {
		return descTitleStr;
	}

	public void setDescTitleStr(String descTitleStr) {
		this.descTitleStr = descTitleStr;
	}

	public String getDescSubheadStr() {
		return descSubheadStr;
	}

	public void setDescSubheadStr(String descSubheadStr) {
		this.descSubheadStr = descSubheadStr;
	}

	public String getDescInfoStr() {
		return descInfoStr;
	}

	public void setDescInfoStr(String descInfoStr) {
		this.descInfoStr = descInfoStr;
	}

	public String getFootInfoDesc() {
		return footInfoDesc;
	}

	public String getTradeNo() {
		return tradeNo;
	}

	public void setTradeNo(String tradeNo) {
		this.tradeNo = tradeNo;
	}
}
