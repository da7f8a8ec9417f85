/*
 * Each of the four calls sends one request through the cloud store from CityStoreFactory and
 * adapts the reply to a domain callback. An anonymous BaseCallBack passes a parsed response on
 * unchanged, and wraps any exception in a RepoExceptionBundle before it reaches the caller's
 * onError. A single instance is kept in a static field.
 */
package com.velralio.android.youfang.mvp.data.repository;

import android.content.Context;

import com.velralio.android.youfang.mvp.data.exception.RepoExceptionBundle;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.repository.city.CityStoreFactory;
import com.velralio.android.youfang.mvp.data.repository.city.entity.GetAllCityListReq;
import com.velralio.android.youfang.mvp.data.repository.city.entity.GetAllCityListResp;
import com.velralio.android.youfang.mvp.data.repository.city.entity.GetCityInfoResp;
import com.velralio.android.youfang.mvp.data.repository.city.entity.GetCityListResp;
import com.velralio.android.youfang.mvp.data.repository.city.entity.SearchCityResp;
import com.velralio.android.youfang.mvp.domain.repository.CityRepository;
import com.velralio.android.youfang.mvp.presentation.entity.GetCityInfoReq;
import com.velralio.android.youfang.mvp.presentation.entity.NewGetCityListReq;
import com.velralio.android.youfang.mvp.presentation.entity.city.CitySearchReq;

/**
 * @类描述：城市数据层实现
 */
public class CityRepositoryImp implements CityRepository {

    private static CityRepositoryImp sInstance;

    private final CityStoreFactory mStoreFactory;

    /**
     * Only the first call's storeFactory takes effect.
     */
    public static CityRepositoryImp getInstance(Context context, CityStoreFactory storeFactory) {
        // A static instance outlives the screens that call this, so the factory it holds stays
        // reachable for the whole process.
        if (sInstance == null) {
            sInstance = new CityRepositoryImp(storeFactory);
        }
        return sInstance;
    }

    protected CityRepositoryImp(CityStoreFactory storeFactory) {
        mStoreFactory = storeFactory;
    }

    @Override
    public void getCityList(NewGetCityListReq req, final OnGetCityListCallback callback) {
        // createCloudStore is called for each request rather than kept, so each call uses whatever
        // store the factory returns at that moment.
        mStoreFactory.createCloudStore().request(req, GetCityListResp.class, new BaseCallBack<GetCityListResp>() {
            @Override
            public void onSuccess(GetCityListResp response) {
                callback.onGetCityList(response);
            }

            @Override
            public void onError(Exception e) {
                // Wrapping gives the domain layer an ErrorBundle. The original exception, such as
                // a ServerException with its error code, is still reachable through getException.
                callback.onError(new RepoExceptionBundle(e));
            }
        });
    }

    @Override
    public void getCityInfo(GetCityInfoReq req, final OnGetCityInfoCallback callback) {
        // Each request names its own response class so the store knows which type to parse the
        // reply into.
        mStoreFactory.createCloudStore().request(req, GetCityInfoResp.class, new BaseCallBack<GetCityInfoResp>() {
            @Override
            public void onSuccess(GetCityInfoResp response) {
                callback.onGetCityInfo(response);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(new RepoExceptionBundle(e));
            }
        });
    }

    @Override
    public void searchCity(CitySearchReq req, final OnSearchCityCallback callback) {
        mStoreFactory.createCloudStore().request(req, SearchCityResp.class, new BaseCallBack<SearchCityResp>() {
            @Override
            public void onSuccess(SearchCityResp response) {
                callback.onSearchResult(response);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(new RepoExceptionBundle(e));
            }
        });
    }

    @Override
    public void getAllCityList(GetAllCityListReq req, final OnGetAllCityListCallback callback) {
        // Same pattern as the calls above, with GetAllCityListResp as the class the reply is
        // parsed into.
        mStoreFactory.createCloudStore().request(req, GetAllCityListResp.class, new BaseCallBack<GetAllCityListResp>() {
            @Override
            public void onSuccess(GetAllCityListResp response) {
                callback.onGetAllCityList(response);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(new RepoExceptionBundle(e));
            }
        });
    }
}
