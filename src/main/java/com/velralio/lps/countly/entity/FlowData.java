/*
 * One serializable event record; LpsStatistics.init fills all four public fields for a launch.
 */
package com.velralio.lps.countly.entity;

import java.io.Serializable;

/**
 * 一条流量数据：哪台设备、哪个应用在何时发生了什么
 */
public class FlowData implements Serializable {

    private static final long serialVersionUID = 1L;

    public String DeviceId;
    public int AppType;
    public String EventType;
    public long EventTime;
}
