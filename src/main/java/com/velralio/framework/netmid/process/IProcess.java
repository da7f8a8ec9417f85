package com.velralio.framework.netmid.process;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * Turns a RequestOption with its husky into URL, method, headers and body.
 */
public interface IProcess {
    void process(RequestOption requestOption);
}
