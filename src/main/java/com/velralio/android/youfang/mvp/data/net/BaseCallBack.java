package com.velralio.android.youfang.mvp.data.net;

/**
 * Result of one request: onSuccess with the parsed reply, or onError. Called on the main thread.
 */
public interface BaseCallBack<T> extends ErrorCallback {
    void onSuccess(T response);
}
