/*
 * A detail-list row that holds a list of other houses, plus the name used for the tap event.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.entity;

import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.OtherHouse;

import java.util.List;

/**
 * 一行横向房源（房东的其他房源）。cspot 是点击事件的位置名。
 */
public class HouseListData extends DetailBaseData {

    public List<OtherHouse> houses;

    public String cspot;

    public HouseListData(int type) {
        super(type);
    }
}
