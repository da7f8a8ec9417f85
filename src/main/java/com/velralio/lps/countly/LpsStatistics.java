/*
 * Sends one launch event to the LPS flow-data endpoint. init stores the config in a static field.
 * Only when that config is enabled does it build a FlowData with the device id, app type, event
 * type "launch" and the current time, then send it as a one-item list. getConfig returns the
 * stored config, and LpsApi.getUrl reads the server address through it, so init must run before
 * that endpoint's URL is resolved. Replies and failures are only logged.
 */
package com.velralio.lps.countly;

import android.util.Log;

import com.velralio.finger.utils.DeviceIdUtils;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.RequestExecutor;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.IResponseCallback;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.lps.countly.config.LpsConfig;
import com.velralio.lps.countly.entity.FlowData;
import com.velralio.lps.countly.net.AddFlowDataReq;
import com.velralio.lps.countly.net.LpsApi;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * LPS统计：初始化时(开关打开)上报本次启动的流量数据
 */
public class LpsStatistics {

    private static final String TAG = "LpsStatistics";

    /**
     * Null until init runs; getConfig throws IllegalStateException while it is null.
     */
    private static LpsConfig lpsConfig;

    public static void init(LpsConfig config) {
        // Stored before the enabled check, so getConfig works even when reporting is off and
        // LpsApi can still find the server address.
        lpsConfig = config;
        if (config.isEnabled()) {
            FlowData data = new FlowData();
            data.DeviceId = DeviceIdUtils.getDeviceID(config.getContext());
            data.AppType = config.getAppType();
            data.EventType = "launch";
            data.EventTime = System.currentTimeMillis();
            List<FlowData> list = new ArrayList<FlowData>();
            list.add(data);
            send(list);
        }
    }

    public static LpsConfig getConfig() {
        if (lpsConfig == null) {
            throw new IllegalStateException("LpsStatistics has not init.");
        }
        return lpsConfig;
    }

    private static void send(List<FlowData> list) {
        AddFlowDataReq req = new AddFlowDataReq(list);
        // A new random id for each request.
        req.logId = UUID.randomUUID().toString();
        req.setBeanClass(StringResponse.class);
        // Binds the request to the LPS endpoint, whose URL comes from the stored config unless
        // LpsApi.setUrl has set one.
        req.setHusky(LpsApi.addFlowData);
        RequestExecutor.executeRequest(req, new IResponseCallback() {
            @Override
            public void onTaskReady(ElongRequest request) {
            }

            @Override
            public void onTaskDoing(ElongRequest request) {
            }

            @Override
            public void onTaskPost(ElongRequest request, IResponse<?> response) {
                // The reply is logged and nothing else is done with it.
                Log.d(TAG, "addFlowData: " + response);
            }

            @Override
            public void onTaskError(ElongRequest request, NetFrameworkError error) {
                // The error object is not logged, and the request is not retried.
                Log.d(TAG, "addFlowData failed");
            }

            @Override
            public void onTaskCancel(ElongRequest request) {
            }

            @Override
            public void onTaskTimeoutMessage(ElongRequest request) {
            }
        });
    }
}
