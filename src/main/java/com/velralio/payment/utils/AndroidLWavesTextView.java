/*
 * A plain TextView subclass with the three standard view constructors, so it can be built in code
 * or inflated from XML, which uses the two-argument one.
 */
package com.velralio.payment.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 收银台底部的确认按钮
 */
public class AndroidLWavesTextView extends TextView {

	public AndroidLWavesTextView(Context context) {
		super(context);
	}

	public AndroidLWavesTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AndroidLWavesTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
