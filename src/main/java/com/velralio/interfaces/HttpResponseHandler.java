package com.velralio.interfaces;

/**
 * Hears the end of a JSONHttpJavaThread request: the parsed reply, or nothing when it failed.
 */
public interface HttpResponseHandler {

	void onNetworkComplate(Object... netResult);
}
