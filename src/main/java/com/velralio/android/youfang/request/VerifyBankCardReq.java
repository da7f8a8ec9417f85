/*
 * Request sending a holder's real name, card number and access token for verification.
 */
package com.velralio.android.youfang.request;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * 验证银行卡信息 请求
 */
public class VerifyBankCardReq extends RequestOption {
    public String RealName;
    public String CardNumber;
    public String AccessToken;
}
