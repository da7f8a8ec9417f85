/*
 * Passes the chosen leaf area back to NewAreaSelectActivity's caller, or hides the area list when
 * there are no children.
 */
package com.velralio.android.youfang.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.velralio.android.youfang.entity.ApartmentSearchChildDataInfo;
import com.velralio.android.youfang.ui.ApartmentAreaView;

/** Hands the picked area back to the caller as "areaFilter" and closes the picker. */
class AreaLeafSelectListener implements ApartmentAreaView.OnSelectLeafListener {

    private final NewAreaSelectActivity activity;

    AreaLeafSelectListener(NewAreaSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeafSelected(ApartmentSearchChildDataInfo leafChildItem) {
        // The result is set before back() so that the caller receives it when the activity closes.
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("areaFilter", leafChildItem));
        activity.back();
    }

    @Override
    public void onNoChildData() {
        // Only the list is hidden here, and no empty-state tip is shown.
        activity.areaView.setVisibility(View.GONE);
    }
}
