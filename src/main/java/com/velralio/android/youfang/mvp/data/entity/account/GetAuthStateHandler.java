/*
 * Wraps a GetAuthStateReq for the BaseHandler pipeline and tells it to parse replies as
 * GetAuthStateResponse. It also supplies a default callback that copies the identity result into
 * the shared Account singleton.
 */
package com.velralio.android.youfang.mvp.data.entity.account;

import android.support.annotation.NonNull;

import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.net.BaseHandler;
import com.velralio.android.youfang.mvp.data.repository.account.entity.GetAuthStateReq;
import com.velralio.android.youfang.mvp.data.repository.account.entity.GetAuthStateResponse;

public class GetAuthStateHandler extends BaseHandler<GetAuthStateReq, GetAuthStateResponse> {

    GetAuthStateReq getAuthStateReq;

    /**
     * The request is kept as given, and getRequestOption hands back this same instance with no
     * null check.
     */
    public GetAuthStateHandler(GetAuthStateReq getAuthStateReq) {
        this.getAuthStateReq = getAuthStateReq;
    }

    @NonNull
    @Override
    public GetAuthStateReq getRequestOption() {
        return getAuthStateReq;
    }

    @NonNull
    @Override
    public Class<GetAuthStateResponse> getResponseClazz() {
        return GetAuthStateResponse.class;
    }

    @Override
    public BaseCallBack<GetAuthStateResponse> getDefaultCallBack() {
        return new BaseCallBack<GetAuthStateResponse>() {
            @Override
            public void onSuccess(GetAuthStateResponse response) {
                // On success the auth state, ID number and real name are written to
                // Account.getInstance() in that order, without checks on the response fields.
                String mIdentityPass = response.IdentityPass;
                Account.getInstance().setIdentityPass(mIdentityPass);
                Account.getInstance().setIdCardNumber(response.IdNumber);
                Account.getInstance().setRealName(response.RealName);
            }

            // Errors are ignored, so Account keeps whatever values it held before.
            @Override
            public void onError(Exception e) {
            }
        };
    }
}
