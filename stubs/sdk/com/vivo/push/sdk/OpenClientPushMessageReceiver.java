// Stand-in for the vivo push SDK's receiver base. The SDK reaches the app's receiver with the
// broadcast "com.vivo.pushclient.action.RECEIVE": extra "command" "regId" (with "regId") or
// "notificationClicked" (with "title", "content"); onReceive hands each to its callback. No vivo
// service runs here: a test or ./start sends them with the static deliver methods.
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.model.UPSNotificationMessage;

public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_RECEIVE = "com.vivo.pushclient.action.RECEIVE";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION_RECEIVE.equals(intent.getAction())) {
            return;
        }
        if ("regId".equals(intent.getStringExtra("command"))) {
            onReceiveRegId(context, intent.getStringExtra("regId"));
        } else if ("notificationClicked".equals(intent.getStringExtra("command"))) {
            onNotificationMessageClicked(context, new UPSNotificationMessage(intent.getStringExtra("title"),
                    intent.getStringExtra("content")));
        }
    }

    /** Sends the app's receivers this device's registration id, as vivo push does. */
    public static void deliverRegId(Context context, String regId) {
        context.sendBroadcast(new Intent(ACTION_RECEIVE).setPackage(context.getPackageName())
                .putExtra("command", "regId").putExtra("regId", regId));
    }

    /** Sends the app's receivers the tap on a vivo notification, as vivo push does. */
    public static void deliverNotificationMessageClicked(Context context, String title, String content) {
        context.sendBroadcast(new Intent(ACTION_RECEIVE).setPackage(context.getPackageName())
                .putExtra("command", "notificationClicked").putExtra("title", title).putExtra("content", content));
    }

    public abstract void onNotificationMessageClicked(Context context, UPSNotificationMessage message);

    public abstract void onReceiveRegId(Context context, String regId);
}
