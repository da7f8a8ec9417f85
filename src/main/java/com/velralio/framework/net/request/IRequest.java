/*
 * A single request made by a driver, with calls to run, retry and cancel it, query its progress,
 * and reach its callback and option.
 */
package com.velralio.framework.net.request;

import com.velralio.framework.net.request.callback.INetworkCallback;

/**
 * One request of a driver.
 */
public interface IRequest {

    int getId();

    void cancel();

    void cancelNow();

    void retry();

    void execute();

    boolean isProcess();

    boolean isInNetworkProcess();

    INetworkCallback getIResponseCallback();

    BaseRequestOption getReqOption();
}
