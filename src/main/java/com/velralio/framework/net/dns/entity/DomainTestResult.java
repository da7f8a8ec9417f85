/*
 * Holds one domain together with the timed results of its IPs. sort orders that list in place by
 * rising ttl, so the fastest IP comes first.
 */
package com.velralio.framework.net.dns.entity;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Test results of all IPs of one domain; sort() puts the fastest first.
 */
public class DomainTestResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private String domain;

    private List<IPTestResult> ips;

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public List<IPTestResult> getIPs() {
        return ips;
    }

    public void setIPs(List<IPTestResult> ips) {
        this.ips = ips;
    }

    /**
     * A null list is left as it is. Unreachable IPs carry ttl 9999 and so sink to the end; for
     * example, ttls 120, 9999 and 45 become 45, 120, 9999.
     */
    public void sort() {
        if (ips == null) {
            return;
        }
        Collections.sort(ips, new Comparator<IPTestResult>() {
            @Override
            public int compare(IPTestResult a, IPTestResult b) {
                // Compares the long values directly instead of casting their difference to int.
                return a.getTtl() < b.getTtl() ? -1 : (a.getTtl() == b.getTtl() ? 0 : 1);
            }
        });
    }
}
