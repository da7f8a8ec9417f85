/*
 * Requests a user's main bank card with the GetMainBankCardReq passed in and has the reply parsed
 * as GetMainBankCardResponse. The request object is held for the handler's life and returned
 * unchanged on each getRequestOption call, and getDefaultCallBack returns null.
 */
package com.velralio.android.youfang.mvp.data.repository.money;

import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.net.BaseHandler;

public class GetMainBackCardHandler extends BaseHandler<GetMainBankCardReq,GetMainBankCardResponse>{
    GetMainBankCardReq getMainBankCardReq;

    public GetMainBackCardHandler(GetMainBankCardReq getMainBankCardReq) {
        this.getMainBankCardReq = getMainBankCardReq;
    }

    @Override
    public GetMainBankCardReq getRequestOption() {
        return getMainBankCardReq;
    }

    @Override
    public Class<GetMainBankCardResponse> getResponseClazz() {
        return GetMainBankCardResponse.class;
    }

    @Override
    public BaseCallBack<GetMainBankCardResponse> getDefaultCallBack() {
        return null;
    }
}
