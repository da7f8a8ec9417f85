/*
 * Turns framework request events into typed results for up to two BaseCallBack listeners.
 * onTaskPost parses the string body into responseClazz with fastjson. It then sends either the
 * parsed object or a ServerException built from the object's error fields; parse failures and null
 * results become errors. Timeouts and framework errors are mapped to exception types. Each outcome
 * goes to defaultCallBack first, then to callBack, skipping any that is null.
 */
package com.velralio.android.youfang.mvp.data.net;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.entity.response.BaseResp;
import com.velralio.android.youfang.mvp.data.exception.JsonResponseNullException;
import com.velralio.android.youfang.mvp.data.exception.NetworkConnectionException;
import com.velralio.android.youfang.mvp.data.exception.ServerException;
import com.velralio.android.youfang.mvp.data.exception.TimeOutException;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.IResponseCallback;
import com.velralio.framework.netmid.response.StringResponse;

/**
 * 网络响应的分发
 *
 */

public class NewAbsResponseCallBack<V extends BaseResp> implements IResponseCallback {

    public BaseCallBack<V> callBack;
    public BaseCallBack<V> defaultCallBack;
    public Class<V> responseClazz;

    /**
     * Raw BaseCallBack parameters are stored in typed fields without a check, so callers must pass
     * listeners for V.
     */
    public NewAbsResponseCallBack(@NonNull Class<V> responseClazz, @Nullable BaseCallBack defCallBack, @Nullable BaseCallBack callBack) {
        this.responseClazz = responseClazz;
        this.defaultCallBack = defCallBack;
        this.callBack = callBack;
    }

    @Override
    public void onTaskReady(ElongRequest elongRequest) {
    }

    @Override
    public void onTaskDoing(ElongRequest elongRequest) {
    }

    @Override
    public void onTaskPost(ElongRequest elongRequest, IResponse<?> iResponse) {
        // This cast relies on ElongHttpClient setting StringResponse as the bean class; any other
        // type throws ClassCastException outside the try.
        String content = ((StringResponse) iResponse).getContent();
        try {
            V result = JSONObject.parseObject(content, responseClazz);

            if (result != null) {
                if (result.isError()) {
                    deliverError(new ServerException(result.getErrorMessage(), result.getErrorCode(), result));
                } else {
                    deliverSuccess(result);
                }
            } else {
                deliverError(new JsonResponseNullException("json parse fail"));
            }
        } catch (Exception e) {
            // This also catches exceptions thrown by a listener's onSuccess, so listeners can then
            // receive onError after onSuccess.
            deliverError(e);
        }
    }

    @Override
    public void onTaskCancel(ElongRequest elongRequest) {

    }

    @Override
    public void onTaskTimeoutMessage(ElongRequest elongRequest) {
        // Cancels the request before the timeout is reported to the listeners.
        elongRequest.cancel();
        deliverError(new TimeOutException());
    }

    @Override
    public void onTaskError(ElongRequest elongRequest, NetFrameworkError netFrameworkError) {
        // A null error is ignored, and no listener is told.
        if (netFrameworkError == null) {
            return;
        }

        // 将框架错误码转换为对应的异常
        if ((netFrameworkError.getErrorCode() == 101)) {
            deliverError(new NetworkConnectionException());
        } else if (netFrameworkError.getErrorCode() == 102) {
            deliverError(new TimeOutException());
        } else {
            deliverError(netFrameworkError);
        }
    }

    /**
     * The default listener always runs before the caller's listener.
     */
    private void deliverSuccess(V resp) {
        if (defaultCallBack != null) {
            defaultCallBack.onSuccess(resp);
        }
        if (callBack != null) {
            callBack.onSuccess(resp);
        }
    }


    private void deliverError(Exception e) {
        if (defaultCallBack != null) {
            defaultCallBack.onError(e);
        }
        if (callBack != null) {
            callBack.onError(e);
        }
    }
}
