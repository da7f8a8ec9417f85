/*
 * Sends messages to logcat at verbose, debug, info or error level. The info and error forms
 * without a tag use the fixed tag, while verbose and debug always need one.
 */
package com.velralio.base.utils;

import android.util.Log;

/**
 * Logcat output under one tag unless a tag is given.
 */
public class LogUtil {

    private static final String TAG = "elong";

    public static void v(String tag, String msg) {
        // String.valueOf prints a null message as "null" instead of handing null to Log.
        Log.v(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
