/*
 * Builds the cloud and disk city stores around one CacheDispatcher, so the disk store reads what
 * the cloud store writes. getCache exposes that same instance to callers.
 */
package com.velralio.android.youfang.mvp.data.repository.location;

import android.content.Context;

import com.velralio.android.youfang.mvp.data.cache.CacheDispatcher;
import com.velralio.android.youfang.mvp.data.cache.interfaces.ICache;

public class LandlordCityStoreFactory {

    private Context mContext;
    private CacheDispatcher mCacheDispatcher;

    public LandlordCityStoreFactory(Context context) {
        this.mContext = context.getApplicationContext();
        // The dispatcher is looked up with the context as it was passed in, not with the
        // application context kept above.
        this.mCacheDispatcher = CacheDispatcher.get(context);
    }

    public LandlordCityCloudDataStore createCloudStore() {

        return new LandlordCityCloudDataStore(this.mCacheDispatcher);
    }

    public LandlordCityDiskDataStore createDiskStore() {

        return new LandlordCityDiskDataStore(this.mCacheDispatcher);
    }

    public ICache getCache() {

        return mCacheDispatcher;
    }
}
