package com.velralio.android.youfang.mvp.data.net;

/**
 * The failure end of a request: network, timeout, server (ServerException) or parse errors.
 */
public interface ErrorCallback {
    void onError(Exception e);
}
