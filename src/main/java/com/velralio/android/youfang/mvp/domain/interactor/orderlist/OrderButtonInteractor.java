/*
 * Every action goes through build, which picks the endpoint and stamps the order ids and the
 * logged-in user's id; the action then adds any fields of its own before
 * OrderListRepository.operateOrder sends it, with success or failure reported through
 * OperateCallback. getPayState instead reuses the order detail request.
 */
package com.velralio.android.youfang.mvp.domain.interactor.orderlist;

import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.youfang.mvp.data.repository.orderlist.entity.GetOrderDetailReq;
import com.velralio.android.youfang.mvp.data.repository.orderlist.entity.OrderOperateReq;
import com.velralio.android.youfang.mvp.domain.repository.OrderListRepository;

import java.util.List;

/**
 * The order actions behind the list rows and the detail buttons. Each one sends the order's id with
 * the acting user and reports through the callback.
 */
public class OrderButtonInteractor {

    private OrderListRepository repository;

    public OrderButtonInteractor(OrderListRepository repository) {
        this.repository = repository;
    }

    /**
     * The ApartmentAPI value chosen here is what separates cancel, delete, urge, check-in, accept
     * and refuse; the other fields are filled the same way for each.
     */
    private OrderOperateReq build(ApartmentAPI api, String orderId, String gorderId) {
        OrderOperateReq req = new OrderOperateReq(api);
        req.OrderId = orderId;
        req.GorderId = gorderId;
        // Read from the Account singleton at call time, so an action taken after switching
        // accounts carries the new user's id.
        req.UserId = Account.getInstance().getLongUserId();
        return req;
    }

    public void cancelOrder(String orderId, String gorderId, OrderListRepository.OperateCallback callback) {
        repository.operateOrder(build(ApartmentAPI.orderCancel, orderId, gorderId), callback);
    }

    public void deleteOrder(String orderId, String gorderId, boolean isCustomer, OrderListRepository.OperateCallback callback) {
        OrderOperateReq req = build(ApartmentAPI.deleteOrder, orderId, gorderId);
        // Delete is the only action that says which side acts: 0 for the guest, 1 for the
        // landlord.
        req.UserType = isCustomer ? 0 : 1;
        repository.operateOrder(req, callback);
    }

    public void urgeOrder(String orderId, String gorderId, OrderListRepository.OperateCallback callback) {
        repository.operateOrder(build(ApartmentAPI.orderUrge, orderId, gorderId), callback);
    }

    public void confirmCheckIn(String orderId, String gorderId, OrderListRepository.OperateCallback callback) {
        repository.operateOrder(build(ApartmentAPI.userConfirmCheckIn, orderId, gorderId), callback);
    }

    public void acceptOrder(String orderId, String gorderId, OrderListRepository.OperateCallback callback) {
        OrderOperateReq req = build(ApartmentAPI.acceptOrder, orderId, gorderId);
        // Accept and refuse copy the acting user's id into LandlordId, so the same account is sent
        // as both user and landlord.
        req.LandlordId = req.UserId;
        repository.operateOrder(req, callback);
    }

    public void refuseOrder(String orderId, String gorderId, List<Integer> reason, String remark,
                            OrderListRepository.OperateCallback callback) {
        OrderOperateReq req = build(ApartmentAPI.refuseOrder, orderId, gorderId);
        req.LandlordId = req.UserId;
        // The reason codes and remark are passed as given; null or empty values reach the request
        // unchanged.
        req.RefuseReason = reason;
        req.Remark = remark;
        repository.operateOrder(req, callback);
    }

    /**
     * Fetches the order again so a payment starts only while the server still offers it.
     */
    public void getPayState(String gorderId, OrderListRepository.OrderDetailCallback callback) {
        GetOrderDetailReq req = new GetOrderDetailReq();
        req.GorderId = gorderId;
        // Always the guest side (0), unlike OrderDetailsInteractor.getOrderDetails, which takes
        // the side as a flag.
        req.UserType = 0;
        req.TagType = 7;
        repository.getOrderDetail(req, callback);
    }
}
