/*
 * Gets the cache once from CacheDispatcher.get and passes that same instance to every new
 * MessageCloudDataStore it creates.
 */
package com.velralio.android.youfang.mvp.data.repository.message;

import android.content.Context;

import com.velralio.android.youfang.mvp.data.cache.CacheDispatcher;
import com.velralio.android.youfang.mvp.data.cache.interfaces.ICache;

public class MessageStoreFactory {

    private ICache mCache;

    public MessageStoreFactory(Context context) {
        this.mCache = CacheDispatcher.get(context);
    }

    /**
     * Each call returns a new store.
     */
    public MessageCloudDataStore createCloudStore() {
        return new MessageCloudDataStore(mCache);
    }
}
