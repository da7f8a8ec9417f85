/*
 * Recent message history request for a user, bound to the message list endpoint. tagType starts at
 * 1, the landlord value, so a guest lookup has to set it to 0.
 */
package com.velralio.android.youfang.mvp.presentation.message.entity;

import com.velralio.android.youfang.mvp.data.repository.message.MessageAPI;
import com.velralio.framework.netmid.request.RequestOption;

/**
 * 获取用户最近的消息记录
 *
 */
public class GetMessageListReq extends RequestOption {
    private static final long serialVersionUID = 7966892887488199479L;
    //用户ID
    public Long userId;
    //0:房客 1:房东
    public Integer tagType = 1;

    public GetMessageListReq() {
        setHusky(MessageAPI.getMessageList);
    }
}
