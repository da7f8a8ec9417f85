package com.velralio.framework.net.error;

/**
 * A failed request. Codes: -1 unknown or no connection, 100 client error (4xx), 101 bad request,
 * 102 timeout (408), 200 server error (5xx), 201 authentication, 300 empty reply.
 */
public class NetFrameworkError extends Exception {

    private int errorCode;

    public NetFrameworkError(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
