/*
 * Request for the recent unread message list, identified by sender, collect id and last message
 * id. The constructor binds each instance to the unread message list endpoint.
 */
package com.velralio.android.youfang.mvp.presentation.chat.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.youfang.mvp.data.repository.message.MessageAPI;
import com.velralio.framework.netmid.request.RequestOption;

/********
 * description: 获取最近未读消息列表
 ********/

public class GetUnReadMessageListReq extends RequestOption {
    private static final long serialVersionUID = 1L;

    /**
     * Unlike the one-user thread request, this one has no page number or size.
     */
    @JSONField(name = "SenderId")
    public long SenderId;
    //用户信息Id
    @JSONField(name = "CollectId")
    public long CollectId;
    //上一次的消息Id
    @JSONField(name = "LastMessageId")
    public long LastMessageId;
    //0:房客 1:房东
    @JSONField(name = "TagType")
    public Integer TagType;

    public GetUnReadMessageListReq() {
        setHusky(MessageAPI.getUnReadMessageList);
    }
}
