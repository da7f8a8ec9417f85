/*
 * Request for sending a phone verification code: the constructor hands ApartmentAPI.getVerifyCode
 * to setHusky, and the caller sets the mobile number, the card number and a CodeType taken from
 * the constants below. isFirst tells a first send from a resend.
 */
package com.velralio.android.specialhouse.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.framework.netmid.request.RequestOption;

/**
 * (获取验证码)
 */

public class GetPhoneVerifyCodeReq extends RequestOption{
    /**
     * Allowed CodeType values; VerifyPhoneCodeReq declares the same four strings, so both requests
     * can use the same CodeType.
     */
    public static final String GET_VERIFY_CODE_MODIFY_PASSWORD = "3";
    public static final String GET_VERIFY_CODE_WITHDRAW_VERIFY_PHONE = "5";
    public static final String GET_VERIFY_CODE_BANK_CARD_VALIDATE = "4";
    public static final String GET_VERIFY_CODE_MODIFY_PHONE_NUMBER = "6";
    //卡号
    @JSONField(name = "CardNo")
    public String CardNo;
    //类型:3代表修改密码,4代表银行卡实名验证,5代表提现手机验证,6代表修改手机号
    @JSONField(name = "CodeType")
    public String CodeType;
    //手机号码
    @JSONField(name = "Mobile")
    public String Mobile;
    //是否首次发送 true代表首次发送,false 代表补发
    @JSONField(name = "isFirst")
    public boolean isFirst;

    public GetPhoneVerifyCodeReq(){
        setHusky(ApartmentAPI.getVerifyCode);
    }
}
