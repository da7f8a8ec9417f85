/*
 * Order request for third-party, cash-account and points payment; each payment part is a separate
 * object, and amounts are doubles.
 */
package com.velralio.payment.entity.request;

import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.payment.entity.CashAccount;
import com.velralio.payment.entity.DebitCard;
import com.velralio.payment.entity.Point;
import com.velralio.payment.entity.SubOrderDetail;
import java.util.List;

/**
 * 第三方支付、现金账户、积分支付下单
 */
public class PayRequest extends RequestOption {
	public CashAccount ca;
	public DebitCard dc;
	public Point point;
	public long cardNo;
	public String order_id;
	public int payment_product_id;
	public double total_amt;
	public String business_type;
	public String notify_url;
	public String trade_no;
	public String companyCode;
	public int orderType;
	/**
	 * List of sub-order details; it stays null unless the caller assigns it.
	 */
	public List<SubOrderDetail> subOrders;
}
