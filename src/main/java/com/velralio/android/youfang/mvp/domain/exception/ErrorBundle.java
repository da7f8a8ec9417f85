package com.velralio.android.youfang.mvp.domain.exception;

/**
 * An error handed from the data layer to the presentation layer.
 */
public interface ErrorBundle {

    Exception getException();

    String getMessage();
}
