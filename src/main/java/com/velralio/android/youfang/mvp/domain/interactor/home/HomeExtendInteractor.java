/*
 * Supplies the two lists under the home header: recommended houses come asynchronously from the
 * ProductRepository through a DataCallback, while browsed houses are returned directly by the same
 * repository.
 */
package com.velralio.android.youfang.mvp.domain.interactor.home;

import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.OtherHouse;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.ProductListResp;
import com.velralio.android.youfang.mvp.domain.repository.ProductRepository;
import com.velralio.android.youfang.request.GetSuggestHouseListReq;

import java.util.List;

/**
 * The home list below the header: houses recommended in the city and the houses browsed on this
 * device.
 */
public class HomeExtendInteractor {

    /**
     * Recommended houses are asked for as one fixed page of this many rows.
     */
    public static final int PAGE_SIZE = 10;

    private ProductRepository mRepository;

    public HomeExtendInteractor(ProductRepository repository) {
        mRepository = repository;
    }

    public void getRecommendHouses(String cityId, String cityName, ProductRepository.DataCallback<ProductListResp> callback) {
        GetSuggestHouseListReq req = new GetSuggestHouseListReq();
        req.cityId = cityId;
        req.cityName = cityName;
        // Always the first page, index 0; the method has no paging parameter, so only the first 10
        // recommendations are requested.
        req.pageIndex = 0;
        req.pageSize = PAGE_SIZE;
        mRepository.getRecommendHouses(req, callback);
    }

    /**
     * Synchronous, unlike getRecommendHouses: the repository's list is returned on the calling
     * thread with no callback.
     */
    public List<OtherHouse> getBrowsedProducts() {
        return mRepository.getBrowsedProducts();
    }
}
