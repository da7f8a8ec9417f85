/*
 * Fetches landlord info from the server. The request object is turned into JSON parameters, sent
 * through the shared HTTP client to the landlord-info endpoint, and the string response is parsed
 * into a landlord info list. A parsed result whose error flag is set becomes a server exception
 * carrying its message and code, sent to the callback's error path. Parse and cast failures go to
 * the same error path, so the callback gets exactly one of success or error per response.
 */
package com.velralio.android.youfang.mvp.data.repository.account;

import com.alibaba.fastjson.JSON;
import com.velralio.android.youfang.mvp.data.cache.interfaces.ICache;
import com.velralio.android.youfang.mvp.data.exception.ServerException;
import com.velralio.android.youfang.mvp.data.net.AbsResponseCallback;
import com.velralio.android.youfang.mvp.data.net.ElongHttpClient;
import com.velralio.android.youfang.mvp.data.repository.account.entity.LandlordInfoList;
import com.velralio.android.youfang.mvp.data.repository.account.entity.GetLandlordInfoReq;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;

public class AccountCloudDataStore implements IAccountDataStore {

    private ICache mCache;

    public AccountCloudDataStore(ICache cache) {
        mCache = cache;
    }

    @Override
    public void getLandlordInfo(final GetLandlordInfoReq req, final OnGetLandlordInfoCallback cb) {
        RequestOption ro = new RequestOption();
        // The request is serialized to a JSON string and parsed back into a JSON object, so its
        // public fields become the JSON parameters the request option takes.
        ro.setJsonParam(JSON.parseObject(JSON.toJSONString(req)));
        ro.setHusky(AccountAPI.getLandlordInfo);
        ElongHttpClient.performHttp(ro, new AbsResponseCallback(cb) {

            @Override
            public void onTaskPost(ElongRequest elongRequest, IResponse<?> iResponse) {
                super.onTaskPost(elongRequest, iResponse);
                try {
                    // The cast assumes a string response. Any other response type throws a
                    // ClassCastException, which the catch below reports through onError.
                    String json = ((StringResponse) iResponse).getContent();
                    LandlordInfoList result = JSON.parseObject(json, LandlordInfoList.class);
                    // If parsing yields no object, reading IsError throws, and that failure also
                    // reaches the callback as an error.
                    if (!result.IsError) {
                        cb.onGetLandlordInfo(result);
                    } else {
                        cb.onError(new ServerException(result.ErrorMessage, result.ErrorCode));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    cb.onError(e);
                }
            }
        });
    }
}
