/*
 * Log request for one order. The constructor binds the order-log endpoint and stores the order id
 * together, so neither can be left out.
 */
package com.velralio.android.youfang.mvp.data.repository.orderlist.entity;

import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.framework.netmid.request.RequestOption;

/**
 * 订单日志请求
 */
public class GetOrderLogReq extends RequestOption {

    public String orderId;

    public GetOrderLogReq(String orderId) {
        setHusky(ApartmentAPI.getOrderLog);
        this.orderId = orderId;
    }
}
