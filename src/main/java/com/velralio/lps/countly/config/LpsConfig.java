/*
 * Holds the context, server address and app type given to the constructor, plus an enabled flag
 * that starts false. LpsStatistics.init therefore reports nothing unless setEnabled(true) is
 * called before it.
 */
package com.velralio.lps.countly.config;

import android.content.Context;

/**
 * LPS统计的配置：上报地址、应用类型与开关(默认关闭)
 */
public class LpsConfig {

    private Context context;
    private String serverUrl;
    private int appType;
    private boolean enabled;

    public LpsConfig(Context context, String serverUrl, int appType) {
        this.context = context;
        this.serverUrl = serverUrl;
        this.appType = appType;
    }

    public Context getContext() {
        return context;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public int getAppType() {
        return appType;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
