/*
 * Quick-pay SMS code request; it carries the order and amount, the product codes, the card and
 * holder details and the device, all as public fields.
 */
package com.velralio.payment.entity.request;

import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.payment.entity.Device;

/**
 * 快捷支付获取短信验证码
 */
public class QuickPayGetMsgRequest extends RequestOption {
	public String companyCode;
	public String businessType;
	public String tradeNo;
	public String orderId;
	public double amt;
	public String productCode;
	public String productSubCode;
	public long elongCardNo;
	public long cardHistoryId;
	public int bankCardType;
	public String bankCardNo;
	public String cardHolder;
	public String expireDate;
	public String phoneNumber;
	public String verifyCode;
	public int idType;
	public String idNo;
	public Device device;
	public String channelType;
}
