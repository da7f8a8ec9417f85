/*
 * Serializable point settings. ratio is a boxed Integer, so unboxing a null ratio throws. With a
 * ratio of 100, 500 points cover 5 yuan.
 */
package com.velralio.payment.entity;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 订单的积分抵扣配置
 */
public class OrderPointConfigResponse implements Serializable {
	/**
	 * A fixed version id keeps serialized copies readable.
	 */
	private static final long serialVersionUID = 1L;
	/** 多少积分抵扣1元 */
	public Integer ratio;
	/** 订单剩余金额不低于此值才可抵扣 */
	public Integer order_deduct_lower_limit = 0;
	/** 会员积分可抵扣的金额 */
	public BigDecimal deduct_amount;
}
