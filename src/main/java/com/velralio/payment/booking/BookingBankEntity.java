/*
 * Serializable so BookingCardCollectActivity can receive it as an Intent extra.
 */
package com.velralio.payment.booking;

import java.io.Serializable;

/**
 * 担保支持的银行
 */
public class BookingBankEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	public String bankCardName;
	public String creditCardType;
	public int bankIconDrawableRes;
}
