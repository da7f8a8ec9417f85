/*
 * Checks that the LPS statistics module reports an app launch to the stub server only when its
 * config is enabled. It calls LpsStatistics.init twice, first with a config left as constructed
 * and then with one switched on by setEnabled(true), and reads the "flowData" rows the stub server
 * recorded.
 */
package com.velralio.lps.countly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.velralio.countly.Await;
import com.velralio.lps.countly.config.LpsConfig;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class LpsStatisticsTest {

  @Rule public StubServerRule server = new StubServerRule();

  @BeforeClass public static void pointAppAtStandIn() {
    // This runs once before any test, so the app reads the stub server's address from this system
    // property as soon as it starts.
    System.setProperty("specialhouse.server.url", StubServer.start().url());
  }

  /** Enabled LPS statistics report the launch once; disabled ones report nothing. */
  @Test public void launchIsReportedWhenEnabled() throws Exception {
    Await.onWifi();
    LpsConfig off = new LpsConfig(RuntimeEnvironment.getApplication(), StubServer.get().url(), 1);
    LpsStatistics.init(off);
    LpsConfig on = new LpsConfig(RuntimeEnvironment.getApplication(), StubServer.get().url(), 1);
    on.setEnabled(true);
    LpsStatistics.init(on);
    // Await.until only proves that at least one row arrived; the sleep that follows leaves time
    // for a second, unwanted report to land before the row count is checked.
    assertTrue(Await.until(() -> !server.rows("flowData").isEmpty()));
    Thread.sleep(300);
    assertEquals(1, server.rows("flowData").size());
    assertEquals("launch", server.last("flowData").getString("EventType"));
    // The config in this test was built with 1 as its third constructor argument, and the row is
    // expected to carry that same 1 as AppType.
    assertEquals(1, server.last("flowData").getIntValue("AppType"));
  }
}
