package com.velralio.android.youfang.mvp.data.cache.interfaces;

import com.velralio.android.youfang.mvp.data.cache.GetCacheListener;
import com.velralio.framework.netmid.request.RequestOption;

/**
 * Response cache keyed by the request that produced the response.
 */
public interface ICache {

    /**
     * @param currentTime when the response was received, in ms
     * @param expireTime how long it stays valid, in ms
     */
    void putCache(RequestOption req, long currentTime, long expireTime, String response);

    void getCache(RequestOption req, GetCacheListener listener);
}
