/*
 * Receives callbacks from the igexin push SDK. A new client id is saved through PrefUtils and
 * makes PushBindingManager bind the user to the push service. Pass-through message payloads are
 * decoded to text and handed to MessageManager. The service pid, online state, command result and
 * notification callbacks are empty, so those events are ignored.
 */
package com.velralio.android.specialhouse.service;

import android.content.Context;
import android.text.TextUtils;

import com.velralio.android.specialhouse.push.PushBindingManager;
import com.velralio.android.specialhouse.push.message.MessageManager;
import com.velralio.android.specialhouse.utils.MsLog;
import com.velralio.android.specialhouse.utils.PrefUtils;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public class YouFangGTIntentService extends GTIntentService {

    private static final String TAG = "YouFangGTIntentService";

    @Override
    public void onReceiveServicePid(Context context, int i) {

    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        String oldClientId = PrefUtils.getClientId(context);
        MsLog.d(TAG, "onReceiveClientId:clientid:" + clientid + ";oldClientId:" + oldClientId);
        // Skips empty ids and ids equal to the stored one, so binding runs once per new client id
        // rather than on every callback.
        if (!TextUtils.isEmpty(clientid) && !clientid.equals(oldClientId)) {
            PrefUtils.setClientId(context, clientid);
            PushBindingManager.getInstance().bindingUid2PushService(context);
        }
    }

    /**
     * 现阶段只收透传消息
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        if (gtTransmitMessage != null && gtTransmitMessage.getPayload() != null) {
            // new String(byte[]) decodes with the platform default charset, which is UTF-8 on
            // Android.
            String receiverInfo = new String(gtTransmitMessage.getPayload());
            MsLog.d(TAG, "onReceiveMessageData:receiver payload:" + receiverInfo);
            MessageManager.getInstance().handlePushMessage(context, receiverInfo);
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean b) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {

    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {

    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {

    }
}
