/*
 * Request to verify a code sent to a mobile number, for a given code type.
 */
package com.velralio.android.youfang.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.framework.netmid.request.RequestOption;

import java.io.Serializable;

/**
 * 验证手机号码请求
 */
public class VerifyPhoneCodeReq extends RequestOption implements Serializable {

    /**
     * Each fastjson name pins the JSON key to the exact field name.
     */
    @JSONField(name = "CodeType")
    public String CodeType;
    @JSONField(name = "Mobile")
    public String Mobile;
    @JSONField(name = "Code")
    public String Code;

}
