/*
 * Fills a price-unit label, using a fixed currency sign when no unit text is given.
 */
package com.velralio.payment.newbooking;

import android.widget.TextView;

import com.velralio.payment.utils.PaymentUtil;

public class NewBookingUtils {
	/**
	 * 货币单位
	 */
	public static void priceUnit(TextView priceTv, String content) {
		if (!PaymentUtil.isEmptyString(content)) {
			priceTv.setText(content);
		} else {
			priceTv.setText("\uffe5");
		}
	}
}
