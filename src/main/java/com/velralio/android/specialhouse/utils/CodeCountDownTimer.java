/*
 * Counts down a verification-code resend delay on a TextView: each tick disables the view and
 * shows the remaining seconds, and finishing restores the normal text and re-enables it. The view
 * is held weakly so the running timer does not keep it alive, and callbacks skip all work once it
 * is gone.
 */
package com.velralio.android.specialhouse.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.velralio.android.specialhouse.R;

import java.lang.ref.WeakReference;

public class CodeCountDownTimer extends CountDownTimer {
    private WeakReference<TextView> codeTextView;

    public CodeCountDownTimer(long millisInFuture, long countDownInterval, TextView codeTextView) {
        super(millisInFuture, countDownInterval);
        this.codeTextView = new WeakReference<>(codeTextView);
    }


    @Override
    public void onTick(long millisUntilFinished) {
        if (codeTextView.get() != null) {
            TextView textView = codeTextView.get();
            textView.setEnabled(false);
            // Integer division truncates, so 59,600 ms left shows as 59 seconds.
            textView.setText(textView.getResources().getString(R.string.timeout_verify_code_request_again, millisUntilFinished / 1000));
        }
    }

    @Override
    public void onFinish() {
        if (codeTextView.get() != null) {
            TextView textView = codeTextView.get();
            textView.setText(R.string.verify_code_normal);
            textView.setEnabled(true);
        }
    }
}
