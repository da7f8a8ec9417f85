/*
 * Sends a request through RequestExecutor after checking that its husky value is set, and forces
 * the response to be read as a StringResponse. It then passes each of the six callback events from
 * the executor to the caller's callback unchanged. The class also keeps one process-wide Context,
 * set through initContext.
 */
package com.velralio.android.youfang.mvp.data.net;

import android.content.Context;
import android.support.annotation.NonNull;

import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.RequestExecutor;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.IResponseCallback;
import com.velralio.framework.netmid.response.StringResponse;

public class ElongHttpClient {

    private final static String TAG = ElongHttpClient.class.getSimpleName();

    /**
     * Static, so it lives as long as the process; it stays null until initContext is called.
     */
    private static Context mContext;

    /**
     * The context must be non-null, because getApplicationContext is called on it directly.
     */
    public static void initContext(Context context) {
        //保留application的context全局使用，防止引用可能存在被销毁的activity，造成activity不能回收，引起内存泄露
        mContext = context.getApplicationContext();
    }

    public static void performHttp(@NonNull RequestOption requestOption, @NonNull final IResponseCallback iResponseCallback) {
        // Fails fast before anything is queued, so a request without a husky value never reaches
        // the executor.
        if (requestOption.getHusky() == null) {
            throw new IllegalArgumentException("Request's husky must be set");
        }
        // Overrides any bean class the caller set, so onTaskPost always receives a StringResponse;
        // NewAbsResponseCallBack casts to that type.
        requestOption.setBeanClass(StringResponse.class);

        final long startTs = System.currentTimeMillis();
        // The wrapper adds no behaviour of its own, so callers see the same events in the same
        // order the executor produces them.
        RequestExecutor.executeRequest(requestOption, new IResponseCallback() {
            @Override
            public void onTaskReady(ElongRequest elongRequest) {
                iResponseCallback.onTaskReady(elongRequest);
            }

            @Override
            public void onTaskPost(ElongRequest elongRequest, IResponse<?> iResponse) {
                iResponseCallback.onTaskPost(elongRequest, iResponse);
            }

            @Override
            public void onTaskDoing(ElongRequest elongRequest) {
                iResponseCallback.onTaskDoing(elongRequest);
            }

            @Override
            public void onTaskCancel(ElongRequest elongRequest) {
                iResponseCallback.onTaskCancel(elongRequest);
            }

            @Override
            public void onTaskTimeoutMessage(ElongRequest elongRequest) {
                iResponseCallback.onTaskTimeoutMessage(elongRequest);
            }

            @Override
            public void onTaskError(ElongRequest elongRequest, NetFrameworkError netFrameworkError) {
                iResponseCallback.onTaskError(elongRequest, netFrameworkError);
            }
        });
    }
}
