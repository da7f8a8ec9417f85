/*
 * Carries five public string fields for one upload, which the caller sets directly on top of what
 * RequestOption provides.
 */
package com.velralio.walleapm.harvest.elongimpl.req;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * 上报一批网络记录
 */
public class ElongNetMesInfoReq extends RequestOption {

    private static final long serialVersionUID = 1L;

    public String logId;
    public String logType;
    public String log;
    public String time;
    public String process;
}
