/*
 * Adds a clear icon in the right drawable slot of a text field. The icon shows only while
 * `focused` is true and the field holds text. Releasing a touch over the right padding empties the
 * field. The view is its own TextWatcher: it refreshes the icon after each edit and forwards all
 * three callbacks to an optional TextWatcherListener.
 */
package com.velralio.android.specialhouse.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.velralio.android.youfang.R;

public class ClearableEditText extends EditText implements
		TextWatcher {
	private Drawable clearIcon;
	private Context context;
	private TextWatcherListener textWatcherListener;
	/**
	 * Receives listeners passed to setOnFocusChangeListener once the internal handler is
	 * installed, instead of installing them on the view.
	 */
	View.OnFocusChangeListener userFocusListener;
	private View.OnFocusChangeListener focusListener;
	/**
	 * Starts false, so the icon stays hidden until this flag is set true.
	 */
	boolean focused = false;

	public ClearableEditText(Context context) {
		super(context);
		initView(context, null);
	}

	public ClearableEditText(Context context, AttributeSet attr) {
		super(context, attr);
		initView(context, attr);
	}

	public ClearableEditText(Context context, AttributeSet attr, int id) {
		super(context, attr, id);
		initView(context, attr);
	}

	public TextWatcherListener getTextWatcherListener() {
		return textWatcherListener;
	}

	public void setTextWatcherListener(
			final TextWatcherListener textWatcherListener) {
		this.textWatcherListener = textWatcherListener;
	}

	public interface TextWatcherListener {
		public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after);

		public void onTextChanged(CharSequence s, int start, int before,
                                  int count);

		public void afterTextChanged(Editable s);
	}

	private void initView(Context context, AttributeSet attr) {
		this.context = context;
		// Index 2 is the right-side compound drawable, so an icon given in the layout takes
		// priority over the default grey one.
		clearIcon = getCompoundDrawables()[2];
		if (clearIcon == null) {
			clearIcon = getResources().getDrawable(
					R.drawable.icon_clear_grey);
		}
		updateClearIcon(focused, getText().length() > 0);
		focusListener = new FocusChangeHandler(this);
		// Goes to the superclass directly, because focusListener is already set here and the
		// override below would only store the handler in userFocusListener.
		super.setOnFocusChangeListener(focusListener);
		addTextChangedListener(this);
	}

	private void updateClearIcon(boolean focused, boolean notEmpty) {
		if (clearIcon != null) {
			setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawables()[0],
					getCompoundDrawables()[1], focused && notEmpty ? clearIcon
							: null, getCompoundDrawables()[3]);
		}
	}

	@Override
	public void setOnFocusChangeListener(
			final android.view.View.OnFocusChangeListener l) {
		// While focusListener is still null, including calls made during the superclass
		// constructor, the listener is installed normally.
		if (focusListener == null)
			super.setOnFocusChangeListener(l);
		else
			userFocusListener = l;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			if (clearIcon != null) {
				int x = (int) event.getX();
				int y = (int) event.getY();
				// The hit area lies between the width minus the total right padding (which
				// includes the right drawable) and the right edge. For example, with width 400 and
				// padding 60, a release at x 350 clears the text. The event still reaches the
				// superclass afterwards.
				if (getText().length() > 0 && x < getWidth()
						&& x > getWidth() - getTotalPaddingRight() && y > 0
						&& y < getHeight()) {
					setText("");
					updateClearIcon(focused, getText().length() > 0);
				}
			}
			break;

		default:
			break;
		}

		return super.onTouchEvent(event);
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Runs after every edit, including the setText call from the touch handler, so the icon
		// hides as soon as the text is empty.
		updateClearIcon(focused, getText().length() > 0);
		if (textWatcherListener != null) {
			textWatcherListener.afterTextChanged(s);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		if (textWatcherListener != null) {
			textWatcherListener
					.beforeTextChanged(s, start, count, after);
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (textWatcherListener != null) {
			textWatcherListener.onTextChanged(s, start, before, count);
		}
	}
}
