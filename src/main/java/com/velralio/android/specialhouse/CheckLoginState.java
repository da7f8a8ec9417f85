package com.velralio.android.specialhouse;

import com.velralio.android.specialhouse.account.Account;

/**
 * Tells the listener whether a stored login is there. The answer comes at once from the stored
 * account, so the listener must be set before check().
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
        boolean isValid = Account.getInstance().isLogin();
        if (mListener != null) {
            mListener.onLoginState(isValid);
        }
    }
}
