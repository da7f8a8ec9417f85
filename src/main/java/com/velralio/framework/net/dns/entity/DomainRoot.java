/*
 * fastjson binding for the root of the DNS config. The IPLists key maps to the list of per-domain
 * IP sets.
 */
package com.velralio.framework.net.dns.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * The DNS config: {"IPLists":[{"Domain":..,"IPS":[{"IP":..,"SwitchStatus":..}]}]}.
 */
public class DomainRoot implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The same JSON name is set on the field and on both accessors, so IPLists is used whether
     * fastjson binds through the field or through the getter and setter.
     */
    @JSONField(name = "IPLists")
    private List<DomainIPs> ipLists;

    @JSONField(name = "IPLists")
    public List<DomainIPs> getIPLists() {
        return ipLists;
    }

    @JSONField(name = "IPLists")
    public void setIPLists(List<DomainIPs> ipLists) {
        this.ipLists = ipLists;
    }
}
