// Stand-in for the placeholder analytics SDK's set-up: keeps the options for AnalyticsAgent.
package com.thirdparty.analytics.agent.core;

import com.thirdparty.analytics.agent.core.options.AnalyticsOptions;

public class AnalyticsSetup {

    static AnalyticsOptions options = new AnalyticsOptions();

    public static void configure(AnalyticsOptions config) {
        options = config != null ? config : new AnalyticsOptions();
    }
}
