package com.velralio.android.youfang.activity;

/**
 * Builds NewDatePickerPopActivity's month grid once the screen is up, then asks the server for
 * the prices and states of its days.
 */
public class PriceLoadThread extends Thread {

    private final NewDatePickerPopActivity activity;

    public PriceLoadThread(NewDatePickerPopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }
                activity.calendarContainer.addView(activity.buildCalendar());
                activity.dismissAllDialog();
                activity.requestPrices();
            }
        });
    }
}
