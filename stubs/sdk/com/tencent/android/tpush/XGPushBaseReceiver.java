// Stand-in for the XG (Tencent) push SDK's receiver base. The SDK reaches the app's receiver with
// two broadcasts: "com.tencent.android.tpush.action.PUSH_MESSAGE" (a pass-through text message,
// extras "title", "content", "custom_content") and "com.tencent.android.tpush.action.FEEDBACK"
// (here the register result: "feedbackType" 1, "errorCode", "token"); onReceive hands each to its
// callback. No XG service runs here: a test or ./start sends them with the static deliver methods.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {

    public static final String ACTION_PUSH_MESSAGE = "com.tencent.android.tpush.action.PUSH_MESSAGE";
    public static final String ACTION_FEEDBACK = "com.tencent.android.tpush.action.FEEDBACK";
    private static final int FEEDBACK_REGISTER = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_PUSH_MESSAGE.equals(intent.getAction())) {
            onTextMessage(context, new XGPushTextMessage(intent.getStringExtra("title"),
                    intent.getStringExtra("content"), intent.getStringExtra("custom_content")));
        } else if (ACTION_FEEDBACK.equals(intent.getAction())
                && intent.getIntExtra("feedbackType", 0) == FEEDBACK_REGISTER) {
            onRegisterResult(context, intent.getIntExtra("errorCode", 0),
                    new XGPushRegisterResult(intent.getStringExtra("token")));
        }
    }

    /** Sends the app's receivers a pass-through text message, as XG does. */
    public static void deliverTextMessage(Context context, String title, String content, String customContent) {
        context.sendBroadcast(new Intent(ACTION_PUSH_MESSAGE).setPackage(context.getPackageName())
                .putExtra("title", title).putExtra("content", content).putExtra("custom_content", customContent));
    }

    /** Sends the app's receivers the result of registering this device, as XG does. */
    public static void deliverRegisterResult(Context context, int errorCode, String token) {
        context.sendBroadcast(new Intent(ACTION_FEEDBACK).setPackage(context.getPackageName())
                .putExtra("feedbackType", FEEDBACK_REGISTER).putExtra("errorCode", errorCode).putExtra("token", token));
    }

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult message);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult notifiShowedRlt);
}
