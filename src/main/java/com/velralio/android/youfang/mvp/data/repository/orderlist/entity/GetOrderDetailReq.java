/*
 * Detail request, bound to the order-detail endpoint at construction. The boxed Integer fields let
 * a caller leave TagType or UserType null.
 */
package com.velralio.android.youfang.mvp.data.repository.orderlist.entity;

import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.framework.netmid.request.RequestOption;

/**
 * 订单详情请求：UserType 0 客人端，1 房东端
 */
public class GetOrderDetailReq extends RequestOption {

    public GetOrderDetailReq() {
        setHusky(ApartmentAPI.orderDetail);
    }

    public String GorderId;
    public Integer TagType;
    public Integer UserType;
}
