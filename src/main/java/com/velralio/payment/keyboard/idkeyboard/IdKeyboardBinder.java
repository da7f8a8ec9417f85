/*
 * Supplies the layout and key-definition resources that the KeyboardBinder base uses, and adds a
 * hook that lets the back key close the keyboard.
 */
package com.velralio.payment.keyboard.idkeyboard;

import android.app.Activity;

import com.velralio.android.payment.R;
import com.velralio.payment.keyboard.KeyboardBinder;

public class IdKeyboardBinder extends KeyboardBinder {
	
	public IdKeyboardBinder(Activity activity) {
		super(activity);
	}
	
	@Override
	protected int getKeyboardLayoutResId() {
		return R.layout.pm_payment_id_keyboard;
	}
	
	@Override
	protected int getKeyboardResId() {
		return R.xml.payment_keyboard_id;
	}
	
	/**
	 * Returns true after dismissing a showing keyboard, so the caller can treat the back press as
	 * handled; it returns false when the keyboard is not showing.
	 */
	public boolean intercepteBackKeyDown() {
		if (isShow){
			dismiss();
			return true;
		}
		return false;
	}

}
