/*
 * Adds no fields or behavior to ElongNetMesInfo; it only declares its own serialVersionUID and a
 * no-argument constructor.
 */
package com.velralio.walleapm.harvest.elongimpl;

import com.velralio.walleapm.harvest.elongimpl.bean.ElongNetMesInfo;

/**
 * 由ElongNetBeanFacotry填充并挂在采集器上的数据对象，按请求id存库
 */
public class ElongNetDataProcess extends ElongNetMesInfo {

    private static final long serialVersionUID = 1L;

    public ElongNetDataProcess() {
        super();
    }
}
