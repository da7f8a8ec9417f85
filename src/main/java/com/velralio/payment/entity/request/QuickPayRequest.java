/*
 * Quick-pay payment request combining cash account, fast card and points parts with order data and
 * a flag for saving card history.
 */
package com.velralio.payment.entity.request;

import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.payment.entity.CashAccount;
import com.velralio.payment.entity.PayFastCard;
import com.velralio.payment.entity.Point;

/**
 * 快捷支付
 */
public class QuickPayRequest extends RequestOption {
	public CashAccount ca;
	public PayFastCard fast;
	public Point point;
	public long cardNo;
	public String order_id;
	public int payment_product_id;
	public double total_amt;
	public String business_type;
	public String notify_url;
	public String trade_no;
	public boolean isSaveCardHistory;
	public String companyCode;
}
