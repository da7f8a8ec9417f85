/*
 * Bridges the domain layer's order list, order detail and order operation calls to the order-list
 * cloud store. Each method gets a cloud store from the factory and passes it the request with an
 * anonymous callback. That callback forwards a success result unchanged or wraps the failure in
 * RepoExceptionBundle. Only the singleton and its factory persist between calls.
 */
package com.velralio.android.youfang.mvp.data.repository;

import com.velralio.android.youfang.mvp.data.exception.RepoExceptionBundle;
import com.velralio.android.youfang.mvp.data.repository.orderlist.OrderListCloudDataStore;
import com.velralio.android.youfang.mvp.data.repository.orderlist.OrderListStoreFactory;
import com.velralio.android.youfang.mvp.data.repository.orderlist.entity.GetOrderDetailReq;
import com.velralio.android.youfang.mvp.data.repository.orderlist.entity.GetOrderListReq;
import com.velralio.android.youfang.mvp.data.repository.orderlist.entity.OrderListResp;
import com.velralio.android.youfang.mvp.data.repository.orderlist.entity.OrderOperateReq;
import com.velralio.android.youfang.mvp.domain.repository.OrderListRepository;
import com.velralio.android.youfang.mvp.presentation.orderdetails.entity.OrderDetailsResp;

/**
 * @类描述：订单列表与订单详情数据层实现
 */
public class OrderListRepositoryImp implements OrderListRepository {

    /**
     * Set lazily by the first getInstance call and shared by all later callers.
     */
    private static OrderListRepositoryImp sInstance;

    /**
     * Final and set once; requests get their cloud store from it at call time.
     */
    private final OrderListStoreFactory mStoreFactory;

    /**
     * Only the first call's storeFactory takes effect.
     */
    public static OrderListRepositoryImp getInstance(OrderListStoreFactory storeFactory) {
        if (sInstance == null) {
            sInstance = new OrderListRepositoryImp(storeFactory);
        }
        return sInstance;
    }

    protected OrderListRepositoryImp(OrderListStoreFactory storeFactory) {
        mStoreFactory = storeFactory;
    }

    @Override
    public void getOrderList(GetOrderListReq request, final OrderListCallback callback) {
        mStoreFactory.createCloudStore().getOrderList(request, new OrderListCloudDataStore.OrderListCallback() {
            @Override
            public void onGetOrderList(OrderListResp response) {
                callback.onGetOrderList(response);
            }

            @Override
            public void onError(Exception e) {
                // Only errors are transformed; the caller never receives the store's raw
                // Exception.
                callback.onError(new RepoExceptionBundle(e));
            }
        });
    }

    @Override
    public void getOrderDetail(GetOrderDetailReq request, final OrderDetailCallback callback) {
        mStoreFactory.createCloudStore().getOrderDetail(request, new OrderListCloudDataStore.OrderDetailCallback() {
            @Override
            public void onGetOrderDetail(OrderDetailsResp response) {
                callback.onGetOrderDetail(response);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(new RepoExceptionBundle(e));
            }
        });
    }

    @Override
    public void operateOrder(OrderOperateReq request, final OperateCallback callback) {
        // Unlike the other two calls, success here carries no response object.
        mStoreFactory.createCloudStore().operateOrder(request, new OrderListCloudDataStore.OperateCallback() {
            @Override
            public void onOperateSuccess() {
                // The caller learns only that the operation went through, with no payload.
                callback.onOperateSuccess();
            }

            @Override
            public void onError(Exception e) {
                callback.onError(new RepoExceptionBundle(e));
            }
        });
    }
}
