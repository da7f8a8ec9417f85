/*
 * Adds an input filter to an EditText that strips ideographs in the range U+4E00 to U+9FA5 from
 * typed or pasted text, placing it after the field's existing filters.
 */
package com.dp.android.ui;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.util.regex.Pattern;

public class UIUtils {

	private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");

	/**
	 * Keeps Chinese characters out of the field (an account, password or code field), keeping
	 * its other filters.
	 */
	public static void treatEditTextInputChinese(EditText editText) {
		if (editText == null) {
			return;
		}
		InputFilter noChinese = new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
					int dstart, int dend) {
				String text = source.subSequence(start, end).toString();
				String kept = CHINESE.matcher(text).replaceAll("");
				// Null tells Android to accept the input unchanged. Otherwise only the stripped
				// text goes in: "ab中c" becomes "abc".
				return kept.length() == text.length() ? null : kept;
			}
		};
		InputFilter[] old = editText.getFilters();
		// The existing filters are copied and still run first; the new filter goes last.
		InputFilter[] filters = new InputFilter[old.length + 1];
		System.arraycopy(old, 0, filters, 0, old.length);
		filters[old.length] = noChinese;
		editText.setFilters(filters);
	}
}
