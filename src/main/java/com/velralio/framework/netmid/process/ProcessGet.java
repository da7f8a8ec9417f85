package com.velralio.framework.netmid.process;

import com.velralio.framework.netmid.request.RequestOption;

import java.net.URLEncoder;

/**
 * Puts the parameters into the URL: base + path + "?req=" + JSON (encrypted when an AES session
 * applies) + "&randomId=" + trace id.
 */
public class ProcessGet extends BaseProcess {
    public ProcessGet(int method) {
        super(method);
    }

    @Override
    public void process(RequestOption requestOption) {
        super.process(requestOption);

        String url = requestOption.getHusky().getUrl() + requestOption.getHusky().getName();
        try {
            String param = ProcessUtils.encryptByKey(requestOption.build(), getAesKey(requestOption));
            url = url + String.format(JAVA_PREFIX, URLEncoder.encode(param, ProcessConfig.ACCEPT_CHARSET), traceID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestOption.setUrl(url);
    }
}
