package com.dp.elong.mipush;

import android.content.Context;

import com.dp.android.push.GeTuiPushReceiver;
import com.igexin.sdk.PushManager;

/**
 * Starts the host app's push channel: the Getui SDK, whose messages and client id go to
 * GeTuiPushReceiver.
 */
public class ElongMessageManager {

    public static void init(Context context) {
        PushManager.getInstance().initialize(context.getApplicationContext());
        PushManager.getInstance().registerPushIntentService(context.getApplicationContext(), GeTuiPushReceiver.class);
    }
}
