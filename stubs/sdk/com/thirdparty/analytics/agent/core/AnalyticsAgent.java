// Stand-in for the placeholder analytics SDK's agent: init() records, in the local prefs file
// "analytics_stub", each start with the configured app id; nothing is sent.
package com.thirdparty.analytics.agent.core;

import android.content.Context;
import android.content.SharedPreferences;

public class AnalyticsAgent {

    private static final AnalyticsAgent INSTANCE = new AnalyticsAgent();

    public static AnalyticsAgent getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("analytics_stub", Context.MODE_PRIVATE);
        prefs.edit()
                .putInt("starts", prefs.getInt("starts", 0) + 1)
                .putString("appId", AnalyticsSetup.options.appId)
                .putLong("lastStart", System.currentTimeMillis())
                .apply();
    }
}
