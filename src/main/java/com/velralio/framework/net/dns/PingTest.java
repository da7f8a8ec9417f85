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
            // An IP may carry a port ("127.0.0.1:8080"); its host is pinged.
            String host = ip.indexOf(':') > 0 ? ip.substring(0, ip.indexOf(':')) : ip;
            if (InetAddress.getByName(host).isReachable(TIMEOUT)) {
                ttl = System.currentTimeMillis() - start;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        result.setTtl(ttl);
        return result;
    }
}
