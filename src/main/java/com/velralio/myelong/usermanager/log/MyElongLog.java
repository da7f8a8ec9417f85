package com.velralio.myelong.usermanager.log;

import com.dp.android.elong.crash.LogWriter;

/**
 * Reports an exception of the user store to the crash log.
 */
public class MyElongLog {

    public static void log(String tag, String msg, Exception e) {
        LogWriter.logException(tag, msg, e);
    }
}
