/*
 * House-publishing and house-certification repository that forwards each domain request to a cloud
 * data store and maps the store's callbacks back onto the caller's domain callbacks. Each method
 * reads the factory through getStoreFactory, creates a cloud store, and installs an anonymous
 * adapter that forwards success data unchanged and wraps any store Exception in a
 * RepoExceptionBundle. Two paths differ: addOrUpdateHouseInfo has a third outcome that relays a
 * list of sensitive words, and getCityMarker hands the caller's BaseCallBack straight to the store
 * with no adapter and no wrapping. A single static instance holds the application context and the
 * factory supplied on the first getInstance call.
 */
package com.velralio.android.youfang.mvp.data.repository;

import android.content.Context;

import com.velralio.android.youfang.mvp.data.entity.housepublish.CityMarkerResponse;
import com.velralio.android.youfang.mvp.data.entity.housepublish.GetCityInfoReq;
import com.velralio.android.youfang.mvp.data.entity.housepublish.GetCityInfoResp;
import com.velralio.android.youfang.mvp.data.entity.housepublish.GetCityMarkerRequest;
import com.velralio.android.youfang.mvp.data.entity.housepublish.HouseManagerDetail;
import com.velralio.android.youfang.mvp.data.entity.housepublish.HousePublishAreaListResp;
import com.velralio.android.youfang.mvp.data.entity.housepublish.MinsuTypeResp;
import com.velralio.android.youfang.mvp.data.entity.housepublish.PublishHouseRequestParam;
import com.velralio.android.youfang.mvp.data.entity.housepublish.PublishHouseResp;
import com.velralio.android.youfang.mvp.data.exception.RepoExceptionBundle;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.repository.housepublish.HousePublishStoreFactory;
import com.velralio.android.youfang.mvp.data.repository.housepublish.IHousePublishDataStore;
import com.velralio.android.youfang.mvp.domain.repository.IHousePublishRepository;
import com.velralio.android.youfang.mvp.presentation.housepublish.entity.DeleteHouseAuthReq;
import com.velralio.android.youfang.mvp.presentation.housepublish.entity.GetHouseManagerDetailReq;
import com.velralio.android.youfang.mvp.presentation.housepublish.entity.HousePublishGetAreaListReq;
import com.velralio.android.youfang.mvp.presentation.housepublish.entity.PublishHouseAuthReq;

import java.util.List;

/**
 * 类描述：发布房源数据层的实现
 *
 */

public class HousePublishRepositoryImpl implements IHousePublishRepository {

    /**
     * Shared instance set once by getInstance; later getInstance arguments have no effect.
     */
    private static HousePublishRepositoryImpl sInstance;
    /**
     * Application context, stored so the singleton does not retain an Activity.
     */
    private final Context mContext;
    /**
     * Factory read through getStoreFactory; a new cloud store is made per call rather than kept.
     */
    private final HousePublishStoreFactory mStoreFactory;

    //====================================发布房源==============================================
    @Override
    public void getHouseManagerDetail(GetHouseManagerDetailReq req, final OnGetHouseManagerDetailCallBack callBack) {
        // Goes through the private accessor instead of the field; both yield the same factory.
        HousePublishStoreFactory storeFactory = getStoreFactory();
        storeFactory.createCloudStore().getHouseManagerDetail(req, new IHousePublishDataStore.OnGetHouseManagerDetailCallBack() {
            @Override
            public void onGetHouseManagerDetail(HouseManagerDetail data) {
                callBack.onGetHouseManagerDetail(data);
            }

            @Override
            public void onError(Exception e) {
                // Store errors are wrapped so callers only see the repository exception type.
                callBack.onError(new RepoExceptionBundle(e));
            }
        });
    }

    @Override
    public void getHousePublishManager(PublishHouseRequestParam requestParam,
                                       final HousePublishManagerCallBack callBack) {
        HousePublishStoreFactory storeFactory = getStoreFactory();
        // The store names its success method OnGetHousePublishManager, and the adapter maps it
        // onto the domain method onGetHousePublishManager.
        storeFactory.createCloudStore().getHousePublishManager(requestParam, new IHousePublishDataStore.OnGetHousePublishManagerCallBack() {
            @Override
            public void onError(Exception e) {
                callBack.onError(new RepoExceptionBundle(e));
            }

            @Override
            public void OnGetHousePublishManager(PublishHouseResp data) {
                callBack.onGetHousePublishManager(data);
            }
        });
    }

    @Override
    public void getCityInfo(GetCityInfoReq request, final OnGetCityInfoCallback callBack) {
        HousePublishStoreFactory storeFactory = getStoreFactory();
        // The city info response is forwarded without any checks; an empty or partial response
        // reaches the caller as it is.
        storeFactory.createCloudStore().getCityInfo(request, new IHousePublishDataStore.OnGetCityInfoCallback() {
            @Override
            public void onGetCityInfo(GetCityInfoResp data) {
                callBack.onGetCityInfo(data);
            }

            @Override
            public void onError(Exception e) {
                callBack.onError(new RepoExceptionBundle(e));
            }
        });
    }

