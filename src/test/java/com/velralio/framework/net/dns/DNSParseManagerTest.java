/*
 * Tests DNSParseManager against the stub server, which starts once per class. The built-in domain
 * list must point at this run's loopback port. A request for the online server URL must reach the
 * stub once the DNS policy is forced on and the static managers are cleared. A domain known only
 * through a supplied DNS config must be reached through its IP and logged by the debug request
 * log. Each test restores the static domain list, and the server URL property where it changed it,
 * in a finally block, because these statics outlive a test.
 */
package com.velralio.framework.net.dns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.specialhouse.Config;
import com.velralio.android.specialhouse.entity.response.BaseResp;
import com.velralio.framework.net.debug.DebugReqInfo;
import com.velralio.framework.net.debug.DebugReqManager;
import com.velralio.framework.net.dns.entity.DomainIPs;
import com.velralio.framework.net.dns.entity.IP;
import com.velralio.framework.netmid.NetConfig;
import com.velralio.framework.netmid.NetStart;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.base.config.BaseConstants;
import com.velralio.cloud.ElongCloudManager;
import com.velralio.cloud.db.dao.DatabaseManager;
import com.velralio.utils.LazyAppInitutil;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import stubserver.StubServer;
import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class DNSParseManagerTest {

    @Rule public StubServerRule server = new StubServerRule();

    /** The app starts against the stand-in, as ./start runs it. */
    @BeforeClass public static void serverFirst() {
        StubServer.start();
    }

    /** Without a cloud config the built-in domain list is used, pinging the server of this run. */
    @Test public void defaultConfigPingsThisRunsServer() throws Exception {
        Context app = NetStart.start();
        try {
            DNSParseManager.getInstance(app).refreshDomainList("");
            for (DomainIPs domain : DNSParseManager.getDomainRoot().getIPLists()) {
                for (IP ip : domain.getIPs()) {
                    assertEquals("127.0.0.1:" + server.server().port(), ip.getIp());
                }
            }
        } finally {
            // Clearing the static list makes later tests build their own.
            DNSParseManager.setDomainList(null);
        }
    }

    /**
     * Started as the host home starts it (no cloud DNS config yet), HTTP-DNS sends a request for
     * the built-in online host to this run's server, port included.
     */
    @Test
    public void requestForOnlineHostIsRewrittenToThisRunsServer() throws Exception {
        // The managers (and their cloud config and switches) are static: fresh ones, as in a new
        // process, not those an earlier test left.
        fresh(DNSParseManager.class, "dnsParseManager", "domains");
        // fresh nulls the named statics, so the next getInstance builds a new manager with no
        // cached cloud config.
        fresh(ElongCloudManager.class, "cloudManager", "cloudOrderDAO");
        fresh(DatabaseManager.class, "instance");
        // The DNS policy switch is forced on directly, since the cloud config that could set it
        // was just cleared.
        java.lang.reflect.Field open = DNSParseManager.class.getDeclaredField("mDNSPolicyOpen");
        open.setAccessible(true);
        open.setBoolean(null, true);
        LazyAppInitutil.initDNSConfig();
        // The first entry of the built-in list is expected to be the online API host.
        DomainIPs online = DNSParseManager.getDomainRoot().getIPLists().get(0);
        assertEquals("mobile-api.example", online.getDomain());
        // Waits up to 100 × 50 ms = 5 s for a best ping result; if none comes, the request below
        // still runs and its assertions decide.
        for (int i = 0; i < 100 && online.getBestResult() == null; i++) {
            Thread.sleep(50);
        }
        // The request only reaches the stub if HTTP-DNS rewrites this online host to the stub's
        // address and port.
        System.setProperty(Config.SERVER_URL_PROPERTY, BaseConstants.BaseServer.SERVER_URL_ONLINE);
        try {
            RequestOption req = new RequestOption();
            req.setHusky(ApartmentAPI.getKey);
            Object resp = NetStart.await(NetStart.handler(req, BaseResp.class));
            assertTrue(String.valueOf(resp), resp instanceof BaseResp);
            // The stub counts requests per path; exactly one getKey means a single request arrived
            // and nothing was retried.
            assertEquals(1, server.requests("help/getKey").size());
        } finally {
            // The stub's URL is restored for the later tests of this class.
            System.setProperty(Config.SERVER_URL_PROPERTY, server.server().url());
            DNSParseManager.setDomainList(null);
        }
    }

    /** A host only the cloud DNS config knows is reached through its IP; the debug log records it. */
    @Test public void hostFromDnsConfigIsReachedAndLogged() throws Exception {
        // Debug mode makes DebugReqManager record each request; it is switched off again in
        // finally.
        NetConfig.setDebug(true);
        Context app = NetStart.start();
        int port = server.server().port();
        NetConfig.setDnsInterface(new DNSInterface() {
            public String getDNSConfig() {
                // The config gives the domain one loopback IP with no port; the port comes from
                // the URL set below.
                return "{\"IPLists\":[{\"Domain\":\"api.stand-in.example\",\"IPS\":[{\"IP\":\"127.0.0.1\",\"SwitchStatus\":601}]}]}";
            }
        });
        DNSParseManager.getInstance(app).refreshDomainList(NetConfig.getDnsInterface().getDNSConfig());
        // Same 5 s wait as above, here for the config's only domain.
        for (int i = 0; i < 100 && DNSParseManager.getDomainRoot().getIPLists().get(0).getBestResult() == null; i++) {
            Thread.sleep(50);
        }
        // This host can only resolve through the config's IP, and it keeps the stub's port.
        System.setProperty(Config.SERVER_URL_PROPERTY, "http://api.stand-in.example:" + port + "/");
        try {
            RequestOption req = new RequestOption();
            req.setHusky(ApartmentAPI.getKey);
            Object resp = NetStart.await(NetStart.handler(req, BaseResp.class));
            assertTrue(String.valueOf(resp), resp instanceof BaseResp);
            assertEquals(1, server.requests("help/getKey").size());
            // The log entry may be finished after the response callback, so the looper is settled
            // in 50 ms steps for up to 400 rounds.
            NetStart.until(() -> {
                List<DebugReqInfo> records = DebugReqManager.getInstance(app).getReqRecords();
                return !records.isEmpty() && "Ok".equals(records.get(0).getState());
            }, Duration.ofMillis(50));
            List<DebugReqInfo> log = DebugReqManager.getInstance(app).getReqRecords();
            assertEquals("Ok", log.get(0).getState());
            // The record keeps the path under the host, with the /house prefix before the API
            // name, not the full URL.
            assertEquals("/house/help/getKey", log.get(0).getServerurl());
        } finally {
            System.setProperty(Config.SERVER_URL_PROPERTY, server.server().url());
            DNSParseManager.setDomainList(null);
            NetConfig.setDebug(false);
        }
    }

    /**
     * Sets each named static field of type to null.
     */
    private static void fresh(Class<?> type, String... statics) throws Exception {
        for (String name : statics) {
            java.lang.reflect.Field f = type.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        }
    }
}
