/*
 * Holds one order log entry: the operator, the time and the details of an action on an order.
 */
package com.velralio.android.specialhouse.entity.response;

public class OrderListLogVo {

	/**
	 * 操作时间
	 */
	public String opTime;
	/**
	 * 操作人
	 */
	public String operator;
	
	/**
	 * 操作详情
	 */
	public String opdetail;
	
	/**
	 * 订单ID
	 */
	public String orderId;
}
