/*
 * Settlement notification list built on the shared message list flow. It sets its own title, binds
 * fetched messages through SettlingAccountsMessageAdapter, and requests message type 1.
 */
package com.velralio.android.youfang.activity;

import com.velralio.android.youfang.R;

public class SettlingAccountsMessageListActivity extends SystemMessageListActivity {

    @Override
    protected void setHeaderTitle() {
        setHeader(R.string.settlement_notification);
    }

    @Override
    protected void setupAdapter() {
        messageAdapter = new SettlingAccountsMessageAdapter(this, this, R.layout.item_system_notification, messages);
        messageList.setAdapter(messageAdapter);
    }

    @Override
    protected void setMessageType() {
        // Runs after the base class creates messageRequest and before it is sent.
        messageRequest.msgType = 1;
    }
}
