package com.dp.android.inputvalidator;

import android.widget.TextView;

import java.util.regex.Pattern;

/**
 * Checks the text of an input field against a pattern; a screen hears when it passes.
 */
public class InputValidator {

	public interface OnValidateListener {
		void onValidateSucceed(InputValidator validator);
	}

	private final TextView field;
	private final Pattern pattern;

	public InputValidator(TextView field, String regex) {
		this.field = field;
		this.pattern = Pattern.compile(regex);
	}

	public TextView getField() {
		return field;
	}

	/**
	 * True when the field's whole text matches; the listener then hears of it.
	 */
	public boolean validate(OnValidateListener listener) {
		boolean ok = field != null && pattern.matcher(field.getText()).matches();
		if (ok && listener != null) {
			listener.onValidateSucceed(this);
		}
		return ok;
	}
}
