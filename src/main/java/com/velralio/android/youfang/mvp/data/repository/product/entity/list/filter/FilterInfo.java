/*
 * Wraps one server filter group so the filter panel can hold it; the constructor stores the group
 * exactly as given.
 */
package com.velralio.android.youfang.mvp.data.repository.product.entity.list.filter;

/**
 * 筛选面板上显示的一组，包着服务端下发的 ResultFilters
 */
public class FilterInfo {

    public ResultFilters resultFilters;

    public FilterInfo(ResultFilters resultFilters) {
        this.resultFilters = resultFilters;
    }
}
