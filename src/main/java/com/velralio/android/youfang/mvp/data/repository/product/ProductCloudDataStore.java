/*
 * request is generic over request and response types. It wraps req and clazz in a one-off
 * BaseHandler and runs it with the caller's callBack, which receives the success or the error
 * directly. The ICache passed in by the factory is stored in mCache.
 */
package com.velralio.android.youfang.mvp.data.repository.product;

import com.velralio.android.specialhouse.entity.response.BaseResp;
import com.velralio.android.youfang.mvp.data.cache.interfaces.ICache;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.net.BaseHandler;
import com.velralio.framework.netmid.request.RequestOption;

/**
 * House requests go straight to the network; the reply is parsed into the given class.
 */
public class ProductCloudDataStore {

    private ICache mCache;

    public ProductCloudDataStore(ICache cache) {
        this.mCache = cache;
    }

    /**
     * clazz is the only type information the handler gets for the reply, so it has to fit the
     * endpoint bound in req.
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
