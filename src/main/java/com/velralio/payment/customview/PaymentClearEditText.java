/*
 * An EditText that shows a clear icon at its right edge only while it is focused and not empty,
 * and empties itself when that area is tapped. Text changes and focus changes both recompute
 * visibility through setClearIconVisible. The touch handler acts only while that icon is present.
 */
package com.velralio.payment.customview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 右侧带清除图标的输入框：有内容且获得焦点时显示图标，点击图标清空内容
 */
public class PaymentClearEditText extends EditText {

	/**
	 * One drawable is created per view and reused each time the icon is shown.
	 */
	private Drawable clearDrawable;

	public PaymentClearEditText(Context context) {
		this(context, null);
	}

	public PaymentClearEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public PaymentClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		clearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
		// setCompoundDrawables draws with preset bounds, so these bounds, half the intrinsic width
		// and height, set the icon size.
		clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth() / 2, clearDrawable.getIntrinsicHeight() / 2);
		// The icon starts hidden until text and focus show it.
		setClearIconVisible(false);
		addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Focus is checked too, because the text can change while the field is not
				// focused.
				setClearIconVisible(hasFocus() && s.length() > 0);
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		setClearIconVisible(focused && length() > 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Index 2 is the right drawable. A touch is handled only while the icon is shown and the
		// finger lifts inside the right padding, which contains the icon.
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
				&& event.getX() > getWidth() - getTotalPaddingRight()) {
			// Clearing fires the watcher, which hides the icon as the length drops to zero, and
			// returning true consumes the event.
			setText("");
			return true;
		}
		return super.onTouchEvent(event);
	}

	public void setClearIconVisible(boolean visible) {
		Drawable[] drawables = getCompoundDrawables();
		// The left, top and bottom drawables are kept, and only the right slot changes.
		setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
	}
}
