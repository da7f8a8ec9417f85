/*
 * Bean of the user identity values handed along with a share: openid, unionId, session token,
 * nickname, avatar address, phone and level, all strings.
 */
package com.velralio.entity;

import java.io.Serializable;

/**
 * A WeChat user as handed to a web page.
 */
public class ShareData implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * openid and unionId are separate ids, each stored as given with no check between them.
	 */
	private String openid;
	private String sessionToken;
	private String unionId;
	private String nickName;
	private String imgUrl;
	private String phoneNO;
	/**
	 * userLevel is text, so a level such as 3 arrives as the string "3" and must be parsed before
	 * any comparison.
	 */
	private String userLevel;

	public String getOpenid() {
		return openid;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	public String getSessionToken() {
		return sessionToken;
	}

	public void setSessionToken(String sessionToken) {
		this.sessionToken = sessionToken;
	}

	public String getUnionId() {
		return unionId;
	}

	public void setUnionId(String unionId) {
		this.unionId = unionId;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getPhoneNO() {
		return phoneNO;
	}

	public void setPhoneNO(String phoneNO) {
		this.phoneNO = phoneNO;
	}

	public String getUserLevel() {
		return userLevel;
	}

	public void setUserLevel(String userLevel) {
		this.userLevel = userLevel;
	}
}
