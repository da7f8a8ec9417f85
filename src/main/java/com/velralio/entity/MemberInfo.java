/*
 * Bean of a member's contact and account values, email, avatar, mobile, user and real name, card
 * number and session token, each a string held unchanged between setter and getter.
 */
package com.velralio.entity;

import java.io.Serializable;

/**
 * The member handed to a web page.
 */
public class MemberInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String email;
	private String headImg;
	private String mobile;
	private String userName;
	private String trueName;
	/**
	 * The card number is text here, while HotelSearchParam keeps CardNo as a long, so moving it
	 * from one to the other needs a parse.
	 */
	private String cardNo;
	/**
	 * The session token is kept as a plain string beside the profile values.
	 */
	private String sessionToken;

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getHeadImg() {
		return headImg;
	}

	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getTrueName() {
		return trueName;
	}

	public void setTrueName(String trueName) {
		this.trueName = trueName;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getSessionToken() {
		return sessionToken;
	}

	public void setSessionToken(String sessionToken) {
		this.sessionToken = sessionToken;
	}
}
