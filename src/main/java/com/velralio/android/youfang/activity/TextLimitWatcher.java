/*
 * Turns each edit into a remaining-character count on EditTitleOrDescActivity.
 */
package com.velralio.android.youfang.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows on EditTitleOrDescActivity how many characters are left of its limit.
 */
public class TextLimitWatcher implements TextWatcher {

    private final EditTitleOrDescActivity activity;

    public TextLimitWatcher(EditTitleOrDescActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // With a limit of 30 and 12 characters typed, this shows "18"; nothing clamps the value,
        // so text beyond the limit gives a negative number.
        activity.updateTipCount(String.valueOf(activity.maxCharCount - s.length()));
    }
}
