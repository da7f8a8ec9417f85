package com.velralio.android.youfang.mvp.data.exception;

/**
 * No connection to the server.
 */
public class NetworkConnectionException extends Exception {

    public NetworkConnectionException() {
        super("network connection error");
    }
}
