/*
 * Before each draw, shrinks the text one sp at a time from its starting size until it fits the
 * view width or reaches 15 sp. At 15 sp or less it switches to a single line.
 */
package com.velralio.android.youfang.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class AutoAdjustTextView extends TextView {

	private float originalTextSize;

	public AutoAdjustTextView(Context context, AttributeSet attrs){
		super(context, attrs);
		originalTextSize = getTextSize();
		float sp = context.getResources().getDisplayMetrics().scaledDensity;
		// Stored in sp, the default unit of setTextSize.
		originalTextSize = originalTextSize / sp;
	}

	@Override
	public void onDraw(Canvas canvas) {
		float fontsize = fitTextSize(canvas);
		if(fontsize <= 15){
			this.setSingleLine();
		}
		setTextSize(fontsize);
		super.onDraw(canvas);
	}

	public float fitTextSize(Canvas canvas){
		int width = this.getWidth();
		float textSize = originalTextSize;
		if (getText() == null) {
			return textSize;
		}
		String text = getText().toString();
		if(TextUtils.isEmpty(text)){
			return textSize;
		}
		int size = (int)textSize;
		Paint paint = new Paint();
		float sp = getResources().getDisplayMetrics().scaledDensity;
		paint.setTextSize(size * sp);
		// The loop exits at 15 without measuring it. An 18 sp text too wide at 18, 17 and 16 ends
		// at 15.
		while(paint.measureText(text) > width && --size > 15){
			paint.setTextSize(size * sp);
		}
		textSize = size ;
		return textSize;
	}
}
