/*
 * Sends a DeleteBankCardReq and has the reply parsed as DeleteBankCardResponse; the request is
 * fixed at construction and returned unchanged on each call.
 */
package com.velralio.android.youfang.mvp.data.repository.money;

import com.velralio.android.youfang.mvp.data.net.BaseHandler;

public class DeleteBankCardHandler extends BaseHandler<DeleteBankCardReq,DeleteBankCardResponse>{

    DeleteBankCardReq req;

    public DeleteBankCardHandler(DeleteBankCardReq req){
        this.req = req;
    }

    @Override
    public DeleteBankCardReq getRequestOption() {
        return req;
    }

    @Override
    public Class<DeleteBankCardResponse> getResponseClazz() {
        return DeleteBankCardResponse.class;
    }
}
