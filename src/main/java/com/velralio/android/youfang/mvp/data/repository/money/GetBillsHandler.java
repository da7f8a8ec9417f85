/*
 * Fetches bills with the GetBillsReq given at construction and has the reply parsed as
 * GetBillsResponse. The same request object is returned on each call, and getDefaultCallBack
 * returns null.
 */
package com.velralio.android.youfang.mvp.data.repository.money;

import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.net.BaseHandler;

public class GetBillsHandler extends BaseHandler<GetBillsReq,GetBillsResponse>{
    GetBillsReq req;

    public GetBillsHandler(GetBillsReq req) {
        this.req = req;
    }

    @Override
    public GetBillsReq getRequestOption() {
        return req;
    }

    @Override
    public Class<GetBillsResponse> getResponseClazz() {
        return GetBillsResponse.class;
    }

    @Override
    public BaseCallBack<GetBillsResponse> getDefaultCallBack() {
        return null;
    }
}
