/*
 * A Serializable holder for one tip string, stored and returned exactly as given.
 */
package com.velralio.payment.entity;

import java.io.Serializable;

/**
 * 担保页的提示
 */
public class BookingTipInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String tip;

	public String getTip() {
		return tip;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}
}
