/*
 * Wraps a city id in a GetHomeDataReq, which targets the ad info endpoint, and asks the
 * ProductRepository for it; the HomeDataResp arrives through the DataCallback.
 */
package com.velralio.android.youfang.mvp.domain.interactor.home;

import com.velralio.android.youfang.mvp.data.repository.product.entity.home.GetHomeDataReq;
import com.velralio.android.youfang.mvp.data.repository.product.entity.home.HomeDataResp;
import com.velralio.android.youfang.mvp.domain.repository.ProductRepository;

/**
 * Loads the home header data (banners, nav grid, activities) of a city.
 */
public class HomeInteractor {

    private ProductRepository mRepository;

    public HomeInteractor(ProductRepository repository) {
        mRepository = repository;
    }

    /**
     * A new request object per call keeps an earlier city id from carrying over into a later load.
     */
    public void getHomeData(String cityId, ProductRepository.DataCallback<HomeDataResp> callback) {
        GetHomeDataReq req = new GetHomeDataReq();
        req.CityId = cityId;
        mRepository.getHomeData(req, callback);
    }
}
