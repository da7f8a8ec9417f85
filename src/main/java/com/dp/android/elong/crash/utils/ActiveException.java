package com.dp.android.elong.crash.utils;

/**
 * Raised when the reply to an active report cannot be read; carries the report that was sent.
 */
public class ActiveException extends Exception {

    public ActiveException(String message, Throwable cause) {
        super(message, cause);
    }
}
