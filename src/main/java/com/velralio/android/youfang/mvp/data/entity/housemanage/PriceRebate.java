/*
 * Describes a stay-length discount, where DayNum days earn the Discount. Lists of these appear in
 * GetPriceRequest and UpdatePriceReq.
 */
package com.velralio.android.youfang.mvp.data.entity.housemanage;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * Discount is text, written as "-10" in the sample in GetPriceResponse.
 */
public class PriceRebate implements Serializable {
    /**
     * 天数
     */
    @JSONField(name = "DayNum")
    public int DayNum;
    /**
     * 优惠
     */
    @JSONField(name = "Discount")
    public String Discount;
    /**
     * 房源Id
     */
    @JSONField(name = "HouseId")
    public int HouseId;
}
