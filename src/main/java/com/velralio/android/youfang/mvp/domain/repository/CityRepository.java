/*
 * Defines the city data the app reads: city lists, one city's info, a city search and the full
 * city list. Every method returns void and reports through its own callback interface, which pairs
 * one success method with onError(ErrorBundle).
 */
package com.velralio.android.youfang.mvp.domain.repository;

import com.velralio.android.youfang.mvp.data.repository.city.entity.GetAllCityListReq;
import com.velralio.android.youfang.mvp.data.repository.city.entity.GetAllCityListResp;
import com.velralio.android.youfang.mvp.data.repository.city.entity.GetCityInfoResp;
import com.velralio.android.youfang.mvp.data.repository.city.entity.GetCityListResp;
import com.velralio.android.youfang.mvp.data.repository.city.entity.SearchCityResp;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.presentation.entity.GetCityInfoReq;
import com.velralio.android.youfang.mvp.presentation.entity.NewGetCityListReq;
import com.velralio.android.youfang.mvp.presentation.entity.city.CitySearchReq;

/**
 * City lists, the city of a located position and the city search.
 */
public interface CityRepository {

    /**
     * Success lands in OnGetCityListCallback.onGetCityList with a GetCityListResp.
     */
    void getCityList(NewGetCityListReq req, OnGetCityListCallback callback);

    void getCityInfo(GetCityInfoReq req, OnGetCityInfoCallback callback);

    /**
     * Search results come back as a SearchCityResp through onSearchResult.
     */
    void searchCity(CitySearchReq req, OnSearchCityCallback callback);

    void getAllCityList(GetAllCityListReq req, OnGetAllCityListCallback callback);

    /**
     * A class implementing several of these callbacks gets one shared onError(ErrorBundle), so
     * that method alone does not tell it which call failed.
     */
    interface OnGetCityListCallback {
        void onGetCityList(GetCityListResp response);

        void onError(ErrorBundle error);
    }

    interface OnGetCityInfoCallback {
        void onGetCityInfo(GetCityInfoResp response);

        void onError(ErrorBundle error);
    }

    interface OnSearchCityCallback {
        void onSearchResult(SearchCityResp response);

        void onError(ErrorBundle error);
    }

    interface OnGetAllCityListCallback {
        void onGetAllCityList(GetAllCityListResp response);

        void onError(ErrorBundle error);
    }
}
