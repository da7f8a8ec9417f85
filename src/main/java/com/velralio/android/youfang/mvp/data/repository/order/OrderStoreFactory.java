/*
 * Hands out a new OrderCloudDataStore on each createCloudStore call; the context passed in is not
 * kept.
 */
package com.velralio.android.youfang.mvp.data.repository.order;

import android.content.Context;

public class OrderStoreFactory {

    public OrderStoreFactory(Context context) {
    }

    public OrderCloudDataStore createCloudStore() {
        return new OrderCloudDataStore();
    }
}
