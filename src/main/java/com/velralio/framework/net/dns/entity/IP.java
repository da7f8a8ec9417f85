/*
 * fastjson entity for one IP entry of a domain in the DNS config, read from the IP and
 * SwitchStatus keys.
 */
package com.velralio.framework.net.dns.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * One IP of a domain in the DNS config.
 */
public class IP implements Serializable {

    private static final long serialVersionUID = 1L;

    @JSONField(name = "IP")
    private String ip;

    /**
     * As a primitive int, it is 0 when the key is absent from the JSON.
     */
    @JSONField(name = "SwitchStatus")
    private int switchStatus;

    @JSONField(name = "IP")
    public String getIp() {
        return ip;
    }

    @JSONField(name = "IP")
    public void setIp(String ip) {
        this.ip = ip;
    }

    @JSONField(name = "SwitchStatus")
    public int getSwitchStatus() {
        return switchStatus;
    }

    @JSONField(name = "SwitchStatus")
    public void setSwitchStatus(int switchStatus) {
        this.switchStatus = switchStatus;
    }
}
