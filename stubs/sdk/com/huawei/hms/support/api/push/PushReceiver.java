// Stand-in for the Huawei (HMS) push SDK's receiver base. The SDK reaches the app's receiver with
// the broadcasts "com.huawei.android.push.intent.REGISTRATION" (the token, extra "device_token")
// and "com.huawei.android.push.intent.RECEIVE" (a pass-through message, extra "msg_data"), other
// extras passed on; onReceive hands each to onToken / onPushMsg. No HMS service runs here: a test
// or ./start sends them with the static deliver methods.
package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class PushReceiver extends BroadcastReceiver {

    public static final String ACTION_REGISTRATION = "com.huawei.android.push.intent.REGISTRATION";
    public static final String ACTION_RECEIVE = "com.huawei.android.push.intent.RECEIVE";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
        if (ACTION_REGISTRATION.equals(intent.getAction())) {
            onToken(context, extras.getString("device_token"), extras);
        } else if (ACTION_RECEIVE.equals(intent.getAction())) {
            onPushMsg(context, extras.getByteArray("msg_data"), extras);
        }
    }

    /** Sends the app's receivers this device's token, as HMS does. */
    public static void deliverToken(Context context, String token, Bundle extras) {
        context.sendBroadcast(new Intent(ACTION_REGISTRATION).setPackage(context.getPackageName())
                .putExtras(extras).putExtra("device_token", token));
    }

    /** Sends the app's receivers a pass-through message, as HMS does. */
    public static void deliverPushMsg(Context context, byte[] msg, Bundle extras) {
        context.sendBroadcast(new Intent(ACTION_RECEIVE).setPackage(context.getPackageName())
                .putExtras(extras).putExtra("msg_data", msg));
    }

    public void onToken(Context context, String token, Bundle extras) {
    }

    public boolean onPushMsg(Context context, byte[] msg, Bundle extras) {
        return false;
    }
}
