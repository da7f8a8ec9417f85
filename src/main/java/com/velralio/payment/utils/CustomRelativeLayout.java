/*
 * Builds its EditText and clear ImageView in code inside a RelativeLayout, with the button on the
 * right and the input filling the space to its left. Focus changes and each text change both run
 * onEditTextFocusChange, which shows the button only while the input is focused and non-empty.
 * Tapping the button empties the input, which in turn hides the button.
 */
package com.velralio.payment.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * 带清除按钮的单行输入框：输入框获得焦点且有内容时显示清除按钮。
 */
public class CustomRelativeLayout extends RelativeLayout {

	private EditText editText;
	private ImageView clearButton;

	public CustomRelativeLayout(Context context) {
		this(context, null);
	}

	public CustomRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		editText = new EditText(context);
		// Generated ids keep these views apart from ids in the inflated layout.
		editText.setId(View.generateViewId());
		editText.setSingleLine();
		editText.setBackgroundColor(0);
		// android:hint is read from XML by hand because the inner EditText is created without this
		// layout's attributes.
		if (attrs != null) {
			CharSequence hint = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "hint");
			int hintRes = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "hint", 0);
			// The resource id is checked first because, for a @string reference, getAttributeValue
			// yields the reference text rather than the string.
			if (hintRes != 0) {
				editText.setHint(hintRes);
			} else if (hint != null) {
				editText.setHint(hint);
			}
		}
		clearButton = new ImageView(context);
		clearButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
		clearButton.setVisibility(View.GONE);
		clearButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				editText.setText("");
			}
		});
		// The button is given its id and added first, because the edit's LEFT_OF rule needs that
		// id.
		LayoutParams clearParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		clearParams.addRule(ALIGN_PARENT_RIGHT);
		clearParams.addRule(CENTER_VERTICAL);
		clearButton.setId(View.generateViewId());
		addView(clearButton, clearParams);
		LayoutParams editParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		editParams.addRule(LEFT_OF, clearButton.getId());
		addView(editText, editParams);
		editText.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				onEditTextFocusChange(v, hasFocus);
			}
		});
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Re-evaluated after every change, so typing shows the button and clearing hides
				// it.
				onEditTextFocusChange(editText, editText.hasFocus());
			}
		});
	}

	public EditText getEditText() {
		return editText;
	}

	/**
	 * 去掉首尾空白的输入内容
	 */
	public String getText() {
		return editText.getText().toString().trim();
	}

	public void setHint(int resId) {
		editText.setHint(resId);
	}

	public void setHint(String hint) {
		editText.setHint(hint);
	}

	/**
	 * 给内部输入框指定id，便于按id查找
	 */
	public void setEditTextID(int id) {
		// Replacing it affects no layout rule, since only the button's id is referenced.
		editText.setId(id);
	}

	/**
	 * 替换了输入框的焦点监听的页面要在自己的监听里调用此方法，以维护清除按钮
	 */
	public void onEditTextFocusChange(View v, boolean hasFocus) {
		clearButton.setVisibility(hasFocus && editText.getText().length() > 0 ? View.VISIBLE : View.GONE);
	}

	@Override
	public boolean requestFocus(int direction, android.graphics.Rect previouslyFocusedRect) {
		// Focus requests on the layout go straight to the inner input.
		return editText.requestFocus(direction, previouslyFocusedRect);
	}
}
