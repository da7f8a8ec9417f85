/*
 * Gives the shared system-message list base class its title and message type 2, which the
 * presenter's note calls the system type.
 */
package com.velralio.android.youfang.mvp.presentation.message.sysmessage;

import com.velralio.android.specialhouse.customer.R;

/**
 * 系统通知
 */
public class SystemMessageListActivity extends BaseSysMessageListActivity {

    @Override
    protected int getHeaderTitle() {
        return R.string.system_notification;
    }

    @Override
    protected int getMessageType() {
        // Passed to SysMessageListPresenter.getMessages as msgType.
        return 2;
    }
}
