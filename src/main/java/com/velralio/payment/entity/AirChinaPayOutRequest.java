/*
 * Request options for a pay-out call. They hold a member card number and type, a trade number and
 * an SMS code as plain get/set pairs with no validation.
 */
package com.velralio.payment.entity;

import com.velralio.framework.netmid.request.RequestOption;

public class AirChinaPayOutRequest extends RequestOption{
	private String member_card_no;
	private String member_card_type;
	private String trade_no;
	/**
	 * Stays null until set, and nothing here checks its format or length.
	 */
	private String sms_code;
	public String getMember_card_no() {
		return member_card_no;
	}
	public void setMember_card_no(String member_card_no) {
		this.member_card_no = member_card_no;
	}
	public String getMember_card_type() {
		return member_card_type;
	}
	public void setMember_card_type(String member_card_type) {
		this.member_card_type = member_card_type;
	}
	public String getTrade_no() {
		return trade_no;
	}
	public void setTrade_no(String trade_no) {
		this.trade_no = trade_no;
	}
	public String getSms_code() {
		return sms_code;
	}
	public void setSms_code(String sms_code) {
		this.sms_code = sms_code;
	}
}
