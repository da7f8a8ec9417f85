/*
 * Base network callback that turns request failures into ErrorCallback calls. A timeout cancels
 * the request, then reports TimeOutException. Error code 101 becomes NetworkConnectionException,
 * and any other error passes through as is. The ready, doing and cancel callbacks do nothing.
 */
package com.velralio.android.youfang.mvp.data.net;

import com.velralio.android.specialhouse.utils.MsLog;
import com.velralio.android.youfang.mvp.data.exception.NetworkConnectionException;
import com.velralio.android.youfang.mvp.data.exception.TimeOutException;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.IResponseCallback;
import com.velralio.framework.netmid.response.StringResponse;

public abstract class AbsResponseCallback implements IResponseCallback {

    /**
     * Receives every failure, so it must be non-null: both failure paths call it without a check.
     */
    private ErrorCallback mCallback;

    public AbsResponseCallback(ErrorCallback callback) {
        mCallback = callback;
    }

    @Override
    public void onTaskReady(ElongRequest elongRequest) {

    }

    @Override
    public void onTaskPost(ElongRequest elongRequest, IResponse<?> iResponse) {
        // Assumes a StringResponse; any other IResponse type fails this cast.
        MsLog.d("response", "--> " + ((StringResponse) iResponse).getContent());
    }

    @Override
    public void onTaskDoing(ElongRequest elongRequest) {

    }

    @Override
    public void onTaskCancel(ElongRequest elongRequest) {

    }

    @Override
    public void onTaskTimeoutMessage(ElongRequest elongRequest) {
        elongRequest.cancel();
        mCallback.onError(new TimeOutException());
    }

    @Override
    public void onTaskError(ElongRequest elongRequest, NetFrameworkError netFrameworkError) {
        if (netFrameworkError != null && netFrameworkError.getErrorCode() == 101) {
            mCallback.onError(new NetworkConnectionException());
        } else {
            // A null error reaches onError unchanged, and the logging below is skipped for it.
            mCallback.onError(netFrameworkError);
        }
        if (netFrameworkError != null) {
            MsLog.d("ProductCloudDataStore", "error code --> " + netFrameworkError.getErrorCode());
            MsLog.d("ProductCloudDataStore", "error message --> " + netFrameworkError.getMessage());
        }
    }
}
