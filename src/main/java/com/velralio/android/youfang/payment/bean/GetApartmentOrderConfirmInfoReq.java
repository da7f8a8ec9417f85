/*
 * Order confirmation info request: an int order id, booleans for instant, vouch and prepay, and
 * int codes for pay status and authorization type.
 */
package com.velralio.android.youfang.payment.bean;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * No constructor here sets an endpoint.
 */
public class GetApartmentOrderConfirmInfoReq extends RequestOption {
	/**
	 * 订单ID
	 */
	public int OrderId;
	/**
	 * 是否是上门订单：true上门，false上门
	 */
	public boolean IsInstant;
	/**
	 * 是否是预付：true担保，false预付
	 */
	public boolean IsVouch;
	/**
	 * 支付状态 0：已提交；1：待支付
	 */
	public int PayStatus;
	/**
	 * 授权码类型 0：自付；1在线；2协付
	 */
	public int AuthorizeType;

	/**
	 * 是否首次支付预付款：true预付，false尾款
	 */
	public boolean IsPrePay;
}
