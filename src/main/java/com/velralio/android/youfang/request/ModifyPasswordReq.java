/*
 * Password change request pairing a phone number and verification code with the new password, each
 * empty by default.
 */
package com.velralio.android.youfang.request;

import com.velralio.framework.netmid.request.RequestOption;

/********
 * description: 修改密码请求实体类
 ********/

public class ModifyPasswordReq extends RequestOption {
    public String PhoneNumber = "";
    public String ValidateCode = "";
    public String NewPassword = "";
}
