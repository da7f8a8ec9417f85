package com.velralio.android.specialhouse;

import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.entity.response.BaseResp;
import com.velralio.android.youfang.mvp.data.exception.ServerException;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.net.ElongHttpClient;
import com.velralio.android.youfang.mvp.data.net.NewAbsResponseCallBack;
import com.velralio.framework.netmid.request.RequestOption;

/**
 * Tells the listener whether a stored login is valid. Without a stored login the answer comes at
 * once; a stored token is checked by the server (account/verifyAccessToken), and one the server
 * refuses is logged out before the answer. So the listener must be set before check().
 */
public class CheckLoginState {

    public interface LoginStateListener {
        void onLoginState(boolean isValid);
    }

    private static CheckLoginState sInstance;

    private LoginStateListener mListener;

    public static synchronized CheckLoginState getInstance() {
        if (sInstance == null) {
            sInstance = new CheckLoginState();
        }
        return sInstance;
    }

    public void setListener(LoginStateListener listener) {
        mListener = listener;
    }

    public void check() {
        if (!Account.getInstance().isLogin()) {
            onChecked(false);
            return;
        }
        RequestOption req = new RequestOption();
        req.setHusky(ApartmentAPI.getUserId);
        ElongHttpClient.performHttp(req, new NewAbsResponseCallBack<BaseResp>(BaseResp.class, null,
                new BaseCallBack<BaseResp>() {
                    @Override
                    public void onSuccess(BaseResp response) {
                        onChecked(true);
                    }

                    @Override
                    public void onError(Exception e) {
                        // Without the server's answer (no network, timeout) the stored login
                        // stands.
                        if (e instanceof ServerException) {
                            Account.getInstance().logout();
                        }
                        onChecked(Account.getInstance().isLogin());
                    }
                }));
    }

    private void onChecked(boolean isValid) {
        if (mListener != null) {
            mListener.onLoginState(isValid);
        }
    }
}
