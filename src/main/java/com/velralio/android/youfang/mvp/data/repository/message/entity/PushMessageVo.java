/*
 * Fastjson bean for one push message. Every numeric field except sendTime is boxed, so a key
 * missing from the JSON leaves it null, while sendTime defaults to 0.
 */
package com.velralio.android.youfang.mvp.data.repository.message.entity;

import com.alibaba.fastjson.annotation.JSONField;

public class PushMessageVo {
    @JSONField(name = "msgId")
    public String msgId;
    @JSONField(name = "msgType")
    public Byte msgType;
    /**
     * sendTime is epoch milliseconds.
     */
    @JSONField(name = "sendTime")
    public long sendTime;
    @JSONField(name = "senderId")
    public Long senderId;
    @JSONField(name = "receiverId")
    public Long receiverId;
    @JSONField(name = "content")
    public String content;
    /**
     * Both delivery flags are Byte values rather than booleans, so callers compare numbers and
     * must handle null.
     */
    @JSONField(name = "isSendOk")
    public Byte isSendOk;
    @JSONField(name = "isReceiveOk")
    public Byte isReceiveOk;
}
