package com.velralio.android.youfang.mvp.data.exception;

/**
 * The answer could not be read into a response object.
 */
public class JsonResponseNullException extends Exception {

    public JsonResponseNullException(String message) {
        super(message);
    }
}
