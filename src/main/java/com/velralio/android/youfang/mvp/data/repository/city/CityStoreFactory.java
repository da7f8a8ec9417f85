/*
 * Looks up the cache once from CacheDispatcher for the given context and hands that same cache to
 * each CityCloudDataStore it creates.
 */
package com.velralio.android.youfang.mvp.data.repository.city;

import android.content.Context;

import com.velralio.android.youfang.mvp.data.cache.CacheDispatcher;
import com.velralio.android.youfang.mvp.data.cache.interfaces.ICache;

public class CityStoreFactory {

    private ICache mCache;

    public CityStoreFactory(Context context) {
        this.mCache = CacheDispatcher.get(context);
    }

    public CityCloudDataStore createCloudStore() {
        return new CityCloudDataStore(mCache);
    }
}
