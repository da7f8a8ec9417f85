package com.velralio.android.specialhouse.ui;

import android.view.View;

/**
 * Focus listener of {@link ClearableEditText}: records the focus, shows the clear icon only while
 * focused, then passes the change on to the listener the caller set.
 */
class FocusChangeHandler implements View.OnFocusChangeListener {

    private final ClearableEditText editText;

    FocusChangeHandler(ClearableEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        editText.focused = hasFocus;
        editText.afterTextChanged(editText.getText());
        if (editText.userFocusListener != null) {
            editText.userFocusListener.onFocusChange(v, hasFocus);
        }
    }
}
