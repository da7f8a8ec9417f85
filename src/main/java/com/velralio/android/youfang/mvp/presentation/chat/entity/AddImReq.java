/*
 * Request body for sending one chat message: fastjson writes each public field under its JSONField
 * name, and the constructor ties the request to MessageAPI.insertMessage through setHusky.
 */
package com.velralio.android.youfang.mvp.presentation.chat.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.youfang.mvp.data.repository.message.MessageAPI;
import com.velralio.framework.netmid.request.RequestOption;

/********
 * description: 发送一条聊天消息
 ********/

public class AddImReq extends RequestOption {
    private static final long serialVersionUID = 1L;

    /**
     * Holds the text as typed, after BaseChatActivity has masked any contact-like numbers.
     */
    @JSONField(name = "Content")
    public String Content;
    //发送人Id
    @JSONField(name = "SenderId")
    public long SenderId;
    @JSONField(name = "SenderName")
    public String SenderName;
    //接收人Id
    @JSONField(name = "CollectId")
    public long CollectId;
    @JSONField(name = "CollectName")
    public String CollectName;

    public AddImReq() {
        setHusky(MessageAPI.insertMessage);
    }
}
