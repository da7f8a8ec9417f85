/*
 * Plain mutable holder for one sub-order's number, type, description, title and amount. It is
 * filled and read only through its getters and setters, with no checks or conversion, and each
 * field starts as null or zero until set.
 */
package com.dp.android.webapp.entity.pay;

public class WebAppSubOrderInfo {

	private String subOrderNo;

	private int subOrderType;

	private String subOrderDes;

	private String subOrderTitle;

	/**
	 * The amount is kept as text, so any numeric parsing or formatting is left to the caller.
	 */
	private String subOrderAmount;

	public String getSubOrderNo() {
		return subOrderNo;
	}

	public void setSubOrderNo(String subOrderNo) {
		this.subOrderNo = subOrderNo;
	}

	public int getSubOrderType() {
		return subOrderType;
	}

	public void setSubOrderType(int subOrderType) {
		this.subOrderType = subOrderType;
	}

	public String getSubOrderDes() {
		return subOrderDes;
	}

	public void setSubOrderDes(String subOrderDes) {
		this.subOrderDes = subOrderDes;
	}

	public String getSubOrderTitle() {
		return subOrderTitle;
	}

	public void setSubOrderTitle(String subOrderTitle) {
		this.subOrderTitle = subOrderTitle;
	}

	public String getSubOrderAmount() {
		return subOrderAmount;
	}

	public void setSubOrderAmount(String subOrderAmount) {
		this.subOrderAmount = subOrderAmount;
	}

}
