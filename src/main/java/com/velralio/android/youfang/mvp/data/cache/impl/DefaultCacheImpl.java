/*
 * Stores each response as a small JSON record of save time, lifetime and text in one private
 * preferences file. On read it compares the entry's age with its lifetime to report valid, expired
 * or failed. The single instance is built from the application context, so holding it keeps no
 * activity alive.
 */
package com.velralio.android.youfang.mvp.data.cache.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.youfang.mvp.data.cache.CacheResponse;
import com.velralio.android.youfang.mvp.data.cache.GetCacheListener;
import com.velralio.android.youfang.mvp.data.cache.interfaces.ICache;
import com.velralio.framework.netmid.request.RequestOption;

/**
 * Keeps responses in a preferences file. The key is the request's class, API name and fields, so
 * the same request made again finds the same entry.
 */
public class DefaultCacheImpl implements ICache {

    private static final String FILE_NAME = "minsu_request_cache";

    private static DefaultCacheImpl sInstance;

    private final SharedPreferences mPreferences;

    private DefaultCacheImpl(Context context) {
        mPreferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized DefaultCacheImpl get(Context context) {
        if (sInstance == null) {
            sInstance = new DefaultCacheImpl(context);
        }
        return sInstance;
    }

    private static String keyOf(RequestOption req) {
        // A request without a husky gets an empty name segment and still has a key.
        String name = req.getHusky() != null ? req.getHusky().getName() : "";
        // Serialising the whole request puts every field fastjson writes into the key, so requests
        // differing in any such field get separate entries.
        return req.getClass().getName() + "#" + name + "#" + JSON.toJSONString(req);
    }

    @Override
    public void putCache(RequestOption req, long currentTime, long expireTime, String response) {
        JSONObject entry = new JSONObject();
        entry.put("time", currentTime);
        entry.put("expire", expireTime);
        entry.put("data", response);
        // apply writes to disk in the background; a later read in the same process already sees
        // the new value.
        mPreferences.edit().putString(keyOf(req), entry.toJSONString()).apply();
    }

    @Override
    public void getCache(RequestOption req, GetCacheListener listener) {
        String stored = mPreferences.getString(keyOf(req), null);
        CacheResponse result;
        try {
            JSONObject entry = stored == null ? null : JSON.parseObject(stored);
            if (entry == null || entry.getString("data") == null) {
                result = new CacheResponse(CacheResponse.CODE_FAILED, null);
            } else if (System.currentTimeMillis() - entry.getLongValue("time") > entry.getLongValue("expire")) {
                result = new CacheResponse(CacheResponse.CODE_EXPIRED, entry.getString("data"));
            } else {
                result = new CacheResponse(CacheResponse.CODE_VALID, entry.getString("data"));
            }
        } catch (Exception e) {
            // A malformed stored string counts as failed instead of throwing to the caller.
            result = new CacheResponse(CacheResponse.CODE_FAILED, null);
        }
        listener.onGetCache(result);
    }
}
