/*
 * Forwards the search conditions in SearchListParam to ProductRepository.getProductList; one page
 * of houses arrives through the DataCallback as a ProductListResp.
 */
package com.velralio.android.youfang.mvp.domain.interactor.product;

import com.velralio.android.youfang.mvp.data.repository.product.entity.list.ProductListResp;
import com.velralio.android.youfang.mvp.domain.repository.ProductRepository;
import com.velralio.android.youfang.mvp.presentation.product.list.entity.SearchListParam;

/**
 * One page of houses for the search conditions.
 */
public class ProductListInteractor {

    private ProductRepository mRepository;

    public ProductListInteractor(ProductRepository repository) {
        mRepository = repository;
    }

    /**
     * The param is passed as is, so its conditions and paging must already be set by the caller.
     */
    public void getProductList(SearchListParam param, ProductRepository.DataCallback<ProductListResp> callback) {
        mRepository.getProductList(param, callback);
    }
}
