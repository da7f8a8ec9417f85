/*
 * Request for an order's payment methods; the amount is a BigDecimal, which keeps decimal values
 * exact, while ids and flags are plain ints.
 */
package com.velralio.payment.entity.request;

import com.velralio.framework.netmid.request.RequestOption;
import java.math.BigDecimal;

/**
 * 按订单获取支持的支付方式
 */
public class GetPayProdsByOrderIdV2Req extends RequestOption {
	public int bizType;
	public int language;
	public String orderId;
	public BigDecimal orderAmount;
	public String tradeToken;
	public int channelType;
	public int orderType;
	public long cardNo;
}
