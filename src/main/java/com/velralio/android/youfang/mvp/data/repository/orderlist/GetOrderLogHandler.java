/*
 * Fetches an order's log with a named BaseHandler subclass that returns the request given at
 * construction and names OrderLogResp as the reply class. Callers build it with a GetOrderLogReq
 * and call execute with a callback.
 */
package com.velralio.android.youfang.mvp.data.repository.orderlist;

import com.velralio.android.specialhouse.entity.response.OrderLogResp;
import com.velralio.android.youfang.mvp.data.net.BaseHandler;
import com.velralio.android.youfang.mvp.data.repository.orderlist.entity.GetOrderLogReq;

/**
 * 获取订单日志
 */
public class GetOrderLogHandler extends BaseHandler<GetOrderLogReq, OrderLogResp> {

    private GetOrderLogReq mReq;

    public GetOrderLogHandler(GetOrderLogReq req) {
        mReq = req;
    }

    @Override
    public GetOrderLogReq getRequestOption() {
        return mReq;
    }

    @Override
    public Class<OrderLogResp> getResponseClazz() {
        return OrderLogResp.class;
    }
}
