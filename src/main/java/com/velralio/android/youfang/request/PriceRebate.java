/*
 * One discount entry of house, start day and discount, sent in PriceRequset's PriceRebates list.
 */
package com.velralio.android.youfang.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.framework.netmid.request.RequestOption;

public class PriceRebate extends RequestOption {
    private static final long serialVersionUID = 1819300539294314617L;
    @JSONField(name = "HouseId")
    public Integer HouseId;//	房源Id，默认为0
    @JSONField(name = "DayNum")
    public Integer DayNum;//	折扣期始日，默认为0
    /**
     * Discount is a String, so its format is the caller's choice.
     */
    @JSONField(name = "Discount")
    public String Discount;//	折扣，默认为0
}
