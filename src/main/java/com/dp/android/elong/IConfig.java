package com.dp.android.elong;

/**
 * Debug switches of the host layer. They are the switches of the log module, which LogWriter.config
 * sets.
 */
public class IConfig extends com.dp.android.elong.crash.constants.IConfig {

    public static boolean getDebugOn() {
        return DEBUG_ON;
    }

    public static boolean getAutoTestOn() {
        return AUTO_TEST_ON;
    }
}
