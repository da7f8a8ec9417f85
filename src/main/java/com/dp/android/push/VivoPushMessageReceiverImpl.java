/*
 * Receives push SDK callbacks for notification clicks and the registration id, and only writes
 * each one to the debug log.
 */
package com.dp.android.push;

import android.content.Context;
import android.util.Log;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

/**
 * 继承OpenClientPushMessageReceiver 实现自定义的MessageReceiver,重写相应的触发函数实现自定义的功能
 */
public class VivoPushMessageReceiverImpl extends OpenClientPushMessageReceiver {
    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage upsNotificationMessage) {
        // The whole message is logged through its toString.
        Log.d("tag正在打开", upsNotificationMessage.toString());
    }
	  @Override
    public void onReceiveRegId(Context context, String regId) {
        Log.d("tag打开推送成功", regId);
    }
}
