/*
 * Counts down on a TextView. On each tick it disables the view, shows the remaining whole seconds
 * followed by a string resource, and copies the remaining milliseconds into a shared static. On
 * finish it clears that static, restores the label and enables the view.
 */
package com.velralio.android.specialhouse.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.SpecialHosueConstants;

public class TimeCounter extends CountDownTimer {
    private Context context;
    private TextView textView;

    public TimeCounter(Context context, TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.context = context;
        this.textView = textView;
    }

    @Override
    public void onTick(long millisTick) {
        textView.setEnabled(false);
        // Integer division drops the fraction, so 59500 ms shows as 59.
        String timeTick = millisTick / 1000 + context.getResources().getString(R.string.verify_code_right_text);
        textView.setText(timeTick);
        // Other code can read this static value to learn how much of the countdown is left.
        SpecialHosueConstants.TIMES_REMAIN = millisTick;
    }

    @Override
    public void onFinish() {
        SpecialHosueConstants.TIMES_REMAIN = 0;
        textView.setText(R.string.login_get_verify_code);
        textView.setEnabled(true);
        this.cancel();
    }
}
