/*
 * Receives the outcomes of one ElongRequest: ready, in progress, a parsed reply, cancellation, a
 * timeout or an error. Each event carries the request it concerns, so one callback can serve
 * several requests.
 */
package com.velralio.framework.netmid.response;

import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;

/**
 * Events of one request, delivered on the main thread.
 */
public interface IResponseCallback {

    void onTaskReady(ElongRequest elongRequest);

    void onTaskDoing(ElongRequest elongRequest);

    void onTaskPost(ElongRequest elongRequest, IResponse<?> iResponse);

    void onTaskCancel(ElongRequest elongRequest);

    void onTaskTimeoutMessage(ElongRequest elongRequest);

    void onTaskError(ElongRequest elongRequest, NetFrameworkError netFrameworkError);
}
