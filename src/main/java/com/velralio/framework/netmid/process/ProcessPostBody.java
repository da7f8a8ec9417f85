/*
 * Turns a request into a POST: appends the husky name to its base URL and, when NetUtils.isA
 * rejects that URL, encrypts the built JSON with the request's AES key and stores it as the body,
 * either as a URL-encoded req= form field or as gzip-compressed ciphertext. A failure is printed
 * and leaves the body unset; the URL is set either way.
 */
package com.velralio.framework.netmid.process;

import com.velralio.framework.net.util.NetUtils;
import com.velralio.framework.netmid.request.RequestOption;

import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.util.zip.GZIPOutputStream;

public class ProcessPostBody extends BaseProcess {
    public ProcessPostBody(int method) {
        super(method);
    }

    @Override
    public void process(RequestOption requestOption) {
        super.process(requestOption);

        String action = requestOption.getHusky().getName();
        String url = requestOption.getHusky().getUrl() + action;
        // When isA accepts the URL, no body is built here.
        if (!NetUtils.isA(url)) {
            String param = requestOption.build();
            try {
                if (!requestOption.isUpdataGzip()) {
                    requestOption.setPostData(("req="
                            + URLEncoder.encode(ProcessUtils.encryptByKey(param,getAesKey(requestOption))))
                            .getBytes(ProcessConfig.ACCEPT_CHARSET));
                } else {
                    ByteArrayOutputStream bos = null;
                    GZIPOutputStream gos = null;
                    try {
                        bos = new ByteArrayOutputStream();
                        gos = new GZIPOutputStream(bos);
                        // getBytes() here uses the platform default charset, while the form branch
                        // converts with utf-8.
                        gos.write(ProcessUtils.encryptByKey(
                                param,getAesKey(requestOption)).getBytes());
                        gos.flush();
                        // Closing writes the gzip trailer; reading bos before this would give an
                        // incomplete stream.
                        gos.close();
                        requestOption.setPostData(bos.toByteArray());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        requestOption.setUrl(url);
    }
}
