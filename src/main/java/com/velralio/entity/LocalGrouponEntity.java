/*
 * Bean of one group-buy product: its ids, name and title, price and delivery fee, purchase limit,
 * payment and invoice codes, sale dates, and a contact phone and address. Each getter returns the
 * value its setter stored, with no checks.
 */
package com.velralio.entity;

import java.io.Serializable;

/**
 * A group-buy product opened from a web page.
 */
public class LocalGrouponEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Dates are kept as text in whatever format they arrive; nothing here parses or compares them,
	 * so endSaleDate is not checked against usableDate.
	 */
	private String usableDate;
	private String qiandianUrl;
	private String title;
	/**
	 * Ids are ints that read 0 when never set, so a 0 cannot be told apart from a missing id here.
	 */
	private int grouponId;
	private int prodId;
	private String prodName;
	/**
	 * Payment type and invoice mode are int codes stored as given, with no range check.
	 */
	private int payType;
	/**
	 * Price and delivery fee are doubles that read 0.0 until set; nothing here adds them together.
	 */
	private double salePrice;
	/**
	 * The purchase limit is an int with no check, and 0 is also its unset value.
	 */
	private int byLimit;
	private double expressFee;
	private int invoiceMode;
	private String endSaleDate;
	private String telNo;
	private String address;

	public String getUsableDate() {
		return usableDate;
	}

	public void setUsableDate(String usableDate) {
		this.usableDate = usableDate;
	}

	public String getQiandianUrl() {
		return qiandianUrl;
	}

	public void setQiandianUrl(String qiandianUrl) {
		this.qiandianUrl = qiandianUrl;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getGrouponId() {
		return grouponId;
	}

	public void setGrouponId(int grouponId) {
		this.grouponId = grouponId;
	}

	public int getProdId() {
		return prodId;
	}

	public void setProdId(int prodId) {
		this.prodId = prodId;
	}

	public String getProdName() {
		return prodName;
	}

	public void setProdName(String prodName) {
		this.prodName = prodName;
	}

	public int getPayType() {
		return payType;
	}

	public void setPayType(int payType) {
		this.payType = payType;
	}

	public double getSalePrice() {
		return salePrice;
	}

	public void setSalePrice(double salePrice) {
		this.salePrice = salePrice;
	}

	public int getByLimit() {
		return byLimit;
	}

	public void setByLimit(int byLimit) {
		this.byLimit = byLimit;
	}

	public double getExpressFee() {
		return expressFee;
	}

	public void setExpressFee(double expressFee) {
		this.expressFee = expressFee;
	}

	public int getInvoiceMode() {
		return invoiceMode;
	}

	public void setInvoiceMode(int invoiceMode) {
		this.invoiceMode = invoiceMode;
	}

	public String getEndSaleDate() {
		return endSaleDate;
	}

	public void setEndSaleDate(String endSaleDate) {
		this.endSaleDate = endSaleDate;
	}

	public String getTelNo() {
		return telNo;
	}

	public void setTelNo(String telNo) {
		this.telNo = telNo;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
