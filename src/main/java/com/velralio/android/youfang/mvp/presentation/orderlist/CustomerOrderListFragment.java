/*
 * Sets the guest list's four tabs. The status ids 7, 9, 2 and 6 and the four labels are given in
 * the same order, one tab per position.
 */
package com.velralio.android.youfang.mvp.presentation.orderlist;

import com.velralio.android.specialhouse.order.R;

/**
 * 客人端订单列表：全部、待支付、进行中、已完成
 */
public class CustomerOrderListFragment extends BaseOrderListFragment {

    @Override
    public void initStatus() {
        STATUS_IDS = new int[]{7, 9, 2, 6};
        rbOrder1.setText(R.string.customer_order_all);
        rbOrder2.setText(R.string.customer_order_pay);
        rbOrder3.setText(R.string.customer_order_being);
        rbOrder4.setText(R.string.customer_order_finish);
    }
}
