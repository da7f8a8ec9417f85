/*
 * Defines booking: pricing a stay and creating the order, as used by FillOrderInteractor. Both
 * methods return void and answer through their callback, which pairs a success method with
 * onError(ErrorBundle).
 */
package com.velralio.android.youfang.mvp.domain.repository;

import com.velralio.android.youfang.mvp.data.repository.order.entity.CreateOrderResp;
import com.velralio.android.youfang.mvp.data.repository.order.entity.GetPriceDetailReq;
import com.velralio.android.youfang.mvp.data.repository.order.entity.PriceDetailsResp;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.presentation.order.entity.CreateOrderReq;

/**
 * Booking: the price of a stay and creating the order.
 */
public interface OrderRepository {

    /**
     * FillOrderInteractor.getPriceDetail builds this request from the house id and the two dates.
     */
    void getPriceDetail(GetPriceDetailReq request, PriceDetailCallback callback);

    /**
     * CreateOrderReq comes from the presentation layer, while the price request type lives in the
     * data layer.
     */
    void createOrder(CreateOrderReq request, CreateOrderCallback callback);

    interface PriceDetailCallback {
        void onGetPriceDetail(PriceDetailsResp response);

        void onError(ErrorBundle error);
    }

    interface CreateOrderCallback {
        void onCreateOrder(CreateOrderResp response);

        void onError(ErrorBundle error);
    }
}
