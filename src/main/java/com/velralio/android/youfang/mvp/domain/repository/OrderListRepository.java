/*
 * Defines the order screens' calls: list pages, one order's detail and the order actions. The
 * interactors build the requests and call these methods, and results come back through the
 * callbacks.
 */
package com.velralio.android.youfang.mvp.domain.repository;

import com.velralio.android.youfang.mvp.data.repository.orderlist.entity.GetOrderDetailReq;
import com.velralio.android.youfang.mvp.data.repository.orderlist.entity.GetOrderListReq;
import com.velralio.android.youfang.mvp.data.repository.orderlist.entity.OrderListResp;
import com.velralio.android.youfang.mvp.data.repository.orderlist.entity.OrderOperateReq;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.presentation.orderdetails.entity.OrderDetailsResp;

/**
 * Order list, order detail and the order actions. Each callback pairs one success method with
 * onError(ErrorBundle).
 */
public interface OrderListRepository {

    void getOrderList(GetOrderListReq request, OrderListCallback callback);

    void getOrderDetail(GetOrderDetailReq request, OrderDetailCallback callback);

    /**
     * Every action from OrderButtonInteractor goes through this one method; the endpoint inside
     * OrderOperateReq tells the actions apart.
     */
    void operateOrder(OrderOperateReq request, OperateCallback callback);

    interface OrderListCallback {
        void onGetOrderList(OrderListResp response);

        void onError(ErrorBundle error);
    }

    interface OrderDetailCallback {
        void onGetOrderDetail(OrderDetailsResp response);

        void onError(ErrorBundle error);
    }

    interface OperateCallback {
        /**
         * Success carries no data, so a caller that wants the updated order must load it again
         * with getOrderDetail.
         */
        void onOperateSuccess();

        void onError(ErrorBundle error);
    }
}
