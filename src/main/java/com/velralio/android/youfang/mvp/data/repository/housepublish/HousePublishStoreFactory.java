/*
 * Creates HousePublishCloudDataStore instances that all share one ICache, taken from
 * CacheDispatcher when the factory is built.
 */
package com.velralio.android.youfang.mvp.data.repository.housepublish;

import android.content.Context;

import com.velralio.android.youfang.mvp.data.cache.CacheDispatcher;
import com.velralio.android.youfang.mvp.data.cache.interfaces.ICache;

public class HousePublishStoreFactory {

    private Context mContext;

    private ICache mCache;

    public HousePublishStoreFactory(Context context) {
        mContext = context.getApplicationContext();
        // Looks up the cache with the context passed in, not the stored application context.
        mCache = CacheDispatcher.get(context);
    }

    public HousePublishCloudDataStore createCloudStore(){
        return new HousePublishCloudDataStore(mCache);
    }
}
