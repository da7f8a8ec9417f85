package com.velralio.android.youfang.mvp.presentation.product.list;

import com.velralio.android.youfang.mvp.data.repository.product.entity.list.House;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.QuickFilterItem;
import com.velralio.android.youfang.mvp.presentation.base.BaseView;

import java.util.List;

public interface ProductListView extends BaseView {

    void renderCity(String cityName);

    void renderDate(String checkIn, String checkOut);

    void renderKeyword(String keyword);

    void renderFilterNum(int num);

    void renderQuickFilters(List<QuickFilterItem> quickFilters);

    /**
     * @param append the houses follow those shown; otherwise they replace them
     */
    void renderList(List<House> houses, boolean append, boolean hasMore);

    /**
     * @param keyword the keyword that found nothing; null when filters did
     */
    void renderEmpty(String keyword);
}
