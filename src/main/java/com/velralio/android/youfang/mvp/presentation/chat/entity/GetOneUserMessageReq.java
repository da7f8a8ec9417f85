/*
 * Request for the message thread with one user, paged by page number and size and anchored on the
 * last seen message id. The constructor binds every instance to the one-user message list
 * endpoint.
 */
package com.velralio.android.youfang.mvp.presentation.chat.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.youfang.mvp.data.repository.message.MessageAPI;
import com.velralio.framework.netmid.request.RequestOption;

/********
 * description:
 * 获取和某人的对话列表
 ********/

public class GetOneUserMessageReq extends RequestOption {
    private static final long serialVersionUID = 1L;
    /**
     * PNumber has no comment of its own; like every field here, its JSONField key equals the Java
     * name.
     */
    @JSONField(name = "PNumber")
    public long PNumber;
    //每页条数
    @JSONField(name = "PSize")
    public long PSize;
    //发送人Id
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

    public GetOneUserMessageReq() {
        setHusky(MessageAPI.getOneUserMessageList);
    }
}
