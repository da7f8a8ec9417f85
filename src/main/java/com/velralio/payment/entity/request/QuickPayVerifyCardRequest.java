/*
 * Quick-pay card check; the user card number is a string here, while the card history id is a
 * long.
 */
package com.velralio.payment.entity.request;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * 快捷支付校验银行卡
 */
public class QuickPayVerifyCardRequest extends RequestOption {
	public int creditCardCategory;
	public String creditCardNo;
	public String verifyCode;
	public int bankCardType;
	public int businessType;
	public String elongCardNo;
	public int cardHistoryType;
	public long cardHistoryId;
}
