/*
 * Describes one bank card, with ids, bank, location, card number, mobile, real name, an IsMain
 * flag and creation time, each bound by @JSONField to its key. It serves as the main-card reply
 * and as an element of GetBankCardListResponse. The last three fields are marked serialize=false,
 * so they stay out of JSON written from this object; they hold the icon resource id, the icon
 * address and the checked state used while picking a card, which starts false.
 */
package com.velralio.android.youfang.mvp.data.repository.money;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.response.BaseResp;

import java.io.Serializable;

public class GetMainBankCardResponse extends BaseResp implements Serializable {

    /**
     * 编号（唯一主键）
     */
    @JSONField(name = "PaymentId")
    public long PaymentId;
    /**
     * 用户id
     */
    @JSONField(name = "Uid")
    public long Uid;
    /**
     * 银行编号
     */
    @JSONField(name = "BankId")
    public String BankId;
    /**
     * 银行名称
     */
    @JSONField(name = "BankName")
    public String BankName;
    /**
     * 省份
     */
    @JSONField(name = "Province")
    public String Province;
    /**
     * 卡号
     */
    @JSONField(name = "CardNumber")
    public String CardNumber;
    /**
     * 城市
     */
    @JSONField(name = "City")
    public String City;
    /**
     * 手机号
     */
    @JSONField(name = "Mobile")
    public String Mobile;
    @JSONField(name = "RealName")
    public String RealName;
    /**
     * 是否是主要的提现卡
     */
    @JSONField(name = "IsMain")
    public int IsMain;
    @JSONField(name = "CreateTime")
    public long CreateTime;

    /**
     * 本地银行卡icon资源id
     */
    @JSONField(serialize = false)
    public int bankIconResId;

    /**
     * 远程的银行卡icon地址
     */
    @JSONField(serialize = false)
    public String bankIconUrl;

    /**
     * 用于选择银行卡时，表示是否选中某项
     */
    @JSONField(serialize = false)
    public boolean isChecked =false;
}
