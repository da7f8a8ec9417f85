/*
 * Turns a request into a form-encoded POST aimed at the husky base URL. The request JSON is
 * AES-encrypted when the request carries a session key, then URL-encoded and appended to
 * DOTNET_PREFIX, which is filled with the husky name, the response-compression flag and traceID.
 */
package com.velralio.framework.netmid.process;

import com.velralio.framework.netmid.request.RequestOption;

import java.net.URLEncoder;

/**
 * .NET style POST: the URL is the husky base, the body is "action=<path>&compress=..&randomId=..
 * &version=1.2&req=" + URL-encoded JSON.
 */
public class ProcessDotNetPost extends BaseProcess {
    public ProcessDotNetPost(int method) {
        super(method);
    }

    @Override
    public void process(RequestOption requestOption) {
        super.process(requestOption);

        try {
            // With no session key, encryptByKey hands the JSON back unchanged.
            String param = ProcessUtils.encryptByKey(requestOption.build(), getAesKey(requestOption));
            String body = String.format(DOTNET_PREFIX, requestOption.getHusky().getName(),
                    ProcessConfig.isCompressForDotNetResponse, traceID)
                    + URLEncoder.encode(param, ProcessConfig.ACCEPT_CHARSET);
            requestOption.setPostData(body.getBytes(ProcessConfig.ACCEPT_CHARSET));
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestOption.setUrl(requestOption.getHusky().getUrl());
    }
}
