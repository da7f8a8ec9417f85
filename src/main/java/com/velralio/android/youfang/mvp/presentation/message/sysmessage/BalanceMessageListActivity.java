/*
 * Settlement notice list: gives the base list its title and message type 1.
 */
package com.velralio.android.youfang.mvp.presentation.message.sysmessage;

import com.velralio.android.specialhouse.customer.R;

/**
 * 结算通知
 */
public class BalanceMessageListActivity extends BaseSysMessageListActivity {

    @Override
    protected int getHeaderTitle() {
        return R.string.settlement_notification;
    }

    @Override
    protected int getMessageType() {
        // 1 is the settlement type in the base class's type list.
        return 1;
    }
}
