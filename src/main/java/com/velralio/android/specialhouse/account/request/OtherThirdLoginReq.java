/*
 * Third-party login request sent through setHusky with ApartmentAPI.otherThirdLogin, carrying a
 * login type and the OpenId of the user to bind.
 */
package com.velralio.android.specialhouse.account.request;

import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.framework.netmid.request.RequestOption;

public class OtherThirdLoginReq extends RequestOption {

    /**
     * 微信登录
     */
    public static final int WETCHAT_LOGIN = 1;

    public int LoginType;

    /**
     * 待绑定用户的openId
     */
    public String OpenId;

    public OtherThirdLoginReq(int loginType, String openId) {
        // Calls the no-argument constructor first, so the API is set before the two fields are
        // filled.
        this();
        this.LoginType = loginType;
        this.OpenId = openId;
    }

    public OtherThirdLoginReq() {
        super();
        setHusky(ApartmentAPI.otherThirdLogin);
    }
}
