/*
 * Binds KeyboardBinder to the digit layout and key definitions, and lets the host activity close
 * the keyboard on back.
 */
package com.velralio.payment.keyboard.numberkeyboard;

import android.app.Activity;

import com.velralio.android.payment.R;
import com.velralio.payment.keyboard.KeyboardBinder;

/**
 * 数字键盘
 */
public class NumberKeyboardBinder extends KeyboardBinder {

	public NumberKeyboardBinder(Activity activity) {
		super(activity);
	}

	@Override
	protected int getKeyboardLayoutResId() {
		return R.layout.pm_payment_id_keyboard;
	}

	@Override
	protected int getKeyboardResId() {
		return R.xml.payment_keyboard_number;
	}

	/**
	 * Returns true after closing an open keyboard, so the caller should treat the back press as
	 * consumed; false leaves back handling to the caller.
	 */
	public boolean intercepteBackKeyDown() {
		if (isShow) {
			dismiss();
			return true;
		}
		return false;
	}
}
