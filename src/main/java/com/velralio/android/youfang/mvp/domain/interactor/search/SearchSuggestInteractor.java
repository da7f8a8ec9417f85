/*
 * Builds a HouseSuggestVReq from the city, keyword and stay dates and asks the ProductRepository
 * for it; the HouseSuggestResp reaches the caller's DataCallback.
 */
package com.velralio.android.youfang.mvp.domain.interactor.search;

import com.velralio.android.specialhouse.request.HouseSuggestVReq;
import com.velralio.android.youfang.mvp.data.repository.search.entity.HouseSuggestResp;
import com.velralio.android.youfang.mvp.domain.repository.ProductRepository;

/**
 * Suggestions for a keyword typed in a city; without a keyword, the city's hot searches.
 */
public class SearchSuggestInteractor {

    /**
     * Upper bound on suggestions requested per call, sent as Limit.
     */
    public static final int LIMIT = 20;

    private ProductRepository mRepository;

    public SearchSuggestInteractor(ProductRepository repository) {
        mRepository = repository;
    }

    public void getSuggestList(String cityId, String keyword, String checkInDate, String checkOutDate,
                               ProductRepository.DataCallback<HouseSuggestResp> callback) {
        HouseSuggestVReq req = new HouseSuggestVReq();
        req.CityId = cityId;
        // The keyword goes out as Query unchanged, so an empty or null keyword is sent too, which
        // is the no-keyword case.
        req.Query = keyword;
        req.CheckInDate = checkInDate;
        req.CheckOutDate = checkOutDate;
        req.Limit = LIMIT;
        mRepository.getSuggestList(req, callback);
    }
}
