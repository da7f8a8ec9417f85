/*
 * Request body for a flow-data upload, carrying a FlowData list, optionally set through the
 * constructor, and a log ID.
 */
package com.velralio.lps.countly.net;

import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.lps.countly.entity.FlowData;

import java.util.List;

public class AddFlowDataReq extends RequestOption {

    public List<FlowData> DataList;
    public String logId;

    public AddFlowDataReq() {
    }

    public AddFlowDataReq(List<FlowData> dataArray) {
        DataList = dataArray;
    }
}
