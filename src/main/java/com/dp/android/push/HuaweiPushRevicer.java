/*
 * Receives push SDK callbacks and only logs them: the registration token together with the
 * belongId from its extras, and the body of each pass-through message.
 */
package com.dp.android.push;

import android.content.Context;
import android.os.Bundle;

import com.velralio.base.utils.LogUtil;
import com.huawei.hms.support.api.push.PushReceiver;

public class HuaweiPushRevicer extends PushReceiver {

    @Override
    public void onToken(Context context, String token, Bundle extras) {
        super.onToken(context, token, extras);
        String belongId = extras.getString("belongId");
        LogUtil.i("huaweipush:belongId is " + belongId);
        LogUtil.i("huaweipush:token is " + token);
    }

    @Override
    public boolean onPushMsg(Context context, byte[] bytes, Bundle extras) {
        try {
            // The payload bytes are decoded as UTF-8; a decoding failure is printed, and false is
            // still returned.
            String data = new String(bytes, "UTF-8");
            LogUtil.i("huaweipush:收到PUSH透传消息,消息内容为:" + data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
