/*
 * Supplies the host fragment with an intent for the global hotel city list, built from a plugin
 * route's package name and action. It returns null for the activity class.
 */
package com.velralio.fragment;

import android.app.Activity;
import android.content.Intent;

import com.dp.android.elong.RouteConfig;
import com.dp.android.elong.mantis.Mantis;

/**
 * The global hotel tab of the city picker: the global hotel component's city list.
 */
public class GlobalHotelCitySelectFragment extends ActivityHostFragment {

    @Override
    protected Intent getActivityIntent() {
        // Stays null if the plugin intent cannot be looked up, and null is then returned.
        Intent intent = null;
        try {
            intent = Mantis.getPluginIntent(getActivity(),
                    RouteConfig.GlobalHotelNewCitySelectActivity.getPackageName(),
                    RouteConfig.GlobalHotelNewCitySelectActivity.getAction());
            intent.putExtra("getPageType", 1);
        } catch (Exception e) {
            // Any exception from the lookup or from adding the extra is printed and swallowed
            // rather than passed to the caller.
            e.printStackTrace();
        }
        return intent;
    }

    @Override
    protected Class<? extends Activity> getActivityClass() {
        return null;
    }
}
