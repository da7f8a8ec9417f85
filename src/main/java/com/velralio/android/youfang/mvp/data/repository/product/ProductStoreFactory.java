/*
 * Keeps the application context and the cache from CacheDispatcher, and gives each new store the
 * piece it needs: the cache to the cloud store and the context to the local one.
 */
package com.velralio.android.youfang.mvp.data.repository.product;

import android.content.Context;

import com.velralio.android.youfang.mvp.data.cache.CacheDispatcher;
import com.velralio.android.youfang.mvp.data.cache.interfaces.ICache;

public class ProductStoreFactory {

    private Context mContext;
    private ICache mCache;

    public ProductStoreFactory(Context context) {
        mContext = context.getApplicationContext();
        this.mCache = CacheDispatcher.get(context);
    }

    public ProductCloudDataStore createCloudStore() {
        return new ProductCloudDataStore(mCache);
    }

    public ProductLocalDataStore createLocalStore() {
        return new ProductLocalDataStore(mContext);
    }
}
