/*
 * Guarantee card BIN check with card type and number as public strings.
 */
package com.velralio.payment.entity.request;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * 担保卡号（卡BIN）校验
 */
public class ValidBookingCardBinReq extends RequestOption {
	public String creditCardType;
	public String creditCardNo;
}
