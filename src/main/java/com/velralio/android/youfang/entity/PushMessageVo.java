package com.velralio.android.youfang.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.sql.Date;

public class PushMessageVo {
    @JSONField(name = "msgId")
    public String msgId;
    @JSONField(name = "msgType")
    public Byte msgType;
    /**
     * sendTime is a java.sql.Date, not java.util.Date.
     */
    @JSONField(name = "sendTime")
    public Date sendTime;
    @JSONField(name = "senderId")
    public Long senderId;
    @JSONField(name = "receiverId")
    public Long receiverId;
    @JSONField(name = "content")
    public String content;
    /**
     * The flags are boxed Byte, so a missing key leaves them null rather than 0.
     */
    @JSONField(name = "isSendOk")
    public Byte isSendOk;
    @JSONField(name = "isReceiveOk")
    public Byte isReceiveOk;
}
