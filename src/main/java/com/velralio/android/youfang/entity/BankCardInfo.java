/*
 * Serializable bank-card record; the three fields marked serialize = false, a checked flag and an
 * icon resource id or URL, are left out when fastjson writes it.
 */
package com.velralio.android.youfang.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class BankCardInfo implements Serializable {
    public String CardNumber;
    public String BankName;
    public String BankId;
    public String Mobile;
    public int IsMain;
    public String RealName;
    public long Uid;
    public long PaymentId;
    public String Province;
    public String City;
    public long CreateTime;

    @JSONField(serialize = false)
    public boolean isChecked;

    @JSONField(serialize = false)
    public int bankIconResId;

    @JSONField(serialize = false)
    public String bankIconUrl;
}
