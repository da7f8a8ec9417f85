/*
 * House-listing management repository that turns domain-layer requests into calls on a cloud data
 * store and adapts the store's callbacks back to domain-layer callbacks. Every operation asks the
 * factory for a fresh cloud store, passes the request or house id through, and wraps an anonymous
 * store callback around the caller's callback. Successful results are forwarded unchanged, while
 * any Exception from the store is wrapped in a RepoExceptionBundle before it reaches the caller,
 * so callers only ever see repository-level errors. A single static instance holds the application
 * context and the store factory given on the first getInstance call.
 */
package com.velralio.android.youfang.mvp.data.repository;

import android.content.Context;

import com.velralio.android.youfang.mvp.data.repository.account.entity.GetAuthStateReq;
import com.velralio.android.youfang.mvp.data.repository.account.entity.GetAuthStateResponse;
import com.velralio.android.youfang.mvp.data.entity.housemanage.HouseListResp;
import com.velralio.android.youfang.mvp.data.entity.housemanage.PriceCalendarResp;
import com.velralio.android.youfang.mvp.data.exception.RepoExceptionBundle;
import com.velralio.android.youfang.mvp.data.repository.housemanage.HouseManageDataStore;
import com.velralio.android.youfang.mvp.data.repository.housemanage.HouseManageStoreFactory;
import com.velralio.android.youfang.mvp.domain.repository.HouseManageRepository;
import com.velralio.android.youfang.mvp.presentation.housemanage.entity.DeleteHouseReq;
import com.velralio.android.youfang.mvp.presentation.housemanage.entity.HouseListReq;
import com.velralio.android.youfang.mvp.presentation.housemanage.entity.UpdateConfirmReq;
import com.velralio.android.youfang.mvp.presentation.housemanage.entity.UpdateDayPriceReq;
import com.velralio.android.youfang.mvp.presentation.housemanage.entity.UpdateStateReq;
import com.velralio.android.youfang.mvp.presentation.housepublish.preview.PreviewResponse;

/**
 * The type House manage repository imp.
 *
 * @类描述：房源管理数据层实现
 */
public class HouseManageRepositoryImp implements HouseManageRepository {
    /**
     * Process-wide instance; set once by getInstance and never cleared in the shown code.
     */
    private static HouseManageRepositoryImp sInstance;

    /**
     * Always the application context, taken in the constructor, so the long-lived singleton does
     * not keep a short-lived Activity context alive.
     */
    private final Context mContext;
    /**
     * Source of data stores; each operation asks it for a new cloud store instead of caching one.
     */
    private final HouseManageStoreFactory mStoreFactory;


    /**
     * 获取该类的实例
     *
     * @param context      the context
     * @param storeFactory the store factory
     * @return instance 该类的实例
     */
    public static HouseManageRepositoryImp getInstance(Context context,
                                                       HouseManageStoreFactory storeFactory) {
        // Only the first call creates the instance; later calls ignore their context and factory
        // and return the existing one.
        if (sInstance == null) {
            sInstance = new HouseManageRepositoryImp(context, storeFactory);
        }

        return sInstance;
    }

    /**
     * Instantiates a new House manage repository imp.
     *
     * @param context      the context
     * @param storeFactory the store factory
     */
    protected HouseManageRepositoryImp(Context context,
                                       HouseManageStoreFactory storeFactory) {
        // getApplicationContext is used because the instance outlives any single screen; storing
        // the passed context directly could keep an Activity from being freed.
        mContext = context.getApplicationContext();
        mStoreFactory = storeFactory;
    }

    @Override
    public void getHouseListData(HouseListReq param, final ListCallback listCallback) {
        // Only the cloud store is used here, so every list request goes to the network source; no
        // disk store is consulted.
        HouseManageDataStore dataStore = mStoreFactory.createCloudStore();
        dataStore.getHouseListData(param, new HouseManageDataStore.ListCallback() {
            @Override
            public void onListDataLoaded(HouseListResp listData) {
                listCallback.onListDataLoaded(listData);
            }

            @Override
            public void onError(Exception e) {
                // The raw store exception is wrapped so callers get the repository's error type
                // instead of a network or parsing exception.
                listCallback.onError(new RepoExceptionBundle(e));
            }
        });
    }

