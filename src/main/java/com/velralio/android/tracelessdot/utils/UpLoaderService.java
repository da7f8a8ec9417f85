/*
 * Sends one upload request through the network framework and reports the outcome to an optional
 * listener as an id. requestHttp sets the response bean class, defaulting to BaseResponse, points
 * uploadMvtLog at the configured upload URL, attaches the husky and executes the processed option.
 * The listener hears -1 on every reply or error; only when the response JSON has IsError false and
 * the husky is uploadMvtLog does it also hear the LogsReq id.
 */
package com.velralio.android.tracelessdot.utils;

import com.alibaba.fastjson.JSON;
import com.velralio.android.tracelessdot.config.SaviorConstants;
import com.velralio.android.tracelessdot.net.IMvtHusky;
import com.velralio.android.tracelessdot.net.LogsReq;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.RequestExecutor;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.BaseResponse;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.IResponseCallback;

public class UpLoaderService {
    /**
     * Called with -1 once per reply or error, and again with the record id when the server
     * confirms an upload.
     */
    public static interface onTaskPostListener {
        void onTaskPost(long id);
    }

    public static ElongRequest requestHttp(final RequestOption option, IHusky husky, Class<? extends IResponse<?>> cls, final onTaskPostListener listener) {
        if (cls != null) {
            option.setBeanClass(cls);
        } else {
            option.setBeanClass(BaseResponse.class);
        }
        // The URL is written on the shared enum constant on every call, whatever husky is passed.
        IMvtHusky.uploadMvtLog.setUrl(SaviorConstants.SAVIOR_UPLOAD_URL);
        option.setHusky(husky);
        ElongRequest request = RequestExecutor.executeRequest(option.process(), new IResponseCallback() {

            @Override
            public void onTaskTimeoutMessage(ElongRequest request) {

            }

            @Override
            public void onTaskReady(ElongRequest request) {

            }

            @Override
            public void onTaskPost(ElongRequest request, IResponse<?> response) {
                if (null != listener) {
                    // Sent before the body is checked, so a confirmed upload produces two calls:
                    // -1, then the id.
                    listener.onTaskPost(-1l);
                }
                try {
                    // getBooleanValue gives false when IsError is missing, so a reply without that
                    // key counts as success; a reply that is not a JSON object, or a husky that is
                    // not IMvtHusky, throws and is swallowed below.
                    if (!JSON.parseObject(response.toString()).getBooleanValue("IsError")) {
                        IMvtHusky husky = (IMvtHusky) request.getRequestOption().getHusky();
                        switch (husky) {
                            case uploadMvtLog:
                                // The option passed in must be a LogsReq when the husky is
                                // uploadMvtLog; otherwise the cast throws and no id is reported.
                                LogsReq logsReq = (LogsReq) option;
                                if (null != listener) {
                                    listener.onTaskPost(logsReq.getId());
                                }
                                break;
                            default:
                                break;
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onTaskError(ElongRequest request, NetFrameworkError error) {
                if (null != listener) {
                    // Errors report only -1, so the upload stays unconfirmed.
                    listener.onTaskPost(-1l);
                }
            }

            @Override
            public void onTaskDoing(ElongRequest request) {

            }

            @Override
            public void onTaskCancel(ElongRequest request) {

            }
        });

        return request;
    }
}
