/*
 * Callbacks a presenter uses to drive the order list screen: rendering pages of orders, the empty
 * state and hints, and reporting the outcome of order actions such as delete, urge, payment,
 * accept and refuse.
 */
package com.velralio.android.youfang.mvp.presentation.orderlist;

import com.velralio.android.youfang.mvp.data.repository.orderlist.entity.OrderListItem;
import com.velralio.android.youfang.mvp.presentation.base.BaseView;

import java.util.ArrayList;

public interface OrderListView extends BaseView {

    void onListViewComplete();

    /**
     * pageIndex 1 replaces the list; later pages are appended.
     */
    void renderOrderList(ArrayList<OrderListItem> list, int pageIndex);

    void renderEmptyView(int orderStatus);

    void renderTips(String hint);

    void deleteOrderSuccess();

    void urgeOrderSuccess();

    void confirmCheckin();

    void toPayOrder(OrderListItem item);

    void toPayOrderFailed();

    void acceptOrder();

    void refuseOrder();
}
