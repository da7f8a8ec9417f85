/*
 * Login request sent through setHusky with ApartmentAPI.login, carrying the phone number, a
 * validate value and the login mode, plus an OpenId for the bind mode.
 */
package com.velralio.android.specialhouse.account.request;

import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.framework.netmid.request.RequestOption;

public class LoginReq extends RequestOption {

    /**
     * 密码登录方式
     */
    public static final String LOGIN_MODE_PWD = "10";

    /**
     * 动态验证码登录方式
     */
    public static final String LOGIN_MODE_VERIFY_CODE = "20";

    /**
     * 微信绑定登录方式
     */
    public static final String LOGIN_MODE_WETCHAT_BIND = "50";

    public String PhoneNumber = "";

    public String ValidateValue = "";

    /**
     * Meant to hold one of the LOGIN_MODE_* codes, "10", "20" or "50"; it stays empty until set.
     */
    public String LoginMode = "";

    /**
     * Unlike the other fields this starts as null, not an empty string.
     */
    public String OpenId;

    public LoginReq() {
        super();
        setHusky(ApartmentAPI.login);
    }
}
