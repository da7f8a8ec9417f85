/*
 * Process-wide cache front reached through get(). It forwards putCache and getCache unchanged to
 * DefaultCacheImpl, so every caller shares one preferences file.
 */
package com.velralio.android.youfang.mvp.data.cache;

import android.content.Context;

import com.velralio.android.youfang.mvp.data.cache.impl.DefaultCacheImpl;
import com.velralio.android.youfang.mvp.data.cache.interfaces.ICache;
import com.velralio.framework.netmid.request.RequestOption;

/**
 * The cache the data stores share; it hands each call to the default cache.
 */
public class CacheDispatcher implements ICache {

    private static CacheDispatcher sInstance;

    private final ICache mCache;

    private CacheDispatcher(Context context) {
        mCache = DefaultCacheImpl.get(context);
    }

    public static synchronized CacheDispatcher get(Context context) {
        // Only the first call's context is used; later contexts are ignored because the instance
        // already exists.
        if (sInstance == null) {
            sInstance = new CacheDispatcher(context);
        }
        return sInstance;
    }

    @Override
    public void putCache(RequestOption req, long currentTime, long expireTime, String response) {
        // Times pass through as given, in milliseconds.
        mCache.putCache(req, currentTime, expireTime, response);
    }

    @Override
    public void getCache(RequestOption req, GetCacheListener listener) {
        mCache.getCache(req, listener);
    }
}
