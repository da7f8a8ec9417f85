/*
 * Sends one request by setting the response bean class and the endpoint descriptor on the given
 * option, then executing the processed option with the callback and returning the request handle.
 * The caller's option is changed in place.
 */
package com.velralio.walleapm.harvest.elongimpl.req;

import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.RequestExecutor;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.IResponseCallback;

public class UploadService {

    public static ElongRequest requestHttp(RequestOption option, IHusky husky,
            Class<? extends IResponse<?>> beanClass, IResponseCallback callback) {
        option.setBeanClass(beanClass);
        option.setHusky(husky);
        return RequestExecutor.executeRequest(option.process(), callback);
    }
}
