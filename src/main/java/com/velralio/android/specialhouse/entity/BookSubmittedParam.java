/*
 * Serializable holder of an order's ids, the apartment name, a confirm flag, the create-order
 * request and a pay-end-time text.
 */
package com.velralio.android.specialhouse.entity;

import com.velralio.android.youfang.mvp.presentation.order.entity.CreateOrderReq;

import java.io.Serializable;

/***
 * 公寓详情页跳转至预定页实体类
 ***/
public class BookSubmittedParam implements Serializable {

    public String orderId;

    public String gorderId;

    public String apartmentName;

    public boolean isConfirm;

    public CreateOrderReq createOrderReq;

    public String payEndTimeDesc;
}
