/*
 * After the shared header and method setup, sets the request URL to the husky's base URL followed
 * by its name; an exception is printed and leaves the URL unset.
 */
package com.velralio.framework.netmid.process;

import com.velralio.framework.netmid.request.RequestOption;

public class OkProcessPost extends BaseProcess {
    public OkProcessPost(int method) {
        super(method);
    }

    @Override
    public void process(RequestOption requestOption) {
        super.process(requestOption);

        try {
            String action = requestOption.getHusky().getName();
            String url = requestOption.getHusky().getUrl() + action;
            requestOption.setUrl(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
