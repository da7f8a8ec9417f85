/*
 * Register or login request; the phone number, validate value and login mode each default to an
 * empty string, not null.
 */
package com.velralio.android.youfang.request;

import com.velralio.framework.netmid.request.RequestOption;

/********
 * description: 注册/登陆请求实体类
 ********/

public class LoginReq extends RequestOption {
    public String PhoneNumber = "";
    public String ValidateValue = "";
    public String LoginMode = "";// ValidateCode => 手机登录 验证码方式登录(1),ElongPassword =>常用密码登录(2) 注意：这里1和2是不需要引号的哦
}
