/*
 * Serializable carrier of card-payment request parameters. It is passed between activities as an
 * intent extra and given to CreditCardPayUtil.requestPay. The fixed serialVersionUID keeps
 * compatible field changes readable.
 */
package com.velralio.payment.riskcontrol.rcitool;

import java.io.Serializable;
import com.velralio.payment.entity.RequestCreditCardInfo;

/**
 * 银行卡支付请求的参数
 */
public class PayCreditCardBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public String orderId;
	public double caAmount;
	public boolean isSeconedCashPay;
	public double pointAmount;
	public boolean pointOpen;
	public String notifyUrl;
	public String tradeToken;
	public int bizType;
	public RequestCreditCardInfo creditCardInfo;
	public double totalPrice;
	public boolean isOpenCA;
	public double caPayAmount;
	public double pointPayAmount;
	public int productId;
	public boolean isSaveCardHistory;
	public double cc_customer_service_amt;
}
