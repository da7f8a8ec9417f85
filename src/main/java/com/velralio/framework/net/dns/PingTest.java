package com.velralio.framework.net.dns;

import com.velralio.framework.net.dns.entity.IPTestResult;

import java.net.InetAddress;

/**
 * Measures how fast an IP answers. An IP that does not answer gets ttl 9999.
 */
public class PingTest {

    private static final int TIMEOUT = 3000;

    public IPTestResult speedTest(String ip, String domain) {
        IPTestResult result = new IPTestResult();
        result.setIp(ip);
        long ttl = IPTestResult.TTL_UNREACHABLE;
        try {
            long start = System.currentTimeMillis();
            if (InetAddress.getByName(ip).isReachable(TIMEOUT)) {
                ttl = System.currentTimeMillis() - start;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        result.setTtl(ttl);
        return result;
    }
}
