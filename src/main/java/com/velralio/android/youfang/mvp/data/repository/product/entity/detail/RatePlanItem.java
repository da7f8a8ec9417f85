/*
 * One bookable room type inside an aggregated house, parsed key by key with fastjson. It repeats
 * the house-level images, base info, rules and deposits for this plan alone.
 */
package com.velralio.android.youfang.mvp.data.repository.product.entity.detail;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.bookcancelrule.BookingCancelRule;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.housebaseinfo.HouseBaseInfo;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.photo.DetailHouseImage;

import java.io.Serializable;
import java.util.List;

/**
 * 聚合房源下的一个可订房型
 */
public class RatePlanItem implements Serializable {

    @JSONField(name = "RatePlanId")
    public String RatePlanId;

    @JSONField(name = "HouseTitle")
    public String HouseTitle;

    /**
     * Primitive, so a missing key reads as false.
     */
    @JSONField(name = "IsConfirm")
    public boolean IsConfirm;

    @JSONField(name = "UBookingType")
    public String UBookingType;

    @JSONField(name = "DiscountIntro")
    public String DiscountIntro;

    /**
     * 3 sold out; 1, 2, 4, 5, 6 bookable.
     */
    @JSONField(name = "BookingStatus")
    public int BookingStatus;

    @JSONField(name = "DailyPriceDesc")
    public String DailyPriceDesc;

    @JSONField(name = "HouseImages")
    public List<DetailHouseImage> HouseImages;

    @JSONField(name = "HouseBaseInfo")
    public HouseBaseInfo HouseBaseInfo;

    /**
     * Plain strings here, unlike the house-level ExtraExpense object in ProductDetailsResp.
     */
    @JSONField(name = "ExtraExpense")
    public List<String> ExtraExpense;

    @JSONField(name = "BookingCancelRule")
    public BookingCancelRule BookingCancelRule;

    @JSONField(name = "DepositInfos")
    public List<DepositInfo> DepositInfos;

    @JSONField(name = "ExtendedDescription")
    public ExtendedDescription ExtendedDescription;
}
