/*
 * Gives the shared system-message list base class its title and message type 0, which the
 * presenter's note calls the order type.
 */
package com.velralio.android.youfang.mvp.presentation.message.sysmessage;

import com.velralio.android.specialhouse.customer.R;

/**
 * 订单通知
 */
public class OrderMessageListActivity extends BaseSysMessageListActivity {

    @Override
    protected int getHeaderTitle() {
        return R.string.order_notification;
    }

    @Override
    protected int getMessageType() {
        // Passed to SysMessageListPresenter.getMessages as msgType.
        return 0;
    }
}
