/*
 * Account registration request; each field starts as an empty string rather than null.
 */
package com.velralio.android.youfang.request;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * 账户注册请求
 */
public class RegisterReq extends RequestOption {

    public String PhoneNumber = "";
    public String ValidateCode = "";
    public String Password = "";
    public String NickName = "";
}