    @Override
    public void getMinsuTypeList(final OnGetMinsuTypeListCallBack callBack) {
        HousePublishStoreFactory storeFactory = getStoreFactory();
        // This request takes no parameters, only a callback.
        storeFactory.createCloudStore().getMinsuTypeList(new IHousePublishDataStore.OnGetMinsuTypeListCallBack() {
            @Override
            public void onGetMinsuTypeList(MinsuTypeResp data) {
                callBack.onGetMinsuTypeList(data);
            }

            @Override
            public void onError(Exception e) {
                callBack.onError(new RepoExceptionBundle(e));
            }
        });
    }

    @Override
    public void getAreaList(HousePublishGetAreaListReq req,
                            final OnGetAreaListCallBack callBack) {
        HousePublishStoreFactory storeFactory = getStoreFactory();
        // The area list response passes through unchanged; any filtering by the request's criteria
        // happens in the store or beyond.
        storeFactory.createCloudStore().getAreaList(req, new IHousePublishDataStore.OnGetAreaListCallBack() {
            @Override
            public void onGetAreaList(HousePublishAreaListResp data) {
                callBack.onGetAreaList(data);
            }

            @Override
            public void onError(Exception e) {
                callBack.onError(new RepoExceptionBundle(e));
            }
        });
    }

    @Override
    public void addOrUpdateHouseInfo(PublishHouseRequestParam requestParam, final OnAddOrUpdateHouseInfoCallBack callBack) {

        HousePublishStoreFactory storeFactory = getStoreFactory();
        // The same call serves both adding and updating; which one happens depends on the contents
        // of requestParam, not on this method.
        storeFactory.createCloudStore().addOrUpdateHouseInfo(requestParam, new IHousePublishDataStore.OnAddOrUpdateHouseInfoCallBack() {
            @Override
            public void onAddOrUpdateHouseInfoSuccess(PublishHouseResp data) {
                callBack.onAddOrUpdateHouseInfoSuccess(data);
            }

            @Override
            public void onExistSensitiveWordError(List<String> sensitiveWords) {
                callBack.onExistSensitiveWordError(sensitiveWords);
            }

            @Override
            public void onError(Exception e) {
                callBack.onError(new RepoExceptionBundle(e));
            }
        });
    }

    @Override
    public void getCityMarker(GetCityMarkerRequest getCityMarkerRequest, BaseCallBack<CityMarkerResponse> callBack) {
        HousePublishStoreFactory storeFactory = getStoreFactory();
        // No adapter here: the caller's BaseCallBack goes straight to the store, so errors arrive
        // in whatever form the store reports them, without RepoExceptionBundle.
        storeFactory.createCloudStore().getCityMarker(getCityMarkerRequest, callBack);
    }

    //====================================房源认证==============================================
    @Override
    public void publishHouseAuth(PublishHouseAuthReq req,
                                 final OnPublishHouseAuthCallBack callBack) {
        HousePublishStoreFactory storeFactory = getStoreFactory();
        // Success carries no data; the caller only learns that the certification was published.
        storeFactory.createCloudStore().publishHouseAuth(req, new IHousePublishDataStore.OnPublishHouseAuthCallBack() {
            @Override
            public void onPublishHouseAuth() {
                callBack.onPublishHouseAuth();
            }

            @Override
            public void onError(Exception e) {
                callBack.onError(new RepoExceptionBundle(e));
            }
        });
    }

    @Override
    public void delHouseAuth(DeleteHouseAuthReq req, final OnDelHouseAuthCallBack callBack) {

        HousePublishStoreFactory storeFactory = getStoreFactory();
        // Deleting a certification reports success without data, and its failures are wrapped like
        // every other adapted call.
        storeFactory.createCloudStore().delHouseAuth(req, new IHousePublishDataStore.OnDelHouseAuthCallBack() {
            @Override
            public void onDelHouseAuth() {
                callBack.onDelHouseAuth();
            }

            @Override
            public void onError(Exception e) {
                callBack.onError(new RepoExceptionBundle(e));
            }
        });
    }

    /**
     * The first call creates the instance from its arguments; later calls return that instance and
     * ignore theirs.
     */
    public static HousePublishRepositoryImpl getInstance(Context context,
                                                         HousePublishStoreFactory storeFactory) {
        if (sInstance == null) {
            sInstance = new HousePublishRepositoryImpl(context, storeFactory);
        }

        return sInstance;
    }

    /**
     * Protected rather than private, so subclasses can still construct instances outside
     * getInstance.
     */
    protected HousePublishRepositoryImpl(Context context,
                                         HousePublishStoreFactory storeFactory) {
        // getApplicationContext keeps the long-lived instance from holding the passed context.
        mContext = context.getApplicationContext();
        mStoreFactory = storeFactory;
    }

    /**
     * Plain accessor returning the stored factory; it adds no logic.
     */
    private HousePublishStoreFactory getStoreFactory() {
        return mStoreFactory;
    }
}
