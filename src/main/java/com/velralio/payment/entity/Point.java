/*
 * Points deduction amount, zero by default, with its member card number.
 */
package com.velralio.payment.entity;

import java.io.Serializable;

/**
 * 积分抵扣
 */
public class Point implements Serializable {
	private static final long serialVersionUID = 1L;
	public Double point_amt = 0d;
	public long point_member_card_no;
}
