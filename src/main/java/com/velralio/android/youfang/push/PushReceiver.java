/*
 * Handles push SDK broadcasts according to the int action in the intent extras. Action 10001
 * carries a pass-through message: the receiver reports a receipt to PushManager, then turns the
 * payload bytes into a string and hands it to MessageManager. Action 10002 carries the push client
 * id, which is saved and bound to the user only when it changes. Any other action is ignored.
 */
package com.velralio.android.youfang.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.velralio.android.specialhouse.push.PushBindingManager;
import com.velralio.android.specialhouse.push.message.MessageManager;
import com.velralio.android.specialhouse.utils.PrefUtils;
import com.igexin.sdk.PushManager;

public class PushReceiver extends BroadcastReceiver {

    public StringBuilder   textBuffer = new StringBuilder();

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Log.d("PushReceiver", "onReceive() action=" + bundle.getInt("action"));
        byte[] payload = null;
        switch (bundle.getInt("action")) {
            case 10001:
                // 获取透传数据
                payload = bundle.getByteArray("payload");

                String taskid = bundle.getString("taskid");
                String messageid = bundle.getString("messageid");

                // 上报消息回执
                PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
                // The receipt above is sent even when no payload arrives.
                if (payload != null) {
                    // Decodes with the platform default charset.
                    String data = new String(payload);
                    Log.d("PushReceiver", "receiver payload : " + data);
                    MessageManager.handlePushMessage(context, data);
                }
                break;
            case 10002:
                // 获取ClientID(CID)
                String cid = bundle.getString("clientid");
                String oldCid = PrefUtils.getClientId(context);

                Log.i("save", "cid----> " + cid);
                // An empty cid, or one equal to the stored value, stops here, so a repeated 10002
                // broadcast with the same cid triggers no rebinding.
                if (!TextUtils.isEmpty(cid) && !cid.equals(oldCid)) {
                    // 获取Cid成功之后,上报CID
                    PrefUtils.setClientId(context, cid);
                    // Runs after the save, so the stored cid is already the new one.
                    PushBindingManager.getInstance().bindingUid2PushService(context);
                }
                break;
            default:
                break;
        }
    }
}
