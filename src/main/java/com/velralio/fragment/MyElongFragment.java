/*
 * Hosts the activity for RouteConfig.UserCenterActivity and returns null when the route lookup
 * fails, so the base class falls back to its loading view. On each visibility change it also sends
 * a local broadcast with action AppConstants.FLAG_LEVEL_REMINDER, carrying the "hide" flag and
 * type 1. The broadcast is skipped when the fragment has no activity.
 */
package com.velralio.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.LocalBroadcastManager;

import com.dp.android.elong.AppConstants;
import com.dp.android.elong.RouteConfig;
import com.velralio.common.route.AppPageRouter;

public class MyElongFragment extends ActivityHostFragment {
    @Override
    protected Class<? extends Activity> getActivityClass() {
        return null;
    }

    @Override
    protected Intent getActivityIntent() {
        try {
            return AppPageRouter.getAppIntent(RouteConfig.UserCenterActivity);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Intent intent = new Intent();
        intent.putExtra("hide", hidden);
        intent.putExtra("type", 1);
        intent.setAction(AppConstants.FLAG_LEVEL_REMINDER);
        if (getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
        }
    }
}
