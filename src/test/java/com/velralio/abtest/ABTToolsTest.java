package com.velralio.abtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.fastjson.JSONObject;
import com.velralio.abtest.utils.ABTConfig;
import com.velralio.android.specialhouse.utils.EventReportTools;
import com.velralio.countly.Await;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class ABTToolsTest {

  @Rule public StubServerRule server = new StubServerRule();

  @BeforeClass public static void pointAppAtStandIn() {
    System.setProperty("specialhouse.server.url", StubServer.start().url());
  }

  /** The tracking session fetches this device's groups; a lookup answers from them and reports the group used. */
  @Test public void resultIsFetchedCachedAndReported() throws Exception {
    Await.onWifi();
    EventReportTools.sendPageOpenEvent("HomePage");
    assertTrue(Await.until(() -> {
      try {
        return ABTUtils.getConfig() != null;
      } catch (IllegalStateException notYet) {
        return false;
      }
    }));
    UserActionManager.sharedInstance().startUpdata();
    // Kept across restarts: a fresh config reads the same groups back.
    ABTConfig fresh = new ABTConfig(RuntimeEnvironment.getApplication(), "", null, null);
    assertTrue(Await.until(() -> fresh.getABTConfig() != null));
    assertEquals(2, fresh.getABTConfig().data.size());
    ABTTools.Result result = ABTTools.getABResult("20180929_binding946");
    assertTrue(result == ABTTools.Result.A || result == ABTTools.Result.B);
    assertTrue(Await.until(() -> !server.rows("abtResults").isEmpty()));
    JSONObject reported = server.last("abtResults");
    assertEquals(result.name(), reported.getString("Version"));
    assertTrue(reported.getBooleanValue("Assigned"));
    // An experiment the server does not know is Z and is not reported.
    assertEquals(ABTTools.Result.Z, ABTTools.getABResult("no_such_exp"));
  }
}
