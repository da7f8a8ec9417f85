/*
 * Sends edited profile fields to the server. After a successful response it copies the same values
 * from the request into the Account singleton. The local profile is updated from what was sent,
 * not from the response body.
 */
package com.velralio.android.youfang.mvp.data.repository.account.remote;

import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.entity.response.BaseResp;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.net.BaseHandler;
import com.velralio.android.youfang.mvp.data.repository.account.entity.SaveMemberInfoReq;

public class SaveMemberInfoHandler extends BaseHandler<SaveMemberInfoReq, BaseResp> {

    /**
     * Final and read again inside the callback, so the values written to Account are those present
     * on this object when the response arrives.
     */
    final SaveMemberInfoReq req;

    public SaveMemberInfoHandler(SaveMemberInfoReq req) {
        this.req = req;
    }

    @Override
    public SaveMemberInfoReq getRequestOption() {
        return req;
    }

    @Override
    public Class<BaseResp> getResponseClazz() {
        return BaseResp.class;
    }

    @Override
    public BaseCallBack<BaseResp> getDefaultCallBack() {
        return new BaseCallBack<BaseResp>() {
            @Override
            public void onSuccess(BaseResp response) {
                // Runs only on success. On error the local nickname, sex, Brith and intro stay as
                // they were, even though the request may already have changed them.
                Account.getInstance().saveMemberInfoTwo(req.NickName, req.Sex, req.Brith, req.Intro);
            }

            @Override
            public void onError(Exception e) {

            }
        };
    }

}
