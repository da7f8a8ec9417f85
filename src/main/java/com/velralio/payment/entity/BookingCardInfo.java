/*
 * A Serializable bean used for two kinds of entries, supported banks and saved cards. creditCardNo
 * and cardHolder stay null unless a setter fills them.
 */
package com.velralio.payment.entity;

import java.io.Serializable;

/**
 * 担保可用的银行卡：支持的银行（无卡号）或保存过的卡
 */
public class BookingCardInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String name;
	private String imgUrl;
	/**
	 * The number is stored as given, with no masking or formatting here.
	 */
	private String creditCardNo;
	private String cardHolder;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getCreditCardNo() {
		return creditCardNo;
	}

	public void setCreditCardNo(String creditCardNo) {
		this.creditCardNo = creditCardNo;
	}

	public String getCardHolder() {
		return cardHolder;
	}

	public void setCardHolder(String cardHolder) {
		this.cardHolder = cardHolder;
	}
}
