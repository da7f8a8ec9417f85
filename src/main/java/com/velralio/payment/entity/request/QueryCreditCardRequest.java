/*
 * Saved-card query; here the user card number is a string, not a long.
 */
package com.velralio.payment.entity.request;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * 查询保存的信用卡
 */
public class QueryCreditCardRequest extends RequestOption {
	public String cardNo;
	public int channelId;
}
