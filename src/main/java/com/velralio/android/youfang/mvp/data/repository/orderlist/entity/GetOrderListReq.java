/*
 * List request, bound to the order-list endpoint at construction. The boxed fields may stay null,
 * while PageNo is a primitive and reads 0 unless it is set.
 */
package com.velralio.android.youfang.mvp.data.repository.orderlist.entity;

import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.framework.netmid.request.RequestOption;

/**
 * 订单列表请求：UserType 0 客人端，1 房东端；PageNo 从 1 开始
 */
public class GetOrderListReq extends RequestOption {

    public GetOrderListReq() {
        setHusky(ApartmentAPI.getOrderList);
    }

    public Integer UserType;
    public Long userid;
    public Integer orderStatus;
    public Integer TagType;
    public int PageNo;
    public Integer PageSize;
}
