package com.velralio.android.youfang.mvp.data.exception;

/**
 * Nothing usable could be read from the cache.
 */
public class CacheException extends Exception {

    public CacheException(String message) {
        super(message);
    }
}
