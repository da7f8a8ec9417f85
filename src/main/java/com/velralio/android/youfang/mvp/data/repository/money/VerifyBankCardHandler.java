/*
 * Verifies a bank card with the VerifyBankCardReq passed in and has the reply parsed as
 * VerifyBankCardResponse. The request is held and returned unchanged on each call, and
 * getDefaultCallBack returns null.
 */
package com.velralio.android.youfang.mvp.data.repository.money;

import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.net.BaseHandler;

public class VerifyBankCardHandler extends BaseHandler<VerifyBankCardReq, VerifyBankCardResponse>{

    VerifyBankCardReq req;

    public VerifyBankCardHandler(VerifyBankCardReq req) {
        this.req = req;
    }

    @Override
    public VerifyBankCardReq getRequestOption() {
        return req;
    }

    @Override
    public Class<VerifyBankCardResponse> getResponseClazz() {
        return VerifyBankCardResponse.class;
    }

    @Override
    public BaseCallBack<VerifyBankCardResponse> getDefaultCallBack() {
        return null;
    }
}
