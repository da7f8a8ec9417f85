/*
 * Builds an ElongRequest and hands its executeRequest to ThreadUtil, returning the request at once
 * so the caller can cancel or query it before the driver request exists.
 */
package com.velralio.framework.netmid;

import com.velralio.base.utils.async.Action;
import com.velralio.base.utils.async.ThreadUtil;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponseCallback;

public class RequestExecutor {

    public static ElongRequest executeRequest(final RequestOption requestOption) {
        // A null callback means no stage is reported, not even to the debugger.
        return executeRequest(requestOption, null);
    }

    public static ElongRequest executeRequest(final RequestOption requestOption,
                                              IResponseCallback responseCallback) {
        // Checked here as well so a null option fails on the caller's thread instead of inside the
        // queued task.
        if (requestOption == null) {
            throw new IllegalArgumentException("requestOption can not be null.");
        }
        final ElongRequest request = ElongRequest.create(requestOption, responseCallback);
        ThreadUtil.execute(new Action() {
            @Override
            public void runs() {
                request.executeRequest();
            }
        });
        return request;
    }

    public static void setDefaultRequestDebuger(IResponseCallback requestDebuger) {
        ElongRequest.setDefaultRequestDebuger(requestDebuger);
    }
}
