package com.velralio.android.youfang.mvp.data.exception;

import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;

/**
 * Wraps an exception from a data store for the domain layer.
 */
public class RepoExceptionBundle implements ErrorBundle {

    private final Exception exception;

    public RepoExceptionBundle(Exception exception) {
        this.exception = exception;
    }

    @Override
    public Exception getException() {
        return exception;
    }

    @Override
    public String getMessage() {
        return exception != null ? exception.getMessage() : "";
    }
}
