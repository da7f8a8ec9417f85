/*
 * Groups a count Num, boxed so it is null when the key is absent, with a MessageList of
 * MessageResult entries.
 */
package com.velralio.android.youfang.mvp.data.repository.message.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class ChatMessageList {
    @JSONField(name = "Num")
    public Integer Num;
    @JSONField(name = "MessageList")
    public List<MessageResult> MessageList;
}
