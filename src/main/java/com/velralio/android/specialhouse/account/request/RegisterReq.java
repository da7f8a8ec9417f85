/*
 * Registration request sent through setHusky with ApartmentAPI.register, carrying phone, validate
 * code, password and nickname, plus an optional OpenId.
 */
package com.velralio.android.specialhouse.account.request;

import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.framework.netmid.request.RequestOption;

/**
 * 提交注册信息
 */
public class RegisterReq extends RequestOption {

    public String PhoneNumber = "";

    public String ValidateCode = "";

    public String Password = "";

    public String NickName = "";

    /**
     * Starts as null, unlike the other fields, which start empty.
     */
    public String OpenId;

    public RegisterReq() {
        super();
        setHusky(ApartmentAPI.register);
    }
}
