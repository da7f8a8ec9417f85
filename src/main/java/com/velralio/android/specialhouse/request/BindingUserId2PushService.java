/*
 * Request body that names the push client id and user id to bind, plus two byte flags.
 */
package com.velralio.android.specialhouse.request;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * description: 绑定推送服务请求
 */
public class BindingUserId2PushService extends RequestOption {

    public String cid;
    public String uid;
    public byte isoff;
    public byte deviceType;
}
