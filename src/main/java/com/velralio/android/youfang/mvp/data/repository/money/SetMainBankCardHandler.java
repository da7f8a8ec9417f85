/*
 * Sets the main bank card using the SetMainBankCardReq given at construction and has the reply
 * parsed as SetMainBankCardResponse. The same request is returned on each call, and
 * getDefaultCallBack returns null.
 */
package com.velralio.android.youfang.mvp.data.repository.money;

import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.net.BaseHandler;

public class SetMainBankCardHandler extends BaseHandler<SetMainBankCardReq,SetMainBankCardResponse>{
    SetMainBankCardReq req;

    public SetMainBankCardHandler(SetMainBankCardReq req) {
        this.req = req;
    }

    @Override
    public SetMainBankCardReq getRequestOption() {
        return req;
    }

    @Override
    public Class<SetMainBankCardResponse> getResponseClazz() {
        return SetMainBankCardResponse.class;
    }

    @Override
    public BaseCallBack<SetMainBankCardResponse> getDefaultCallBack() {
        return null;
    }
}
