/*
 * Drives two monitor clients, crash reporting and page-load timing, and checks the records they
 * post. Each test first routes the app's HTTP traffic through the stub server by setting the JVM's
 * http.proxyHost and http.proxyPort properties. It then counts or reads the "pagePerformance"
 * requests the server captured. The proxy properties are cleared after every test.
 */
package com.velralio.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.velralio.countly.Await;
import com.velralio.monitor.modules.businessline.BusinessLoadClient;
import com.velralio.monitor.modules.crash.CrashClient;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;

import stubserver.StubServer;
import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class ELMonitorTest {

  @Rule public StubServerRule server = new StubServerRule();

  @BeforeClass public static void pointAppAtStandIn() {
    System.setProperty("specialhouse.server.url", StubServer.start().url());
  }

  @After public void noProxy() {
    // Clearing both proxy properties keeps later tests in the same JVM from sending their traffic
    // through this stub.
    System.clearProperty("http.proxyHost");
    System.clearProperty("http.proxyPort");
  }

  /** A caught business exception goes through the crash module to the monitor host. */
  @Test public void crashIsPostedToMonitor() throws Exception {
    Await.onWifi();
    // The monitor hosts are reached through this machine: an HTTP proxy setting points at it.
    URL stub = new URL(StubServer.get().url());
    System.setProperty("http.proxyHost", stub.getHost());
    System.setProperty("http.proxyPort", String.valueOf(stub.getPort()));
    CrashClient.handleException("robust7", new IllegalStateException("patch failed"));
    // This report has an empty business name and must not be posted: with the one above, the test
    // expects exactly one request.
    CrashClient.handleException("", new IllegalStateException("dropped"));
    assertTrue(Await.until(() -> !server.requests("pagePerformance").isEmpty()));
    // The pause gives the second report time to arrive before the count is checked, in case it was
    // sent.
    Thread.sleep(500);
    assertEquals(1, server.requests("pagePerformance").size());
    JSONObject params = server.requests("pagePerformance").get(0).getJSONObject("Params");
    assertEquals("robust7", params.getString("bizName"));
    assertTrue(params.getString("message").contains("patch failed"));
  }

  /** A page load posts one record with the names given at the ends of its phases. */
  @Test public void pageLoadIsPostedWithItsNames() throws Exception {
    Await.onWifi();
    URL stub = new URL(StubServer.get().url());
    System.setProperty("http.proxyHost", stub.getHost());
    System.setProperty("http.proxyPort", String.valueOf(stub.getPort()));
    BusinessLoadClient client = new BusinessLoadClient();
    // The calls follow the phase order: the framework phase starts and ends, then the page phase
    // starts and ends.
    client.onFrameworkStart();
    client.onFrameworkEnd("hotel", "detail");
    client.onPageStart();
    client.onPageEnd("hotel", "detail");
    assertTrue(Await.until(() -> !server.requests("pagePerformance").isEmpty()));
    JSONObject params = server.requests("pagePerformance").get(0).getJSONObject("Params");
    // The first name passed at each phase end is expected as logName and the second as bizName.
    assertEquals("hotel", params.getString("logName"));
    assertEquals("detail", params.getString("bizName"));
  }
}
