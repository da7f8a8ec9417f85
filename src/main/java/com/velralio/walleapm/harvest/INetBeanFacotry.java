/*
 * Takes the whole collector, so an implementation can read its map and any bean already attached.
 */
package com.velralio.walleapm.harvest;

import com.velralio.walleapm.collector.INetCollector;

/**
 * 把采集到的原始数据转为数据对象
 */
public interface INetBeanFacotry {

    NetBean createNetBean(INetCollector netData);
}
