/*
 * Creates a fresh OrderListCloudDataStore on each call to createCloudStore; the constructor keeps
 * nothing from the context.
 */
package com.velralio.android.youfang.mvp.data.repository.orderlist;

import android.content.Context;

public class OrderListStoreFactory {

    public OrderListStoreFactory(Context context) {
    }

    public OrderListCloudDataStore createCloudStore() {
        return new OrderListCloudDataStore();
    }
}
