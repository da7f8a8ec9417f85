/*
 * A clearable input that adds a space after every four characters.
 */
package com.velralio.payment.customview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 银行卡号输入框：每4位自动加空格
 */
public class PaymentBankCardClearEditText extends PaymentClearEditText {

	public PaymentBankCardClearEditText(Context context) {
		this(context, null);
	}

	public PaymentBankCardClearEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		// A null callback is passed, so grouping happens without any change notification.
		addTextChangedListener(new NumSpaceTextWatcher(this, 4, null));
	}
}
