/*
 * Sends the paging request given at construction for balance records and has the reply parsed as
 * GetBalanceRecordResponse. The same request object is returned on every call, so fields changed
 * on it after construction are seen by each later call. getDefaultCallBack returns null.
 */
package com.velralio.android.youfang.mvp.data.repository.money;

import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.net.BaseHandler;

public class GetBalanceRecordHandler extends BaseHandler<GetBalanceRecordReq, GetBalanceRecordResponse>{

    GetBalanceRecordReq req;

    public GetBalanceRecordHandler(GetBalanceRecordReq req) {
        this.req = req;
    }

    @Override
    public GetBalanceRecordReq getRequestOption() {
        return req;
    }

    @Override
    public Class<GetBalanceRecordResponse> getResponseClazz() {
        return GetBalanceRecordResponse.class;
    }

    @Override
    public BaseCallBack<GetBalanceRecordResponse> getDefaultCallBack() {
        return null;
    }
}