    @Override
    public void getHousePreData(long houseId, final PreCallback callBack) {
        // The house id is passed as a plain long, with no request object around it.
        HouseManageDataStore dataStore = mStoreFactory.createCloudStore();
        dataStore.getHousePreData(houseId, new HouseManageDataStore.PreCallback() {
            @Override
            public void onPreDataLoaded(PreviewResponse data) {
                callBack.onPreDataLoaded(data);
            }

            @Override
            public void onError(Exception e) {
                callBack.onError(new RepoExceptionBundle(e));
            }
        });
    }

    @Override
    public void getAuthState(GetAuthStateReq param, final AuthStateCallback callback) {
        HouseManageDataStore dataStore = mStoreFactory.createCloudStore();
        // The auth-state result is forwarded without inspection; deciding what a given state means
        // is left to the caller.
        dataStore.getAuthState(param, new HouseManageDataStore.AuthStateCallback() {
            @Override
            public void onGetAuthState(GetAuthStateResponse authStateResponse) {
                callback.onGetAuthState(authStateResponse);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(new RepoExceptionBundle(e));
            }
        });
    }

    @Override
    public void deleteHouse(DeleteHouseReq param, final DeleteCallback callback) {
        HouseManageDataStore dataStore = mStoreFactory.createCloudStore();
        dataStore.deleteHouse(param, new HouseManageDataStore.DeleteCallback() {
            @Override
            public void onDeleteSuccess(int position) {
                // The position comes from the store and is relayed as is, letting the caller
                // remove the matching row.
                callback.onDeleteSuccess(position);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(new RepoExceptionBundle(e));
            }
        });
    }

    @Override
    public void getPriceCalendar(long houseId, final CalendarCallback callback) {
        HouseManageDataStore dataStore = mStoreFactory.createCloudStore();
        dataStore.getPriceCalendar(houseId, new HouseManageDataStore.CalendarCallback() {
            @Override
            public void onGetPriceCalendar(PriceCalendarResp resp) {
                // The calendar response is handed on whole; no filtering or date handling happens
                // in this layer.
                callback.onGetPriceCalendar(resp);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(new RepoExceptionBundle(e));
            }
        });
    }

    @Override
    public void updateInventoryState(UpdateStateReq param, final InventoryStateCallback callback) {
        HouseManageDataStore dataStore = mStoreFactory.createCloudStore();
        dataStore.updateInventoryState(param, new HouseManageDataStore.InventoryStateCallback() {
            @Override
            public void onSetInventoryState(int state, int remaining) {
                // Both the new state and the remaining count come from the store and are forwarded
                // together in one call.
                callback.onSetInventoryState(state, remaining);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(new RepoExceptionBundle(e));
            }
        });
    }

    @Override
    public void updatePrice(UpdateDayPriceReq param, final PriceCallback callback) {
        HouseManageDataStore dataStore = mStoreFactory.createCloudStore();
        dataStore.updatePrice(param, new HouseManageDataStore.PriceCallback() {
            @Override
            public void onSetPrice(String dayPrice) {
                // The day price arrives as a String from the store and is passed on without
                // parsing or formatting.
                callback.onSetPrice(dayPrice);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(new RepoExceptionBundle(e));
            }
        });
    }

    @Override
    public void updateInventoryConfirm(UpdateConfirmReq param,
                                       final InventoryConfirmCallback callback) {
        HouseManageDataStore dataStore = mStoreFactory.createCloudStore();
        dataStore.updateInventoryConfirm(param, new HouseManageDataStore.InventoryConfirmCallback() {
            @Override
            public void onSetInventoryConfirm(int isConfirm) {
                // The confirm flag is an int from the store, relayed as received.
                callback.onSetInventoryConfirm(isConfirm);
            }

            @Override
            public void onError(Exception e) {
                // Same wrapping rule as the other operations, so every failure path in this class
                // yields a RepoExceptionBundle.
                callback.onError(new RepoExceptionBundle(e));
            }
        });
    }
}
