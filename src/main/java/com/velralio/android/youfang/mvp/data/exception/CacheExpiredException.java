package com.velralio.android.youfang.mvp.data.exception;

/**
 * The cache held an entry past its lifetime; the stale response is kept with the error.
 */
public class CacheExpiredException extends CacheException {

    private Object response;

    public CacheExpiredException(Object response) {
        super("cache expired");
        this.response = response;
    }
}
