package com.velralio.android.youfang.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.framework.netmid.request.RequestOption;

import java.io.Serializable;

/**
 * 获取手机验证码（统一）
 */
public class GetPhoneVerifyCodeReq extends RequestOption implements Serializable {

    //手机号码
    @JSONField(name = "Mobile")
    public String Mobile;

    /**
     * 验证码类型( 获取验证码类型
     * PHONE_REG = 1,//手机号码注册
     * P_N_L = 2,//商家电话登陆（修改成和房客一样的）
     * P_C_L = 3,//房客电话快速登陆
     * MODIFY_COMMON_PWD = 4,//修改常用登录密码（现在没用）
     * RETRIEVE_COMMON_PWD = 5,//找回常用登录密码
     * MOBILE_VERIFY = 6,//请传此值
     * SAFE_PWD=7//找回安全密码
     */
    @JSONField(name = "CodeType")
    public String CodeType;
}
