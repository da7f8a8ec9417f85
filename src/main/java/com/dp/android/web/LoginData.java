/*
 * Holds the session_token and cardno strings of a login reply, and fastjson fills and reads them
 * through the annotated accessors.
 */
package com.dp.android.web;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 调用 navAutoLogin返回的数据结构
 * 
 *        body: {
 *              "session_token": "",
 *              "cardno": ""
 *            },
 */
class LoginData implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/**
	 * Both fields stay null when their key is absent from the parsed JSON, because Java leaves
	 * uninitialised reference fields at null.
	 */
	private String session_token;
	private String cardno;
	
	@JSONField(name = "session_token")
	public String getSession_token() {
		return session_token;
	}
	@JSONField(name = "session_token")
	public void setSession_token(String session_token) {
		this.session_token = session_token;
	}
	@JSONField(name = "cardno")
	public String getCardno() {
		return cardno;
	}
	@JSONField(name = "cardno")
	public void setCardno(String cardno) {
		this.cardno = cardno;
	}
	
}
