/*
 * Regroups typed text with a space after every groupSize characters, then tells the optional
 * EditTextInputContent that the content changed.
 */
package com.velralio.payment.customview;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 数字输入每 groupSize 位插入一个空格，如卡号 "6222 0212 3456"；内容变化后通知 EditTextInputContent
 */
public class NumSpaceTextWatcher implements TextWatcher {

	public interface EditTextInputContent {
		void input();
	}

	private EditText editText;
	/**
	 * This must be positive, because zero makes the modulo below throw as soon as a character is
	 * entered.
	 */
	private int groupSize;
	private EditTextInputContent inputContent;
	private boolean formatting;

	public NumSpaceTextWatcher(EditText editText, int groupSize, EditTextInputContent inputContent) {
		this.editText = editText;
		this.groupSize = groupSize;
		this.inputContent = inputContent;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (formatting) {
			return;
		}
		// Only spaces are removed, so any other characters are kept and grouped as well.
		String digits = s.toString().replace(" ", "");
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < digits.length(); i++) {
			// With groupSize 4, "62220212345" becomes "6222 0212 345".
			if (i > 0 && i % groupSize == 0) {
				sb.append(' ');
			}
			sb.append(digits.charAt(i));
		}
		if (!sb.toString().equals(s.toString())) {
			// The s.replace call runs this method again, and the flag makes that nested call
			// return at once.
			formatting = true;
			s.replace(0, s.length(), sb.toString());
			editText.setSelection(s.length());
			formatting = false;
		}
		// This runs once for each edit, but not for the watcher's own rewrite.
		if (inputContent != null) {
			inputContent.input();
		}
	}
}
