/*
 * Bank card record bound to a user, read by fastjson from the capitalized JSON keys named in each
 * JSONField annotation. It also has three fields that only the screen uses: selection state, logo
 * URL and logo resource id.
 */
package com.velralio.android.specialhouse.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class BankCardInfo implements Serializable
{
    @JSONField(name = "Mobile")
    public String Mobile;

    @JSONField(name = "BankId")
    public String BankId;

    @JSONField(name = "Province")
    public String Province;

    @JSONField(name = "PaymentId")
    public long PaymentId;

    @JSONField(name = "Uid")
    public long Uid;

    @JSONField(name = "City")
    public String City;

    @JSONField(name = "IsMain")
    public int IsMain;

    /**
     * Marked serialize=false, like bankIconUrl and bankIconResId, so fastjson leaves it out when
     * it writes this object as JSON; it holds selection state only.
     */
    @JSONField(serialize = false)
    public boolean isChecked;

    @JSONField(name = "BankName")
    public String BankName;//银行名称

    @JSONField(serialize = false)
    public String bankIconUrl;//用于显示银行logo的图

    @JSONField(serialize = false)
    public int bankIconResId;

    @JSONField(name = "CardNumber")
    public String CardNumber;//银行卡号

    @JSONField(name = "RealName")
    public String RealName;//发卡姓名

    @JSONField(name = "CreateTime")
    public long CreateTime;//绑定卡的时间
}
