/*
 * Request for one page of one type of notice. The constructor passes
 * MessageAPI.getMessageListByType to setHusky for every instance.
 */
package com.velralio.android.youfang.mvp.presentation.message.entity;

import com.velralio.android.youfang.mvp.data.repository.message.MessageAPI;
import com.velralio.framework.netmid.request.RequestOption;

/**
 * 按类型获取通知消息
 */
public class GetMessageListByTypeReq extends RequestOption {
    private static final long serialVersionUID = 1L;
    //用户ID
    public Long userId;
    //0:订单 1:结算 2:系统
    public int msgType;
    /**
     * Both stay 0 unless the caller sets them.
     */
    public int pageIndex;
    public int pageSize;

    public GetMessageListByTypeReq() {
        setHusky(MessageAPI.getMessageListByType);
    }
}
