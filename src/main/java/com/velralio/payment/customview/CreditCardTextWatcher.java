/*
 * Formats an expiry field as "MM/YY" while the user types. Once four digits give a month from 1 to
 * 12, it passes the month, full year and text to the listener. afterTextChanged does all the work,
 * and the formatting flag stops the watcher's own rewrite from running it again.
 */
package com.velralio.payment.customview;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.Calendar;

/**
 * 信用卡有效期输入（月/年，如 "09/23"）：输入满4位数字后回调解析出的月份和年份
 */
public class CreditCardTextWatcher implements TextWatcher {

	public interface OnCreditCardExpireDataFinishedListener {
		void dataFinished(ExpireEntity expireEntity);
	}

	/**
	 * Only the enclosing watcher fills this, writing its private fields directly, since there are
	 * no setters.
	 */
	public static class ExpireEntity {
		private String expireDate;
		private int expireMonth;
		private int expireYear;

		public String getExpireDate() {
			return expireDate;
		}

		public int getExpireMonth() {
			return expireMonth;
		}

		public int getExpireYear() {
			return expireYear;
		}
	}

	private EditText editText;
	private OnCreditCardExpireDataFinishedListener listener;
	private boolean formatting;

	public CreditCardTextWatcher(EditText editText, OnCreditCardExpireDataFinishedListener listener) {
		this.editText = editText;
		this.listener = listener;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The s.replace call below fires this callback again, and the flag makes that nested call
		// return at once.
		if (formatting) {
			return;
		}
		// Slashes are removed and at most four characters are kept, so "09/234" becomes "0923".
		String digits = s.toString().replace("/", "");
		if (digits.length() > 4) {
			digits = digits.substring(0, 4);
		}
		// A slash goes after the second character only when more characters follow: "092" shows as
		// "09/2", while "09" stays "09".
		String formatted = digits.length() > 2 ? digits.substring(0, 2) + "/" + digits.substring(2) : digits;
		if (!formatted.equals(s.toString())) {
			formatting = true;
			s.replace(0, s.length(), formatted);
			// After the rewrite the cursor goes to the end of the text.
			editText.setSelection(s.length());
			formatting = false;
		}
		if (digits.length() == 4 && listener != null) {
			int month = Integer.parseInt(digits.substring(0, 2));
			// A month of "00" or "13" gives no callback.
			if (month >= 1 && month <= 12) {
				ExpireEntity entity = new ExpireEntity();
				entity.expireMonth = month;
				// Integer division drops the last two digits of the current year, and the two
				// typed digits are added to that century.
				int century = Calendar.getInstance().get(Calendar.YEAR) / 100 * 100;
				entity.expireYear = century + Integer.parseInt(digits.substring(2));
				entity.expireDate = formatted;
				listener.dataFinished(entity);
			}
		}
	}
}
