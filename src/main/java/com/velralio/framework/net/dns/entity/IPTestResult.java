package com.velralio.framework.net.dns.entity;

import java.io.Serializable;

/**
 * Answer time of one IP in ms; TTL_UNREACHABLE when it did not answer.
 */
public class IPTestResult implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final long TTL_UNREACHABLE = 9999;

    private String ip;

    private long ttl = TTL_UNREACHABLE;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public long getTtl() {
        return ttl;
    }

    public void setTtl(long ttl) {
        this.ttl = ttl;
    }
}
