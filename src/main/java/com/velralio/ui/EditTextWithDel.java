/*
 * An EditText that shows a clear icon in the right compound drawable slot while it is focused and
 * holds text. init loads and sizes the icon and adds a TextWatcher. updateDel then runs after each
 * text change and focus change to add or drop the icon, keeping the other three drawables.
 * onTouchEvent empties the field when a release lands on the icon.
 */
package com.velralio.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * An input field with a clear mark at its end while it has focus and text; a tap on the mark
 * empties the field.
 */
public class EditTextWithDel extends EditText {

	private Drawable delDrawable;

	public EditTextWithDel(Context context) {
		super(context);
		init();
	}

	public EditTextWithDel(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public EditTextWithDel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// The icon is a square whose side is 1.2 times the text size, so 40px text gives a 48px
		// icon. The bounds must be set because setCompoundDrawables draws with the drawable's own
		// bounds.
		delDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
		int size = (int) (getTextSize() * 1.2f);
		delDrawable.setBounds(0, 0, size, size);
		addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				updateDel();
			}
		});
		updateDel();
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		updateDel();
	}

	private void updateDel() {
		if (delDrawable == null) {
			return;
		}
		Drawable[] d = getCompoundDrawables();
		boolean show = isFocused() && length() > 0;
		// Only the right slot changes; the left, top and bottom drawables are passed back as they
		// were.
		setCompoundDrawables(d[0], d[1], show ? delDrawable : null, d[3]);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A release counts as a tap on the icon when the icon is shown and x falls within the
		// right total padding, which covers the icon and its padding. With width 500 and right
		// padding 60, any x above 440 qualifies. setText("") fires afterTextChanged, which hides
		// the icon, and returning true consumes the event.
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
				&& event.getX() > getWidth() - getTotalPaddingRight()) {
			setText("");
			return true;
		}
		return super.onTouchEvent(event);
	}
}
