// Stand-in for the placeholder analytics SDK's options.
package com.thirdparty.analytics.agent.core.options;

public class AnalyticsOptions {

    public boolean debugMode;
    public boolean testMode;
    public String appKey;
    public String appId;
    public int level;
}
