package com.velralio.android.youfang.activity;

/**
 * Builds DatePickerActivity's month grid once the screen is up, then closes the loading dialog.
 */
public class PreloadTask extends Thread {

    private final DatePickerActivity activity;

    public PreloadTask(DatePickerActivity activity) {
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
                activity.calendarContainer.addView(activity.createMonthView());
                activity.dismissAllDialog();
            }
        });
    }
}
