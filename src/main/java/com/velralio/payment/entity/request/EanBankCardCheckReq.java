/*
 * Card-number check request with three public string fields for channel, number and code.
 */
package com.velralio.payment.entity.request;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * 信息收集：校验银行卡号
 */
public class EanBankCardCheckReq extends RequestOption {
	public String channelType;
	public String bankcardNo;
	public String cardCode;
}
