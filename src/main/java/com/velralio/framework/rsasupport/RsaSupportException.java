package com.velralio.framework.rsasupport;

/**
 * A failed step of the AES session negotiation.
 */
public class RsaSupportException extends Exception {

    public RsaSupportException(String message) {
        super(message);
    }

    public RsaSupportException(String message, Throwable cause) {
        super(message, cause);
    }
}
