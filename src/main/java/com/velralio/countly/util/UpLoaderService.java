/*
 * Sends a request through the network framework and turns its outcomes into calls on the caller's
 * listener. Before sending, it sets the response bean class and the endpoint descriptor, pointing
 * the endpoint at the configured server URL in debug mode. When a response arrives it checks the
 * IsError flag first. It then stores the parsed config globally for the config endpoint, or
 * reports the request's log id for the log-upload endpoint. Errors, cancellation, timeouts and
 * parse failures report null.
 */
package com.velralio.countly.util;

import com.alibaba.fastjson.JSON;
import com.velralio.countly.MVTUtils;
import com.velralio.countly.net.IMvtHusky;
import com.velralio.countly.net.LogsReq;
import com.velralio.countly.net.MvtConfigResp;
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
     * 请求数据
     * 
     * @param option
     *            RequestOption
     * @param husky
     *            IHusky
     * @param beanClass
     *            继承IResponse的实体Bean
     * @param listener
     *            onTaskPostListener
     * @return ElongRequest
     */
    public static ElongRequest requestHttp(final RequestOption option, final IHusky husky, final Class<? extends IResponse<?>> beanClass, final onTaskPostListener listener) {
        // Without a bean class the response type falls back to BaseResponse. Either way,
        // onTaskPost later parses the response's toString() as JSON.
        if (beanClass != null) {
            option.setBeanClass(beanClass);
        } else {
            option.setBeanClass(BaseResponse.class);
        }
        // Outside debug mode the husky keeps its own URL. In debug mode setUrl changes the passed
        // husky object itself, not a copy.
        if (MVTUtils.getConfig().isDebug()) {
            husky.setUrl(MVTUtils.getConfig().getServerUrl());
        }
        option.setHusky(husky);
        ElongRequest request = RequestExecutor.executeRequest(option.process(), new IResponseCallback() {

            @Override
            public void onTaskReady(ElongRequest request) {
            }

            @Override
            public void onTaskPost(ElongRequest request, IResponse<?> t) {
                try {
                    // getBooleanValue yields false when IsError is absent, so a response without
                    // the key is treated as success.
                    boolean isError = JSON.parseObject(t.toString()).getBooleanValue("IsError");
                    if (isError) {
                        if (listener != null) {
                            listener.onTaskPost(null);
                        }
                        return;
                    }
                    // A husky that is not an IMvtHusky fails this cast, lands in the catch below,
                    // and reports null.
                    IMvtHusky h = (IMvtHusky) request.getRequestOption().getHusky();
                    switch (h) {
                        case getMvtConfig:
                            MvtConfigResp item = JSON.parseObject(t.toString(), MvtConfigResp.class);
                            // A successful config response updates the global config and does not
                            // call the listener at all.
                            MVTUtils.getConfig().setmMvtConfig(item); // 设置配置信息全局生效
                            break;
                        case uploadMvtLog:
                            // An upload's option must be a LogsReq; otherwise the cast throws and
                            // the listener receives null instead of logId.
                            LogsReq optionItem = (LogsReq) option;
                            if (listener != null) {
                                listener.onTaskPost(optionItem.logId);
                            }
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if(listener != null){
                        listener.onTaskPost(null);
                    }
                }
            }

            @Override
            public void onTaskDoing(ElongRequest request) {
            }

            @Override
            public void onTaskError(ElongRequest request, NetFrameworkError ex) {
                if (listener != null) {
                    listener.onTaskPost(null);
                }
            }

            @Override
            public void onTaskCancel(ElongRequest request) {
                if (listener != null) {
                    listener.onTaskPost(null);
                }
            }

            @Override
            public void onTaskTimeoutMessage(ElongRequest request) {
                if (listener != null) {
                    listener.onTaskPost(null);
                }
            }

        });
        // Returned right after dispatch; results arrive only through the callbacks above.
        return request;
    }

    // ==================================Inter-start==================================
    /**
     * 上传之后的回调,成功时返回logId,失败时返回null
     */
    public interface onTaskPostListener {
        /**
         * logId is non-null only after a successful upload response; every failure path passes
         * null.
         */
        void onTaskPost(String logId);
    }
    // ==================================Inter-end==================================
}
