/*
 * Request payload for moving an account balance to a bank card: the constructor hands
 * ApartmentAPI.accountToBankCard to setHusky, and the caller fills the public fields. Fastjson
 * writes each field under the key in its @JSONField, so the mixed field casing does not matter,
 * e.g. outTradeNo goes out as "OutTradeNo".
 */
package com.velralio.android.specialhouse.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.framework.netmid.request.RequestOption;

import java.io.Serializable;

/**
 * 账户转银行卡
 */

public class AccountToBankCardReq extends RequestOption implements Serializable{

    public AccountToBankCardReq(){
        setHusky(ApartmentAPI.accountToBankCard);
    }

    //交易号
    @JSONField(name = "OutTradeNo")
    public String outTradeNo ;
    //转账金额
    @JSONField(name = "Amount")
    public String amount ;

    //银行卡账户号
    @JSONField(name = "BankAccountNo")
    public String BankAccountNo ;

    //银行卡户名（开户姓名）
    @JSONField(name = "BankAccountName")
    public String bankAccountName ;

    //银行名称
    @JSONField(name = "BankName")
    public String BankName ;

    //银行卡所在省
    @JSONField(name = "ProvinceName")
    public String ProvinceName ;

    //银行卡所在市
    @JSONField(name = "CityName")
    public String CityName ;

}
