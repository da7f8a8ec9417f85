package com.velralio.framework.net;

/**
 * Connect timeout in milliseconds, set through NetConfig.setHttpConnectTimeout.
 */
public class TimeoutConfig {
    public static int TIME_OUT = 30 * 1000;
}
