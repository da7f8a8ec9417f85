/*
 * Ends PriceGuideActivity's guide on any message it receives, running on the looper of the thread
 * that built it.
 */
package com.velralio.android.youfang.activity.landlord;

import android.os.Handler;
import android.os.Message;

/**
 * Ends the price guide when its delayed message arrives.
 */
class GuideHandler extends Handler {
    private final PriceGuideActivity activity;

    GuideHandler(PriceGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // If the guide is already closing after a tap or back press, the check keeps finishGuide
        // from running a second time.
        if (!activity.isFinishing()) {
            activity.finishGuide();
        }
    }
}
