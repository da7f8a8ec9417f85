/*
 * Withdrawal request paying an amount to a bank account, identified by an outer trade number. It
 * also carries the account number, holder name, bank, province and city, and each field's
 * JSONField sets its PascalCase key.
 */
package com.velralio.android.youfang.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.framework.netmid.request.RequestOption;

import java.io.Serializable;

/**
 * The amount is a String, so its format is left to the caller, and no constructor here binds an
 * endpoint.
 */
public class AccountToBankCardReq extends RequestOption implements Serializable {
    /**
     * [总之，唯一的订单号 外部编号(OutTradeNo | BankAccountNo | BankAccountName | Amount)]=》外部应该做的事(重复提交)
     * 相同的订单号,接口将会忽略(不会重复打款到客户账户)
     */
    @JSONField(name = "OutTradeNo")
    public String outTradeNo;
    //    提现金额
    @JSONField(name = "Amount")
    public String amount;
    /**
     * 第三方签约 收款方的 标识(一次性)
     */
    @JSONField(name = "BankAccountNo")
    public String BankAccountNo;
    //    真实姓名（姓名，长度不要超过50个字符）
    @JSONField(name = "BankAccountName")
    public String bankAccountName;
    //    开户行名称（必填） 工商银行、农业银行、建设银行
    @JSONField(name = "BankName")
    public String BankName;
    //    开户人所在省，长度不要超过50个字符
    @JSONField(name = "ProvinceName")
    public String ProvinceName;
    //    开户人所在城市，长度不要超过50个字符
    @JSONField(name = "CityName")
    public String CityName;
}
