/*
 * Builds a BaseHandler per call for the list and the detail, each returning the caller's request
 * and naming the reply class, and forwards the result into the matching typed interface. Order
 * actions go through BaseRespHandler, which takes the request in its constructor and replies with
 * a plain BaseResp. That reply body is dropped, and only success is reported. Instances hold no
 * fields, so calls are independent.
 */
package com.velralio.android.youfang.mvp.data.repository.orderlist;

import com.velralio.android.specialhouse.entity.response.BaseResp;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.net.BaseHandler;
import com.velralio.android.youfang.mvp.data.net.BaseRespHandler;
import com.velralio.android.youfang.mvp.data.net.ErrorCallback;
import com.velralio.android.youfang.mvp.data.repository.orderlist.entity.GetOrderDetailReq;
import com.velralio.android.youfang.mvp.data.repository.orderlist.entity.GetOrderListReq;
import com.velralio.android.youfang.mvp.data.repository.orderlist.entity.OrderListResp;
import com.velralio.android.youfang.mvp.data.repository.orderlist.entity.OrderOperateReq;
import com.velralio.android.youfang.mvp.presentation.orderdetails.entity.OrderDetailsResp;

/**
 * Network-only order store: list, detail and the order actions. Results and errors pass straight
 * to the callback.
 */
public class OrderListCloudDataStore {

    public interface OrderListCallback extends ErrorCallback {
        void onGetOrderList(OrderListResp response);
    }

    public interface OrderDetailCallback extends ErrorCallback {
        void onGetOrderDetail(OrderDetailsResp response);
    }

    /**
     * Carries no data: an action's reply body is not handed on, only the fact that it succeeded.
     */
    public interface OperateCallback extends ErrorCallback {
        void onOperateSuccess();
    }

    /**
     * param is sent unchanged, so paging and UserType must already be set. The response's
     * TotalPage lets the caller tell when to stop asking.
     */
    public void getOrderList(final GetOrderListReq param, final OrderListCallback callback) {
        new BaseHandler<GetOrderListReq, OrderListResp>() {
            @Override
            public GetOrderListReq getRequestOption() {
                return param;
            }

            @Override
            public Class<OrderListResp> getResponseClazz() {
                return OrderListResp.class;
            }
        }.execute(new BaseCallBack<OrderListResp>() {
            @Override
            public void onSuccess(OrderListResp response) {
                callback.onGetOrderList(response);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }
        });
    }

    /**
     * Same flow as getOrderList, but the reply type is the presentation layer's OrderDetailsResp.
     */
    public void getOrderDetail(final GetOrderDetailReq param, final OrderDetailCallback callback) {
        new BaseHandler<GetOrderDetailReq, OrderDetailsResp>() {
            @Override
            public GetOrderDetailReq getRequestOption() {
                return param;
            }

            @Override
            public Class<OrderDetailsResp> getResponseClazz() {
                return OrderDetailsResp.class;
            }
        }.execute(new BaseCallBack<OrderDetailsResp>() {
            @Override
            public void onSuccess(OrderDetailsResp response) {
                callback.onGetOrderDetail(response);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }
        });
    }

    /**
     * The action performed is whichever endpoint param was built with. param need not be final
     * because only the constructor call uses it, not an anonymous class.
     */
    public void operateOrder(OrderOperateReq param, final OperateCallback callback) {
        new BaseRespHandler<BaseResp>(param).execute(new BaseCallBack<BaseResp>() {
            @Override
            public void onSuccess(BaseResp response) {
                // response is ignored. Callers that need fresh order state must reload the list or
                // the detail after this fires.
                callback.onOperateSuccess();
            }

            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }
        });
    }
}
