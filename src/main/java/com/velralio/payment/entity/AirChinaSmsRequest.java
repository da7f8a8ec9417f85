/*
 * Request options for an SMS request. They carry member card details, partner and business types,
 * order and trade identifiers, two amounts and a points count. Every accessor stores or returns
 * its field unchanged.
 */
package com.velralio.payment.entity;

import com.velralio.framework.netmid.request.RequestOption;

public class AirChinaSmsRequest extends RequestOption {
	private String memberCardNo;
	private String memberCardType;
	private String partnerType;// 合作伙伴类型
	private String businessType; // 业务类型
	private String orderId;
	private String tradeNo;
	/**
	 * Both amounts are doubles defaulting to 0.0, and the setters enforce no relation between
	 * totalAmt and amt.
	 */
	private double totalAmt;
	private double amt;
	/**
	 * Points default to 0 when not set, and negative values are stored as given.
	 */
	private int points;

	public String getMemberCardNo() {
		return memberCardNo;
	}

	public void setMemberCardNo(String memberCardNo) {
		this.memberCardNo = memberCardNo;
	}

	public String getMemberCardType() {
		return memberCardType;
	}

	public void setMemberCardType(String memberCardType) {
		this.memberCardType = memberCardType;
	}

	public String getPartnerType() {
		return partnerType;
	}

	public void setPartnerType(String partnerType) {
		this.partnerType = partnerType;
	}

	public String getBusinessType() {
		return businessType;
	}

	public void setBusinessType(String businessType) {
		this.businessType = businessType;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getTradeNo() {
		return tradeNo;
	}

	public void setTradeNo(String tradeNo) {
		this.tradeNo = tradeNo;
	}

	public double getTotalAmt() {
		return totalAmt;
	}

	public void setTotalAmt(double totalAmt) {
		this.totalAmt = totalAmt;
	}

	public double getAmt() {
		return amt;
	}

	public void setAmt(double amt) {
		this.amt = amt;
	}

	public int getPoints() {
		return points;
	}

	public void setPoints(int points) {
		this.points = points;
	}

}
