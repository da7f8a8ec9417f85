/*
 * Builds the network and disk data stores for house management. The cache is looked up once, in
 * the constructor, and shared by every cloud store this factory creates. Each create call returns
 * a new store.
 */
package com.velralio.android.youfang.mvp.data.repository.housemanage;

import android.content.Context;

import com.velralio.android.youfang.mvp.data.cache.CacheDispatcher;
import com.velralio.android.youfang.mvp.data.cache.interfaces.ICache;

public class HouseManageStoreFactory {

    private Context mContext;
    private ICache mCache;

    public HouseManageStoreFactory(Context context){
        // Keeps the application context, but the cache lookup below receives the original context.
        this.mContext=context.getApplicationContext();
        this.mCache= CacheDispatcher.get(context);
    }

    public HouseManageCloudDataStore createCloudStore()
    {
        return new HouseManageCloudDataStore(mCache);
    }

    public HouseManageDiskDataStore createDiskStore()
    {
        return new HouseManageDiskDataStore();
    }
}
