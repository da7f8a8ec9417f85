/*
 * Submits the card details in the given SaveBankCardInfoReq and has the reply parsed as plain
 * BaseResp, so only its common fields are read. The request is returned unchanged on each call,
 * and getDefaultCallBack returns null.
 */
package com.velralio.android.youfang.mvp.data.repository.money;

import com.velralio.android.specialhouse.entity.response.BaseResp;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.net.BaseHandler;

public class SaveBankCardInfoHandler extends BaseHandler<SaveBankCardInfoReq, BaseResp>{

    SaveBankCardInfoReq req;

    public SaveBankCardInfoHandler(SaveBankCardInfoReq req){
        this.req = req;
    }

    @Override
    public SaveBankCardInfoReq getRequestOption() {
        return req;
    }

    @Override
    public Class<BaseResp> getResponseClazz() {
        return BaseResp.class;
    }

    @Override
    public BaseCallBack<BaseResp> getDefaultCallBack() {
        return null;
    }
}
