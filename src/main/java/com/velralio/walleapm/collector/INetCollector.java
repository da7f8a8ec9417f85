/*
 * A factory turns the collected map into a NetBean, and commitNetData passes the collector on to
 * be stored.
 */
package com.velralio.walleapm.collector;

import com.velralio.walleapm.harvest.NetBean;

import java.util.Map;

/**
 * 一次网络请求的采集器：原始数据以key-value保存，整理后的数据对象挂在采集器上
 */
public interface INetCollector {

    Map<String, String> getCollectData();

    NetBean getNetBean();

    void setNetBean(NetBean netBean);

    void commitNetData();
}
