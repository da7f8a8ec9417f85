package com.velralio.android.youfang.mvp.domain.interactor.orderlist;

import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.youfang.mvp.data.repository.orderlist.entity.GetOrderListReq;
import com.velralio.android.youfang.mvp.domain.repository.OrderListRepository;

/**
 * Loads one page of one status tab, for the side the account is using.
 */
public class OrderListInteractor {

    /**
     * Rows per page; the list counts pages from 1.
     */
    public static final int PAGE_SIZE = 20;

    private OrderListRepository repository;

    public OrderListInteractor(OrderListRepository repository) {
        this.repository = repository;
    }

    public void getOrderList(int orderStatus, int pageNo, boolean isCustomer, OrderListRepository.OrderListCallback callback) {
        GetOrderListReq req = new GetOrderListReq();
        req.UserType = isCustomer ? 0 : 1;
        req.userid = Account.getInstance().getLongUserId();
        req.orderStatus = orderStatus;
        req.TagType = 7;
        req.PageNo = pageNo;
        req.PageSize = PAGE_SIZE;
        repository.getOrderList(req, callback);
    }
}
