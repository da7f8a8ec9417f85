/*
 * Sends the two booking requests, a stay's price and a new order, each through a one-off
 * BaseHandler subclass that supplies the caller's request object and the response class. The
 * handler's result or exception reaches a BaseCallBack, which forwards it unchanged to the
 * caller's typed callback. No fields are kept, so one instance can serve any number of requests.
 */
package com.velralio.android.youfang.mvp.data.repository.order;

import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.net.BaseHandler;
import com.velralio.android.youfang.mvp.data.net.ErrorCallback;
import com.velralio.android.youfang.mvp.data.repository.order.entity.CreateOrderResp;
import com.velralio.android.youfang.mvp.data.repository.order.entity.GetPriceDetailReq;
import com.velralio.android.youfang.mvp.data.repository.order.entity.PriceDetailsResp;
import com.velralio.android.youfang.mvp.presentation.order.entity.CreateOrderReq;

/**
 * Network-only booking store: the stay's price and the order creation.
 */
public class OrderCloudDataStore {

    /**
     * Success side of the price request; failures come through the onError inherited from
     * ErrorCallback.
     */
    public interface PriceDetailCallback extends ErrorCallback {
        void onGetPriceDetail(PriceDetailsResp response);
    }

    public interface CreateOrderCallback extends ErrorCallback {
        void onCreateOrder(CreateOrderResp response);
    }

    /**
     * param and callback are final because the anonymous classes below capture them. param is sent
     * as-is, so its HouseId and dates must be set before the call.
     */
    public void getPriceDetail(final GetPriceDetailReq param, final PriceDetailCallback callback) {
        new BaseHandler<GetPriceDetailReq, PriceDetailsResp>() {
            @Override
            public GetPriceDetailReq getRequestOption() {
                return param;
            }

            @Override
            public Class<PriceDetailsResp> getResponseClazz() {
                return PriceDetailsResp.class;
            }
        }.execute(new BaseCallBack<PriceDetailsResp>() {
            @Override
            public void onSuccess(PriceDetailsResp response) {
                callback.onGetPriceDetail(response);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }
        });
    }

    /**
     * Same flow as getPriceDetail. The CreateOrderReq built in the presentation layer is passed
     * through untouched.
     */
    public void createOrder(final CreateOrderReq param, final CreateOrderCallback callback) {
        new BaseHandler<CreateOrderReq, CreateOrderResp>() {
            @Override
            public CreateOrderReq getRequestOption() {
                return param;
            }

            @Override
            public Class<CreateOrderResp> getResponseClazz() {
                return CreateOrderResp.class;
            }
        }.execute(new BaseCallBack<CreateOrderResp>() {
            @Override
            public void onSuccess(CreateOrderResp response) {
                callback.onCreateOrder(response);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }
        });
    }
}
