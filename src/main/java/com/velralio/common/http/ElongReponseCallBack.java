/*
 * Adapts the network framework's task callbacks to a two-method success/error interface for
 * responses of type T. The ready and doing stages are ignored. A posted response with isIsError
 * false goes to onSuccess. An error response, a null response, a cancellation, a timeout or a
 * framework error all end in onError with a message.
 */
package com.velralio.common.http;

import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.BaseResponse;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.IResponseCallback;

public abstract class ElongReponseCallBack<T extends BaseResponse> implements IResponseCallback {
    @Override
    public void onTaskReady(ElongRequest elongRequest) {
    }

    @Override
    public void onTaskDoing(ElongRequest elongRequest) {
    }

    @Override
    public void onTaskPost(ElongRequest elongRequest, IResponse<?> iResponse) {
        if (iResponse != null) {
            // The response is cast to BaseResponse and then to T without a check, so it must
            // really be of that type.
            if (!((BaseResponse) iResponse).isIsError()) {
                onSuccess((T) iResponse);
            } else {
                onError(iResponse.getErrorMessage());
            }
        } else {
            onError("请求失败");
        }
    }

    @Override
    public void onTaskCancel(ElongRequest elongRequest) {
        onError("请求取消");
    }

    @Override
    public void onTaskTimeoutMessage(ElongRequest elongRequest) {
        onError("请求超时");
    }

    @Override
    public void onTaskError(ElongRequest elongRequest, NetFrameworkError netFrameworkError) {
        if (netFrameworkError != null)
            onError(netFrameworkError.getMessage() + "");
        else onError("请求失败");
    }

    public abstract void onError(String errorMsg);

    public abstract void onSuccess(T response);

}
