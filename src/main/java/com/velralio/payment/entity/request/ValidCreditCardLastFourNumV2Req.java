/*
 * Request with public fields for the saved card id, business type, member card and two card number
 * parts.
 */
package com.velralio.payment.entity.request;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * 历史信用卡校验卡号后四位
 */
public class ValidCreditCardLastFourNumV2Req extends RequestOption {
	public int creditCardHistoryId;
	public String businessType;
	public String memberCardNo;
	public String firstTwelveNum;
	public String lastFourNum;
	public String cardType;
	public String creditCardTypeId;
}
