package com.dp.android.elong.crash.utils;

import com.dp.android.elong.crash.LogWriter;

/**
 * Splits a crash into the parts a report carries: the whole call stack, the line where the root
 * cause was thrown, and the root cause's own text.
 */
public class CrashHelper {

    private String pageName;
    private Throwable throwable;
    private Throwable rootCause;

    private CrashHelper(String pageName, Throwable throwable) {
        this.pageName = pageName;
        this.throwable = throwable;
        Throwable cause = throwable;
        while (cause != null && cause.getCause() != null && cause.getCause() != cause) {
            cause = cause.getCause();
        }
        this.rootCause = cause;
    }

    public static CrashHelper newCrashHelper(String pageName, Throwable throwable) {
        return new CrashHelper(pageName, throwable);
    }

    public String getPageName() {
        return pageName;
    }

    public String getCallStack() {
        return throwable == null ? "" : LogWriter.getStackTrace(throwable);
    }

    /**
     * The first frame of the root cause, e.g. "com.a.B.run(B.java:12)"; "" when there is none.
     */
    public String getCauseCode() {
        if (rootCause == null) {
            return "";
        }
        StackTraceElement[] frames = rootCause.getStackTrace();
        if (frames == null || frames.length == 0) {
            return "";
        }
        return frames[0].toString();
    }

    /**
     * The root cause's class and message, e.g. "java.lang.IllegalStateException: boom".
     */
    public String getCrashDetail() {
        return rootCause == null ? "" : rootCause.toString();
    }
}
