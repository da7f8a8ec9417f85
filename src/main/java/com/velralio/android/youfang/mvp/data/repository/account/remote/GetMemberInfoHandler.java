/*
 * Fetches the member profile for the stored access token. A successful, non-null response is then
 * saved into the Account singleton. The request is built once in the constructor, so the token is
 * captured when the handler is created, not when it executes.
 */
package com.velralio.android.youfang.mvp.data.repository.account.remote;

import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.entity.response.GetMemberInfoResp;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.net.BaseHandler;
import com.velralio.android.youfang.mvp.data.repository.account.entity.GetMemberInfoReq;

public class GetMemberInfoHandler extends BaseHandler<GetMemberInfoReq, GetMemberInfoResp> {

    GetMemberInfoReq getMemberInfoReq;

    public GetMemberInfoHandler() {
        this.getMemberInfoReq = new GetMemberInfoReq();
        // Read at construction time. If the token changes between creating and executing this
        // handler, the older token is sent.
        this.getMemberInfoReq.AccessToken = Account.getInstance().getAccessToken();
        this.getMemberInfoReq.TagType = 0;
    }

    @Override
    public GetMemberInfoReq getRequestOption() {
        return getMemberInfoReq;
    }

    @Override
    public Class<GetMemberInfoResp> getResponseClazz() {
        return GetMemberInfoResp.class;
    }

    @Override
    public BaseCallBack<GetMemberInfoResp> getDefaultCallBack() {
        return new BaseCallBack<GetMemberInfoResp>() {
            @Override
            public void onSuccess(GetMemberInfoResp getMemberInfoResp) {
                // A null response leaves the member info already held by Account unchanged.
                if (getMemberInfoResp != null) {
                    Account.getInstance().saveMemberInfo(getMemberInfoResp);
                }
            }

            @Override
            public void onError(Exception e) {
            }
        };
    }

    @Override
    public void execute() {
        // Both execute overloads pass control to the base class only while the request object is
        // non-null.
        if (getMemberInfoReq != null)
            super.execute();
    }

    @Override
    public void execute(BaseCallBack<GetMemberInfoResp> callBack) {
        if (getMemberInfoReq != null)
            super.execute(callBack);
    }


}
