/*
 * Pairs a reservation-day value with its price, both kept as strings.
 */
package com.velralio.android.youfang.entity.response;

import java.io.Serializable;

@SuppressWarnings("serial")
public class ReserveDaysPriceItem implements Serializable {
	/**
	 * 预订天数
	 */
	public String reserveDay;
	/**
	 * 预订天数 - 价格
	 */
	public String price;
}
