package com.velralio.android.specialhouse.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velralio.android.specialhouse.push.message.MessageManager;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * Takes the pass-through messages that the host app's GeTuiPushReceiver hands on to this plugin
 * (its action is this class's name) and handles them as YouFangGTIntentService does its own.
 */
public class SpecialHouseReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        GTTransmitMessage message = (GTTransmitMessage) intent.getSerializableExtra("GTTransmitMessage");
        if (message != null && message.getPayload() != null) {
            MessageManager.getInstance().handlePushMessage(context, new String(message.getPayload()));
        }
    }
}
