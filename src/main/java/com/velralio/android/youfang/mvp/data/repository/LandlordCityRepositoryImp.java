/*
 * City-list repository for landlords that tries local storage first and falls back to the network.
 * getAllCityList asks the disk store; if that store reports any error, the same request is sent to
 * the cloud store through getAllCityListRemote. The disk error itself is dropped, and only a cloud
 * failure reaches the caller, wrapped in a RepoExceptionBundle. A single static instance keeps the
 * application context and the factory from the first getInstance call.
 */
package com.velralio.android.youfang.mvp.data.repository;

import android.content.Context;

import com.velralio.android.youfang.mvp.data.exception.RepoExceptionBundle;
import com.velralio.android.youfang.mvp.data.repository.location.LandlordCityStoreFactory;
import com.velralio.android.youfang.mvp.data.repository.location.LandlordGetAllCityListReq;
import com.velralio.android.youfang.mvp.data.repository.location.LandlordGetAllCityListResp;
import com.velralio.android.youfang.mvp.data.repository.location.LandlordICityDataStore;
import com.velralio.android.youfang.mvp.domain.repository.LandlordCityRepository;

/**
 * 类描述：房东城市数据层实现
 *
 */

public class LandlordCityRepositoryImp implements LandlordCityRepository {

    /**
     * Shared instance; set once and never replaced in the shown code.
     */
    private static LandlordCityRepositoryImp sInstance;
    /**
     * Application context, so the singleton never holds an Activity.
     */
    private final Context mContext;
    private final LandlordCityStoreFactory mCityStoreFactory;

    public static LandlordCityRepositoryImp getInstance(Context context, LandlordCityStoreFactory factory) {
        // Only the first call uses its arguments; later calls return the existing instance.
        if (sInstance == null) {
            sInstance = new LandlordCityRepositoryImp(context, factory);
        }
        return sInstance;
    }

    protected LandlordCityRepositoryImp(Context context, LandlordCityStoreFactory factory) {
        mContext = context.getApplicationContext();
        mCityStoreFactory = factory;
    }

    @Override
    public void getAllCityList(final LandlordGetAllCityListReq req, final OnGetAllCityListCallback callback) {

        // Disk comes first; a successful disk read answers the caller without any network call.
        LandlordICityDataStore dataStore = mCityStoreFactory.createDiskStore();
        dataStore.getAllCityList(req, new LandlordICityDataStore.OnGetAllCityListCallback() {
            @Override
            public void onGetAllCityList(LandlordGetAllCityListResp data) {
                callback.onGetAllCityList(data);
            }

            @Override
            public void onError(Exception e) {
                // A disk failure triggers the cloud lookup with the same request instead of an
                // error report, so the caller sees either data or the cloud's error.
                getAllCityListRemote(req, callback);
            }
        });
    }

    /**
     * Second stage of the lookup; it is reached only from the disk store's error path.
     */
    private void getAllCityListRemote(LandlordGetAllCityListReq req, final OnGetAllCityListCallback callback) {

        LandlordICityDataStore dataStore = mCityStoreFactory.createCloudStore();
        dataStore.getAllCityList(req, new LandlordICityDataStore.OnGetAllCityListCallback() {
            @Override
            public void onGetAllCityList(LandlordGetAllCityListResp data) {
                callback.onGetAllCityList(data);
            }

            @Override
            public void onError(Exception e) {
                // The only path by which this repository reports an error: the cloud exception,
                // wrapped for the caller.
                callback.onError(new RepoExceptionBundle(e));
            }
        });
    }


}
