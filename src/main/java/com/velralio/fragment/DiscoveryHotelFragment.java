/*
 * Hosts a page opened by intent; because getActivityClass returns null, a null intent sends the
 * base class into its loading and retry path.
 */
package com.velralio.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dp.android.elong.AppConstants;
import com.dp.android.elong.RouteConfig;
import com.velralio.common.route.AppPageRouter;
import com.velralio.utils.rnbizconfig.RNBusinessConfigUtils;

/**
 * RN发现
 */

public class DiscoveryHotelFragment extends ActivityHostFragment {
    @Override
    protected Class<? extends Activity> getActivityClass() {
        return null;
    }

    @Override
    protected Intent getActivityIntent() {
        Intent intent = null;
        try {
            // AppConstants.isLoadNewRn chooses between two intents. One is the RNMainActivity
            // route with business and home-tab extras; the other comes from RNBusinessConfigUtils
            // with page "About". Any exception yields null.
            if (!AppConstants.isLoadNewRn) {
                intent = AppPageRouter.getAppIntent(RouteConfig.RNMainActivity);
                intent.putExtra("business", "rndiscover");
                intent.putExtra("fromHomeTab", true);
            } else {
                intent = openTCRn();
            }
            return intent;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private Intent openTCRn() {
        Bundle bundle = new Bundle();
        bundle.putString("page", "About");
        return RNBusinessConfigUtils.getNewRNIntent(getActivity(), "tcel_ucenter", true, bundle);
    }
}
