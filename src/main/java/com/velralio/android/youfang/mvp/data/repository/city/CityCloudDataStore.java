/*
 * Sends any city request over the network by building a one-off BaseHandler around the given
 * request and response class, then executing it with the caller's callback. The generic bounds tie
 * the request to RequestOption and the parsed reply to BaseResp, so this one method serves every
 * city call.
 */
package com.velralio.android.youfang.mvp.data.repository.city;

import com.velralio.android.specialhouse.entity.response.BaseResp;
import com.velralio.android.youfang.mvp.data.cache.interfaces.ICache;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.net.BaseHandler;
import com.velralio.framework.netmid.request.RequestOption;

/**
 * City requests go straight to the network.
 */
public class CityCloudDataStore {

    private ICache mCache;

    public CityCloudDataStore(ICache cache) {
        this.mCache = cache;
    }

    /**
     * req and clazz are final so the anonymous handler can return them; execute starts the call.
     */
    public <Req extends RequestOption, Resp extends BaseResp> void request(final Req req, final Class<Resp> clazz,
                                                                         BaseCallBack<Resp> callBack) {
        new BaseHandler<Req, Resp>() {
            @Override
            public Req getRequestOption() {
                return req;
            }

            @Override
            public Class<Resp> getResponseClazz() {
                return clazz;
            }
        }.execute(callBack);
    }
}
