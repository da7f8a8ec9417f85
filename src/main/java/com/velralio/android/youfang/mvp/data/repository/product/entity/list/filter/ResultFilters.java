/*
 * One filter group as fastjson reads it: its FilterType code, the name shown for it and its
 * selectable values.
 */
package com.velralio.android.youfang.mvp.data.repository.product.entity.list.filter;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 一组筛选项。FilterType：1 出租类型，2 入住人数，3 设施，10 价格。
 */
public class ResultFilters implements Serializable {

    /**
     * Codes to compare FilterType against; price is 10, not 4, so the codes do not form a dense
     * range and cannot index an array.
     */
    public static final int TYPE_RENTAL = 1;
    public static final int TYPE_PEOPLE = 2;
    public static final int TYPE_FACILITY = 3;
    public static final int TYPE_PRICE = 10;

    @JSONField(name = "FilterType")
    public int FilterType;

    @JSONField(name = "FilterTypeName")
    public String FilterTypeName;

    @JSONField(name = "FilterItems")
    public List<FilterItem> FilterItems;
}
