package com.android.te.proxy.impl.download;

/**
 * Raised by a RetryPolicy when no retry is left.
 */
public class RetryError extends Exception {

    public RetryError() {
    }

    public RetryError(String message) {
        super(message);
    }
}
