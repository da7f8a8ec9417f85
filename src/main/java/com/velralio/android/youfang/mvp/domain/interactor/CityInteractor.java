/*
 * Loads city lists, city details, city search results and the full city list from a
 * CityRepository, and hands each response or ErrorBundle to a caller callback defined here. Each
 * method wraps the caller's callback in a new anonymous repository callback that forwards the
 * matching method unchanged, so callers depend only on these nested interfaces and not on
 * CityRepository's own. No state besides the repository is kept, so overlapping calls each keep
 * their own callback.
 */
package com.velralio.android.youfang.mvp.domain.interactor;

import com.velralio.android.youfang.mvp.data.repository.city.entity.GetAllCityListReq;
import com.velralio.android.youfang.mvp.data.repository.city.entity.GetAllCityListResp;
import com.velralio.android.youfang.mvp.data.repository.city.entity.GetCityInfoResp;
import com.velralio.android.youfang.mvp.data.repository.city.entity.GetCityListResp;
import com.velralio.android.youfang.mvp.data.repository.city.entity.SearchCityResp;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.repository.CityRepository;
import com.velralio.android.youfang.mvp.presentation.entity.GetCityInfoReq;
import com.velralio.android.youfang.mvp.presentation.entity.NewGetCityListReq;
import com.velralio.android.youfang.mvp.presentation.entity.city.CitySearchReq;

public class CityInteractor {

    private CityRepository mRepository;

    public CityInteractor(CityRepository repository) {
        this.mRepository = repository;
    }

    /**
     * The callback is final so the anonymous adapter can capture it; the request passes through
     * untouched.
     */
    public void getCityList(final NewGetCityListReq req, final OnGetCityListCallback callback) {
        mRepository.getCityList(req, new CityRepository.OnGetCityListCallback() {
            @Override
            public void onGetCityList(GetCityListResp response) {
                callback.onGetCityList(response);
            }

            @Override
            public void onError(ErrorBundle error) {
                callback.onError(error);
            }
        });
    }

    public void getCityInfo(final GetCityInfoReq req, final OnGetCityInfoCallback callback) {
        mRepository.getCityInfo(req, new CityRepository.OnGetCityInfoCallback() {
            @Override
            public void onGetCityInfo(GetCityInfoResp response) {
                callback.onGetCityInfo(response);
            }

            @Override
            public void onError(ErrorBundle error) {
                callback.onError(error);
            }
        });
    }

    /**
     * Makes the same repository call and forwards the same way as getCityInfo, so for the same
     * request its results and errors are identical.
     */
    public void getLocatedCityInfo(final GetCityInfoReq req, final OnGetCityInfoCallback callback) {
        mRepository.getCityInfo(req, new CityRepository.OnGetCityInfoCallback() {
            @Override
            public void onGetCityInfo(GetCityInfoResp response) {
                callback.onGetCityInfo(response);
            }

            @Override
            public void onError(ErrorBundle error) {
                callback.onError(error);
            }
        });
    }

    public void searchCity(final CitySearchReq req, final OnSearchCityCallback callback) {
        mRepository.searchCity(req, new CityRepository.OnSearchCityCallback() {
            @Override
            public void onSearchResult(SearchCityResp response) {
                callback.onSearchResult(response);
            }

            @Override
            public void onError(ErrorBundle error) {
                callback.onError(error);
            }
        });
    }

    public void getAllCityList(final OnGetAllCityListCallback callback) {
        // Builds a fresh GetAllCityListReq with its default contents, so callers supply no
        // parameters.
        GetAllCityListReq req = new GetAllCityListReq();
        mRepository.getAllCityList(req, new CityRepository.OnGetAllCityListCallback() {
            @Override
            public void onGetAllCityList(GetAllCityListResp response) {
                callback.onGetAllCityList(response);
            }

            @Override
            public void onError(ErrorBundle error) {
                callback.onError(error);
            }
        });
    }

    /**
     * Each callback interface pairs one success method with onError, mirroring its CityRepository
     * counterpart so the adapters forward one method to one method.
     */
    public interface OnGetAllCityListCallback {
        void onGetAllCityList(GetAllCityListResp response);

        void onError(ErrorBundle error);
    }

    public interface OnGetCityListCallback {
        void onGetCityList(GetCityListResp response);

        void onError(ErrorBundle error);
    }

    public interface OnGetCityInfoCallback {
        void onGetCityInfo(GetCityInfoResp response);

        void onError(ErrorBundle error);
    }

    public interface OnSearchCityCallback {
        void onSearchResult(SearchCityResp response);

        void onError(ErrorBundle error);
    }
}
