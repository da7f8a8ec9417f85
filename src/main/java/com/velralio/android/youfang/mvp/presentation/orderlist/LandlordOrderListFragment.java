/*
 * Sets the landlord list's four tabs. The status ids 7, 8, 10 and 3 and the four labels line up by
 * position, and the first tab shares the guest "all" label.
 */
package com.velralio.android.youfang.mvp.presentation.orderlist;

import com.velralio.android.specialhouse.order.R;

/**
 * 房东端订单列表：全部、待接单、进行中、已完成
 */
public class LandlordOrderListFragment extends BaseOrderListFragment {

    @Override
    public void initStatus() {
        STATUS_IDS = new int[]{7, 8, 10, 3};
        rbOrder1.setText(R.string.customer_order_all);
        rbOrder2.setText(R.string.landlord_order_accept);
        rbOrder3.setText(R.string.landlord_order_being);
        rbOrder4.setText(R.string.landlord_order_finish);
    }
}
