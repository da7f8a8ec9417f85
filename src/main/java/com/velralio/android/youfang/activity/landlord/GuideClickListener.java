package com.velralio.android.youfang.activity.landlord;

import android.view.View;

/**
 * A tap on the guide image ends the guide at once.
 */
class GuideClickListener implements View.OnClickListener {
    private final PriceGuideActivity activity;

    GuideClickListener(PriceGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.guideHandler.removeMessages(0);
        activity.finishGuide();
    }
}
