/*
 * Replaces the system soft keyboard with a custom keyboard shown in a bottom PopupWindow for
 * registered EditTexts. registerEditText stops the system keyboard from opening on focus and
 * installs a touch listener whose finger-up calls show. show inflates the subclass's layout and
 * key definitions only when no popup is open; otherwise it just retargets input. Key presses
 * arrive in onKey, which edits currentEditText at its cursor. dismiss, or the done key, clears
 * isShow so the next show builds a fresh popup.
 */
package com.velralio.payment.keyboard;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.velralio.android.payment.R;
import com.velralio.payment.utils.PaymentUtil;

/**
 * 自定义键盘：点击注册过的输入框时在页面底部弹出，代替系统键盘输入
 */
public abstract class KeyboardBinder implements KeyboardView.OnKeyboardActionListener {

	protected Activity activity;
	protected boolean isShow;
	private PopupWindow keyboardWindow;
	private EditText currentEditText;

	private View.OnTouchListener touchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Acts only on ACTION_UP. It returns false so the EditText still handles the touch
			// itself, for example placing the cursor.
			if (event.getAction() == MotionEvent.ACTION_UP) {
				v.requestFocus();
				show((EditText) v);
			}
			return false;
		}
	};

	public KeyboardBinder(Activity activity) {
		this.activity = activity;
	}

	protected abstract int getKeyboardLayoutResId();

	protected abstract int getKeyboardResId();

	public void registerEditText(EditText editText) {
		if (editText == null) {
			return;
		}
		editText.setShowSoftInputOnFocus(false);
		editText.setOnTouchListener(touchListener);
	}

	public void unregisterEditText(EditText editText) {
		if (editText == null) {
			return;
		}
		editText.setOnTouchListener(null);
		// Closes the popup only if this field is the one receiving keys; other registered fields
		// keep it open.
		if (editText == currentEditText) {
			dismiss();
		}
	}

	public void show(EditText editText) {
		// Set before the isShow check, so tapping a second registered field while the popup is
		// open redirects keys there without creating another popup.
		currentEditText = editText;
		if (isShow) {
			return;
		}
		PaymentUtil.hideSoftKeyboard(activity);
		View contentView = LayoutInflater.from(activity).inflate(getKeyboardLayoutResId(), null);
		KeyboardView keyboardView = (KeyboardView) contentView.findViewById(R.id.payment_keyboard_view);
		keyboardView.setKeyboard(new Keyboard(activity, getKeyboardResId()));
		keyboardView.setPreviewEnabled(false);
		keyboardView.setOnKeyboardActionListener(this);
		keyboardWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, false);
		keyboardWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
		isShow = true;
	}

	public void dismiss() {
		if (keyboardWindow != null && keyboardWindow.isShowing()) {
			keyboardWindow.dismiss();
		}
		// Cleared even when the window was already closed elsewhere, so the next show always
		// builds a new window.
		keyboardWindow = null;
		isShow = false;
	}

	@Override
	public void onKey(int primaryCode, int[] keyCodes) {
		if (currentEditText == null) {
			return;
		}
		Editable editable = currentEditText.getText();
		// getSelectionStart is -1 when the field has no selection; delete then does nothing and
		// insert falls back to position 0.
		int start = currentEditText.getSelectionStart();
		if (primaryCode == Keyboard.KEYCODE_DELETE) {
			if (start > 0) {
				editable.delete(start - 1, start);
			}
		} else if (primaryCode == Keyboard.KEYCODE_DONE) {
			dismiss();
		} else {
			// Each primary code is inserted as one char, so the keyboard XML must give keys
			// character codes; for example, code 49 inserts "1".
			editable.insert(Math.max(start, 0), Character.toString((char) primaryCode));
		}
	}

	@Override
	public void onPress(int primaryCode) {
	}

	@Override
	public void onRelease(int primaryCode) {
	}

	@Override
	public void onText(CharSequence text) {
	}

	@Override
	public void swipeLeft() {
	}

	@Override
	public void swipeRight() {
	}

	@Override
	public void swipeDown() {
	}

	@Override
	public void swipeUp() {
	}
}
