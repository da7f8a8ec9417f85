package com.velralio.android.youfang.mvp.data.repository.message.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.response.BaseResp;

import java.util.List;

/**
 * Chat messages between two users, newest first. Num is the conversation's total, 0 when absent.
 */
public class GetChatMessageListResp extends BaseResp {
    @JSONField(name = "Num")
    public int Num;
    @JSONField(name = "MessageList")
    public List<MessageResult> MessageList;
}
