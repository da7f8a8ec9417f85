/*
 * Holds what a login hands back: a session token, a card number and a ticket. fastjson reads and
 * writes each one under the key its annotation names, such as "session_token" for the snake-case
 * field.
 */
package com.velralio.entity;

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
public class LoginData implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private String session_token;
	private String cardno;
	/**
	 * The ticket is not in the body shown above, but it is mapped the same way, under "ticket". It
	 * stays null when a reply leaves it out.
	 */
	private String ticket;
	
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
	
	@JSONField(name = "ticket")
	public String getTicket() {
		return ticket;
	}
	@JSONField(name = "ticket")
	public void setTicket(String ticket) {
		this.ticket = ticket;
	}

}
