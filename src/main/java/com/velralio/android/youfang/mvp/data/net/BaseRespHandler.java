/*
 * Wraps a ready-built RequestOption so it can go through BaseHandler's execute without a handler
 * subclass per request.
 */
package com.velralio.android.youfang.mvp.data.net;

import com.velralio.android.specialhouse.entity.response.BaseResp;
import com.velralio.framework.netmid.request.RequestOption;

/**
 * Sends a request whose reply carries nothing but the envelope (BaseResp).
 */
public class BaseRespHandler<T> extends BaseHandler<RequestOption, BaseResp> {

    private RequestOption req;

    public BaseRespHandler(RequestOption req) {
        this.req = req;
    }

    @Override
    public RequestOption getRequestOption() {
        return req;
    }

    @Override
    public Class<BaseResp> getResponseClazz() {
        // getDefaultCallBack is not overridden, so the default callback stays null.
        return BaseResp.class;
    }
}
