package com.velralio.android.youfang.mvp.presentation.message.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.youfang.mvp.data.repository.message.MessageAPI;
import com.velralio.framework.netmid.request.RequestOption;

/**
 * 用户删除消息 请求
 */
public class RemoveMessageListReq extends RequestOption {
    private static final long serialVersionUID = 5413326444260877006L;

    /**
     * SenderId and CollectId are boxed, so either may be left null.
     */
    public Long SenderId;
    public Long CollectId;

    /**
     * List position of the removed row; it stays on the client and comes back through
     * RemoveListCallback.
     */
    @JSONField(serialize = false)
    public int position;

    public RemoveMessageListReq() {
        setHusky(MessageAPI.removeMessageList);
    }
}
