/*
 * Sends a third-party login request. On success it records the session in Account with no phone
 * number and source code 3, then binds the user to the push service. The request object is stored
 * as given and returned unchanged to the base handler.
 */
package com.velralio.android.youfang.mvp.data.repository.account.remote;

import com.velralio.android.specialhouse.YouFangApplication;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.account.request.OtherThirdLoginReq;
import com.velralio.android.specialhouse.entity.response.LoginRegisterResp;
import com.velralio.android.specialhouse.push.PushBindingManager;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.net.BaseHandler;

public class OtherThirdLoginHandler extends BaseHandler<OtherThirdLoginReq, LoginRegisterResp> {

    private OtherThirdLoginReq req;

    public OtherThirdLoginHandler(OtherThirdLoginReq req) {
        this.req = req;
    }

    @Override
    public OtherThirdLoginReq getRequestOption() {
        return req;
    }

    @Override
    public Class<LoginRegisterResp> getResponseClazz() {
        return LoginRegisterResp.class;
    }

    @Override
    public BaseCallBack<LoginRegisterResp> getDefaultCallBack() {
        return new BaseCallBack<LoginRegisterResp>() {
            @Override
            public void onSuccess(LoginRegisterResp loginRegisterResp) {
                // Passes null as the phone number: unlike LoginHandler and RegisterHandler, this
                // request supplies none. The code 3 is fixed, since the request carries no mode
                // that would select another value.
                Account.getInstance().onLoginOrRegisterSuccess(loginRegisterResp, null, 3);
                // Push binding follows the Account update, the same order used by the login and
                // register handlers.
                PushBindingManager.getInstance().bindingUid2PushService(YouFangApplication.getContext());

            }

            @Override
            public void onError(Exception e) {

            }
        };
    }
}
