/*
 * A detail-list row for one room type within a grouped listing, holding its rate plan plus display
 * strings and its position.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.entity;

import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.RatePlanItem;

/**
 * 聚合房源下的一个房型
 */
public class HouseRatePlanData extends DetailBaseData {

    public RatePlanItem ratePlanItem;
    public String coverImg;
    public String rule;
    public String rentalType;
    public String bedInfo;
    public String hint;
    public int position;

    public HouseRatePlanData(int type) {
        super(type);
    }
}
