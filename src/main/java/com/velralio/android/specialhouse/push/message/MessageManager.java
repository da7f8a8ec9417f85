/*
 * Parses a raw push payload and routes it by msgType. A value greater than 2 marks a chat message,
 * handled by IMMessageReceiver; any other value marks a system message, handled by
 * SysMessageReceiver. In both cases the transmissionContent string is parsed into that receiver's
 * content type before sendMessage runs. Payloads without msgType are dropped.
 */
package com.velralio.android.specialhouse.push.message;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.entity.ImPushContent;
import com.velralio.android.specialhouse.entity.PushContent;

public class MessageManager {
    // 透传消息key
    public static final String ATTR_TRANSMISSION_CONTENT = "transmissionContent";
    // 消息类型key
    public static final String ATTR_MSG_TYPE = "msgType";

    private static MessageManager mInstance;

    public static MessageManager getInstance() {
        if (mInstance == null) {
            synchronized (MessageManager.class) {
                if (mInstance == null)
                    mInstance = new MessageManager();
            }
        }
        return mInstance;
    }

    /**
     * Any exception is printed and swallowed, including one from a null or malformed payload or
     * from bad inner JSON, so a bad push produces no notification and no broadcast.
     */
    public static void handlePushMessage(Context context, String payload) {
        try {
            JSONObject obj = JSONObject.parseObject(payload);

            if (obj.containsKey(ATTR_MSG_TYPE)) {
                // For example, msgType 3 routes to the chat receiver, while 1 or 2 route to the
                // system receiver.
                if (obj.getIntValue(ATTR_MSG_TYPE) > 2) {
                    // IM透传消息
                    ImPushContent imPushContent = JSONObject.parseObject(
                        obj.getString(ATTR_TRANSMISSION_CONTENT), ImPushContent.class);
                    MessageReceiver<?> messageReceiver = new IMMessageReceiver(imPushContent);
                    messageReceiver.sendMessage(context);
                } else {
                    // 系统消息
                    PushContent pushContent = JSON.parseObject(
                        obj.getString(ATTR_TRANSMISSION_CONTENT), PushContent.class);
                    MessageReceiver<?> sysMessageReceiver = new SysMessageReceiver(pushContent);
                    sysMessageReceiver.sendMessage(context);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
