/*
 * Logs a failure under a tag prefixed with "Walle_", e.g. where "db" gives "Walle_db". Anything
 * thrown while logging is swallowed, so the caller's flow goes on.
 */
package com.velralio.walleapm.exception;

import com.dp.android.elong.crash.LogWriter;

/**
 * 采集过程自身的异常只记录日志，不影响业务请求
 */
public class WalleExceptionReporter {

    public static void reportException(String where, Exception e) {
        try {
            LogWriter.logException("Walle_" + where, 0, e);
        } catch (Throwable ignore) {
        }
    }
}
