/*
 * Fetches the full city list from the server and, on success, stores a JSON copy in the cache
 * before handing the response to the caller. The request object is the cache key, and the disk
 * store reads with that same request. A cached list is therefore found only when both stores share
 * one cache instance, as LandlordCityStoreFactory arranges.
 */
package com.velralio.android.youfang.mvp.data.repository.location;

import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.velralio.android.youfang.mvp.data.cache.CacheDispatcher;
import com.velralio.android.youfang.mvp.data.cache.interfaces.ICache;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.net.BaseHandler;
import com.velralio.framework.netmid.request.RequestOption;

import java.util.concurrent.TimeUnit;

public class LandlordCityCloudDataStore implements LandlordICityDataStore {

    private ICache mCacheDispatcher;

    public LandlordCityCloudDataStore(CacheDispatcher dispatcher) {
        mCacheDispatcher = dispatcher;
    }

    @Override
    public void getAllCityList(final LandlordGetAllCityListReq req, final OnGetAllCityListCallback callback) {
        new BaseHandler<RequestOption, LandlordGetAllCityListResp>() {
            @NonNull
            @Override
            public RequestOption getRequestOption() {
                return req;
            }

            @NonNull
            @Override
            public Class<LandlordGetAllCityListResp> getResponseClazz() {
                return LandlordGetAllCityListResp.class;
            }
        }.execute(new BaseCallBack<LandlordGetAllCityListResp>() {
            @Override
            public void onSuccess(LandlordGetAllCityListResp response) {
                //缓存数据
                String responseStr = JSON.toJSONString(response);
                long currentTime = System.currentTimeMillis();
                // The cache entry lives for one day (86,400,000 ms), counted from currentTime.
                long expireTime = TimeUnit.DAYS.toMillis(1);
                // The cache write is issued before the callback, so the caller is notified only
                // after the copy has been handed to the cache.
                mCacheDispatcher.putCache(req, currentTime, expireTime, responseStr);
                //返回结果给调用者
                callback.onGetAllCityList(response);
            }

            // Failures are passed straight through, and nothing is written to the cache.
            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }
        });
    }
}
