/*
 * Request to save a bank card: holder name, card number, bank, access token, mobile with
 * validation code, province and city.
 */
package com.velralio.android.youfang.request;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * 保存银行卡信息 请求
 */
public class SaveBankCardInfoReq extends RequestOption {
    public String RealName;
    public String CardNumber;
    public String BankId;
    public String BankName;
    public String AccessToken;
    public String Mobile;
    public int ValidateCode;
    public String Province;
    public String City;
}
