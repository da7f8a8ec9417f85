package com.velralio.android.youfang.mvp.data.repository.order.entity;

import com.velralio.android.specialhouse.entity.response.BaseResp;

/**
 * The order just created; IsConfirm says the landlord accepts without asking.
 */
public class CreateOrderResp extends BaseResp {

    public String OrderId;
    public String GorderId;
    public double GorderAmount;
    public boolean IsConfirm;
    public int OrderStatusInfoType;
}
