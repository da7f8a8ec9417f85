/*
 * WalleContext.getINetManager returns the implementation that finished collectors are handed to,
 * one collector per call.
 */
package com.velralio.walleapm.harvest;

import com.velralio.walleapm.collector.INetCollector;

/**
 * 接收采集结束的请求数据，负责存储与上报
 */
public interface INetManager {

    void commitNetData(INetCollector netData);
}
