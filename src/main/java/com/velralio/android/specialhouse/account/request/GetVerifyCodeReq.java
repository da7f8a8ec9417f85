/*
 * Request sent through setHusky with ApartmentAPI.getDynamicVerifyCode to ask for a dynamic verify
 * code for Mobile, with CodeType choosing the purpose.
 */
package com.velralio.android.specialhouse.account.request;

import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.framework.netmid.request.RequestOption;

/**
 * 发送动态验证码
 */
public class GetVerifyCodeReq extends RequestOption {

    public static final int GET_VERIFY_CODE_REGISTER = 1;

    public static final int GET_VERIFY_CODE_LOGIN =2;

    public String Mobile = "";

    /**
     * Expected to be GET_VERIFY_CODE_REGISTER (1) or GET_VERIFY_CODE_LOGIN (2); it stays 0 until a
     * caller sets it.
     */
    public int CodeType;

    public GetVerifyCodeReq() {
        super();
        setHusky(ApartmentAPI.getDynamicVerifyCode);
    }
}
