/*
 * Connects the booking flow's price-detail and create-order calls to the order cloud store. Each
 * call gets a cloud store from the factory and forwards its result unchanged to the domain
 * callback. Any Exception is wrapped in RepoExceptionBundle first. Only the singleton and its
 * factory persist between calls.
 */
package com.velralio.android.youfang.mvp.data.repository;

import android.content.Context;

import com.velralio.android.youfang.mvp.data.exception.RepoExceptionBundle;
import com.velralio.android.youfang.mvp.data.repository.order.OrderCloudDataStore;
import com.velralio.android.youfang.mvp.data.repository.order.OrderStoreFactory;
import com.velralio.android.youfang.mvp.data.repository.order.entity.CreateOrderResp;
import com.velralio.android.youfang.mvp.data.repository.order.entity.GetPriceDetailReq;
import com.velralio.android.youfang.mvp.data.repository.order.entity.PriceDetailsResp;
import com.velralio.android.youfang.mvp.domain.repository.OrderRepository;
import com.velralio.android.youfang.mvp.presentation.order.entity.CreateOrderReq;

/**
 * @类描述：预订数据层实现
 */
public class OrderRepositoryImp implements OrderRepository {

    /**
     * Shared instance, created on the first getInstance call.
     */
    private static OrderRepositoryImp sInstance;

    private final OrderStoreFactory mStoreFactory;

    /**
     * Only the first call's storeFactory takes effect.
     */
    public static OrderRepositoryImp getInstance(Context context, OrderStoreFactory storeFactory) {
        if (sInstance == null) {
            sInstance = new OrderRepositoryImp(storeFactory);
        }
        return sInstance;
    }

    protected OrderRepositoryImp(OrderStoreFactory storeFactory) {
        mStoreFactory = storeFactory;
    }

    @Override
    public void getPriceDetail(GetPriceDetailReq request, final PriceDetailCallback callback) {
        mStoreFactory.createCloudStore().getPriceDetail(request, new OrderCloudDataStore.PriceDetailCallback() {
            @Override
            public void onGetPriceDetail(PriceDetailsResp response) {
                callback.onGetPriceDetail(response);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(new RepoExceptionBundle(e));
            }
        });
    }

    @Override
    public void createOrder(CreateOrderReq request, final CreateOrderCallback callback) {
        // The order is created through the cloud store only; this class caches nothing, so a
        // failed call leaves no state behind here.
        mStoreFactory.createCloudStore().createOrder(request, new OrderCloudDataStore.CreateOrderCallback() {
            @Override
            public void onCreateOrder(CreateOrderResp response) {
                callback.onCreateOrder(response);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(new RepoExceptionBundle(e));
            }
        });
    }
}
