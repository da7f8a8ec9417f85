/*
 * Identity-verification details for settlement, read by fastjson from capitalized JSON keys: image
 * id, state, type, ID number, real name, a message and two times held as long values.
 */
package com.velralio.android.specialhouse.entity.response;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

//获取结算身份信息
public class AuthClosingInfo implements Serializable
{
    @JSONField(name = "IdentityImageId")
    public long IdentityImageId;

    /**
     * 身份状态 1:认证中2:被拒3:通过
     */
    @JSONField(name = "IdentityState")
    public int IdentityState;

    @JSONField(name = "CreateTime")
    public long CreateTime;

    @JSONField(name = "IdentityType")
    public int IdentityType;

    @JSONField(name = "IdNumber")
    public String IdNumber;

    @JSONField(name = "Message")
    public String Message;

    @JSONField(name = "IdentityTime")
    public long IdentityTime;

    @JSONField(name = "Uid")
    public long Uid;

    @JSONField(name = "RealName")
    public String RealName;
}
