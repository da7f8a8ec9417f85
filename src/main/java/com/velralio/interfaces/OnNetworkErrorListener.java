package com.velralio.interfaces;

/**
 * Asked to retry or give up after a request failed: the reply and the task are passed on.
 */
public interface OnNetworkErrorListener {

	void onNetWorkError(Object... args);
}
