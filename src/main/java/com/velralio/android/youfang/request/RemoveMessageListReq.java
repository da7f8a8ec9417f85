package com.velralio.android.youfang.request;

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

}
