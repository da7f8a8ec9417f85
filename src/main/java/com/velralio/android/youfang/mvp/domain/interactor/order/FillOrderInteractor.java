/*
 * Booking form use cases over an OrderRepository: getPriceDetail builds the price request from the
 * house and dates, while createOrder forwards a request the caller built. Results arrive through
 * the matching callback interfaces.
 */
package com.velralio.android.youfang.mvp.domain.interactor.order;

import com.velralio.android.youfang.mvp.data.repository.order.entity.GetPriceDetailReq;
import com.velralio.android.youfang.mvp.domain.repository.OrderRepository;
import com.velralio.android.youfang.mvp.presentation.order.entity.CreateOrderReq;

/**
 * The booking form's use cases: price the chosen stay, then create the order.
 */
public class FillOrderInteractor {

    private OrderRepository repository;

    public FillOrderInteractor(OrderRepository repository) {
        this.repository = repository;
    }

    /**
     * Dates are strings passed through as given; no format check and no check that check-in
     * precedes check-out happens here.
     */
    public void getPriceDetail(long houseId, String checkInDate, String checkOutDate, OrderRepository.PriceDetailCallback callback) {
        GetPriceDetailReq req = new GetPriceDetailReq();
        req.HouseId = houseId;
        req.CheckInDate = checkInDate;
        req.CheckOutDate = checkOutDate;
        repository.getPriceDetail(req, callback);
    }

    /**
     * Nothing here ties the order to an earlier price call; the caller decides the order of the
     * two steps.
     */
    public void createOrder(CreateOrderReq req, OrderRepository.CreateOrderCallback callback) {
        repository.createOrder(req, callback);
    }
}
