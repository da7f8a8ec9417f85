/*
 * Result of one cache read handed to a GetCacheListener, pairing a status code with the stored
 * response text.
 */
package com.velralio.android.youfang.mvp.data.cache;

/**
 * One cache read. responseCode: 0 nothing readable, 1 expired, 2 valid.
 */
public class CacheResponse {

    public static final int CODE_FAILED = 0;
    public static final int CODE_EXPIRED = 1;
    public static final int CODE_VALID = 2;

    public int responseCode;

    /**
     * DefaultCacheImpl leaves it null for CODE_FAILED.
     */
    public String response;

    public CacheResponse(int responseCode, String response) {
        this.responseCode = responseCode;
        this.response = response;
    }
}
