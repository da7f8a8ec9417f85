/*
 * System notification list built on the shared message list flow. It uses its own title, binds
 * messages through SystemNotificationAdapter and requests message type 2. Tapping any item opens
 * LatestActivity, whatever its position.
 */
package com.velralio.android.youfang.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velralio.android.youfang.R;

public class SystemNotifitionListAcivity extends SystemMessageListActivity implements AdapterView.OnItemClickListener {

    @Override
    protected void setHeaderTitle() {
        setHeader(R.string.system_notification);
    }

    @Override
    protected void setupAdapter() {
        messageAdapter = new SystemNotificationAdapter(this, this, R.layout.item_system_notification, messages);
        messageList.setAdapter(messageAdapter);
    }

    @Override
    protected void setMessageType() {
        // Written onto the request the base class has just created, before it is sent.
        messageRequest.msgType = 2;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position and id are ignored, so every item leads to the same screen.
        Intent intent = new Intent(this, LatestActivity.class);
        startActivity(intent);
    }
}
