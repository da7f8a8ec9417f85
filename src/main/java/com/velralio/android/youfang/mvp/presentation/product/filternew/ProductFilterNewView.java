/*
 * The view contract for the filter panel: the presenter calls it with the loaded filter groups so
 * the panel can build its list.
 */
package com.velralio.android.youfang.mvp.presentation.product.filternew;

import com.velralio.android.youfang.mvp.data.repository.product.entity.list.filter.ResultFilters;
import com.velralio.android.youfang.mvp.presentation.base.BaseView;

import java.util.List;

public interface ProductFilterNewView extends BaseView {

    /**
     * Receives the Filters list of the filter response as it came back.
     */
    void initRecyclerView(List<ResultFilters> inputFilters);
}
