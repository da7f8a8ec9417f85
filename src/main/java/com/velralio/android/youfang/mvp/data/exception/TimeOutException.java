package com.velralio.android.youfang.mvp.data.exception;

/**
 * The request got no answer in time.
 */
public class TimeOutException extends Exception {

    public TimeOutException() {
        super("request timeout");
    }
}
