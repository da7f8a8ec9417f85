/*
 * Receives the outcome of ICache.getCache, including failed reads.
 */
package com.velralio.android.youfang.mvp.data.cache;

public interface GetCacheListener {

    void onGetCache(CacheResponse cacheResponse);
}
