/*
 * Builds the filter list request for a city and hands it to the ProductRepository, whose
 * DataCallback receives the FilterListResp.
 */
package com.velralio.android.youfang.mvp.domain.interactor.filter;

import com.velralio.android.youfang.mvp.data.repository.product.entity.list.filter.FilterListResp;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.filter.GetFilterListReq;
import com.velralio.android.youfang.mvp.domain.repository.ProductRepository;

/**
 * The filter panel's groups and the list's quick filters.
 */
public class FilterInteractor {

    private ProductRepository mRepository;

    public FilterInteractor(ProductRepository repository) {
        mRepository = repository;
    }

    /**
     * Makes a fresh GetFilterListReq per call, so its constructor's endpoint binding applies each
     * time; cityId is copied unchanged, null included.
     */
    public void getFilters(String cityId, ProductRepository.DataCallback<FilterListResp> callback) {
        GetFilterListReq req = new GetFilterListReq();
        req.CityId = cityId;
        mRepository.getFilterList(req, callback);
    }
}
