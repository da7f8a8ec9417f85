/*
 * Requests the bank card list with the GetBankCardListReq passed in and has the reply parsed as
 * GetBankCardListResponse. That request is held for the handler's life and returned unchanged by
 * getRequestOption, and getDefaultCallBack returns null.
 */
package com.velralio.android.youfang.mvp.data.repository.money;

import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.net.BaseHandler;

public class GetBankCardListHandler extends BaseHandler<GetBankCardListReq, GetBankCardListResponse>{

    GetBankCardListReq request;

    public GetBankCardListHandler(GetBankCardListReq request) {
        this.request = request;
    }

    @Override
    public GetBankCardListReq getRequestOption() {
        return request;
    }

    @Override
    public Class<GetBankCardListResponse> getResponseClazz() {
        return GetBankCardListResponse.class;
    }

    @Override
    public BaseCallBack<GetBankCardListResponse> getDefaultCallBack() {
        return null;
    }
}
