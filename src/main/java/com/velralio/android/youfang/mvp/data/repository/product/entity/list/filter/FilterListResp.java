/*
 * Response of the filter list call: the filter panel's groups as ResultFilters and the list page's
 * quick filters, both filled by fastjson.
 */
package com.velralio.android.youfang.mvp.data.repository.product.entity.list.filter;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.response.BaseResp;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.QuickFilterItem;

import java.util.List;

/**
 * 筛选面板的全部分组和列表页的快筛项
 */
public class FilterListResp extends BaseResp {

    @JSONField(name = "Filters")
    public List<ResultFilters> Filters;

    @JSONField(name = "QuickFilters")
    public List<QuickFilterItem> QuickFilters;
}
