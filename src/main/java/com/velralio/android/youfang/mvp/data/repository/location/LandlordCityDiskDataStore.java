/*
 * Reads the city list back from the cache, using the request as the key, and maps the cache's
 * result code onto the callback. A missing or failed read becomes a CacheException. An expired
 * entry is still parsed and sent inside a CacheExpiredException. Only a valid entry reaches
 * onGetAllCityList.
 */
package com.velralio.android.youfang.mvp.data.repository.location;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.youfang.mvp.data.cache.CacheResponse;
import com.velralio.android.youfang.mvp.data.cache.GetCacheListener;
import com.velralio.android.youfang.mvp.data.cache.interfaces.ICache;
import com.velralio.android.youfang.mvp.data.exception.CacheException;
import com.velralio.android.youfang.mvp.data.exception.CacheExpiredException;

public class LandlordCityDiskDataStore implements LandlordICityDataStore {

    private ICache mCache;

    public LandlordCityDiskDataStore(ICache cache) {
        mCache = cache;
    }

    @Override
    public void getAllCityList(LandlordGetAllCityListReq req, final OnGetAllCityListCallback callback) {
        mCache.getCache(req, new GetCacheListener() {
            @Override
            public void onGetCache(CacheResponse cacheResponse) {
                // A null result is handled exactly like CODE_FAILED.
                if (cacheResponse == null) {
                    //读取缓存失败
                    callback.onError(new CacheException("read cache failed！"));
                    return;
                }
                switch (cacheResponse.responseCode) {
                    case CacheResponse.CODE_FAILED:
                        //缓存读取失败
                        callback.onError(new CacheException("read cache failed！"));
                        break;
                    // The stale list reaches the caller only through onError, carried inside the
                    // exception, so the caller can still use the old data.
                    case CacheResponse.CODE_EXPIRED:
                        //缓存已过期, 需要更新缓存
                        LandlordGetAllCityListResp expireResp = JSONObject.parseObject(cacheResponse.response, LandlordGetAllCityListResp.class);
                        callback.onError(new CacheExpiredException(expireResp));
                        break;
                    // Both parse steps use the same fastjson mapping that the cloud store used
                    // when it wrote this JSON.
                    case CacheResponse.CODE_VALID:
                        //缓存有效, 无需更新缓存
                        LandlordGetAllCityListResp resp = JSONObject.parseObject(cacheResponse.response, LandlordGetAllCityListResp.class);
                        callback.onGetAllCityList(resp);
                        break;
                    // For any other code, neither onError nor onGetAllCityList is called.
                    default:
                        break;
                }
            }
        });
    }
}
