/*
 * Builds a detail request for one order and passes it to the OrderListRepository, whose answer
 * reaches the OrderDetailCallback.
 */
package com.velralio.android.youfang.mvp.domain.interactor.orderdetails;

import com.velralio.android.youfang.mvp.data.repository.orderlist.entity.GetOrderDetailReq;
import com.velralio.android.youfang.mvp.domain.repository.OrderListRepository;

/**
 * Loads one order's detail for the guest (UserType 0) or the landlord (UserType 1).
 */
public class OrderDetailsInteractor {

    private OrderListRepository repository;

    public OrderDetailsInteractor(OrderListRepository repository) {
        this.repository = repository;
    }

    public void getOrderDetails(String gorderId, boolean isCustomer, OrderListRepository.OrderDetailCallback callback) {
        GetOrderDetailReq req = new GetOrderDetailReq();
        req.GorderId = gorderId;
        // true maps to 0 and false to 1.
        req.UserType = isCustomer ? 0 : 1;
        // TagType is fixed at 7, the same value the order list and pay-state requests send.
        req.TagType = 7;
        repository.getOrderDetail(req, callback);
    }
}
