/*
 * Carries the identity check result on top of the shared BaseResp fields; fastjson fills each
 * field from the JSON key named in its annotation.
 */
package com.velralio.android.youfang.mvp.data.entity.housemanage;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.youfang.mvp.data.entity.BaseResp;

/**
 * 认证状态返回响应
 */

public class AuthStateResp extends BaseResp {
    @JSONField(name = "IdentityPass")
    public String IdentityPass;
    @JSONField(name = "IdentityPassDecription")
    public String IdentityPassDecription;
    @JSONField(name = "Message")
    public String Message;


}
