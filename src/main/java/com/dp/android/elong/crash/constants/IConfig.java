package com.dp.android.elong.crash.constants;

/**
 * Switches of the log and crash module, set by LogWriter.config.
 */
public class IConfig {

    public static boolean DEBUG_ON = false;

    public static boolean AUTO_TEST_ON = false;

    /**
     * 1: crash logs go to a local file; 2: crash logs are kept and uploaded on the next start;
     * 3: the host's own handler keeps crashes.
     */
    public static int WRITE_LOG_TO_WHERE = 2;
}
