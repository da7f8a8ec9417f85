/*
 * Contract for an HTTP library backend. initialize takes a context, and getRequest pairs a request
 * option with its callback to yield an IRequest.
 */
package com.velralio.framework.net.driver;

import android.content.Context;

import com.velralio.framework.net.request.BaseRequestOption;
import com.velralio.framework.net.request.IRequest;
import com.velralio.framework.net.request.callback.INetworkCallback;

/**
 * Makes requests for one HTTP library.
 */
public interface IRequestDriver {

    void initialize(Context context);

    IRequest getRequest(BaseRequestOption requestOption, INetworkCallback requestCallback);
}
