package com.velralio.mobile.plugin.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The host's one receiver for the actions of all plug-in receivers: it hands each broadcast on to
 * the plug-ins.
 */
public class HostReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ReceiverManager.getInstance().sendReceive(context, intent);
    }
}
