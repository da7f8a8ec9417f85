package com.velralio.framework.net.request.callback;

import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.net.request.IRequest;

/**
 * Driver level events of one request; onPost carries the reply bytes.
 */
public interface INetworkCallback {

    void onReady(IRequest request);

    void onDoing(IRequest request);

    void onPost(IRequest request, byte[] data);

    void onCancel(IRequest request);

    void onError(IRequest request, NetFrameworkError error);
}
