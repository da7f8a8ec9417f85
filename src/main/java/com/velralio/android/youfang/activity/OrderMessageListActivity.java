/*
 * Lists order notifications through SystemMessageListActivity's list and request, with msgType set
 * to 0 and rows bound by SystemNotificationAdapter. A tap opens MyOrderDetailActivity for a
 * customer account and LandLordOrderDetail for any other, each given the same mGorderId extra.
 */
package com.velralio.android.youfang.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velralio.android.youfang.R;
import com.velralio.android.youfang.account.Account;
import com.velralio.android.youfang.activity.landlord.LandLordOrderDetail;

/**
 * @ClassName OrderMessageListActivity
 * @Description 订单通知
 */
public class OrderMessageListActivity extends SystemMessageListActivity implements AdapterView.OnItemClickListener {

    @Override
    protected void setHeaderTitle() {
        setHeader(R.string.order_notification);
    }

    @Override
    protected void setupAdapter() {
        messageAdapter = new SystemNotificationAdapter(this, this, R.layout.item_system_notification, messages);
        messageList.setAdapter(messageAdapter);
        messageList.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked position and item are not read; only the account role picks the target
        // screen.
        if (Account.getInstance().isCustomer()) {
            Intent intent = new Intent(OrderMessageListActivity.this, MyOrderDetailActivity.class);
            intent.putExtra("mGorderId", "1616");
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, LandLordOrderDetail.class);
            intent.putExtra("mGorderId", "1616");
            startActivity(intent);
        }
    }

    @Override
    protected void setMessageType() {
        messageRequest.msgType = 0;
    }
}
