package com.velralio.countly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.utils.EventReportTools;
import com.velralio.countly.util.ExecutorServiceHandler;
import com.velralio.countly.util.GreenDaoHelper;
import com.velralio.utils.MVTTools;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class MvtTrackingTest {

  @Rule public StubServerRule server = new StubServerRule();

  @BeforeClass public static void serverFirst() {
    StubServer.start();
  }

  /**
   * The tracker and its database are process-wide; an earlier test's tracker may wait on an upload
   * whose answer never came. This test starts with the ones of its own app, once the app's own
   * start events are handled and each tracker's first flush has run (a flush that ran late would
   * move this test's events on before they are looked at).
   */
  @Before public void freshTracker() throws Exception {
    CountDownLatch handled = new CountDownLatch(1);
    MVTTools.handler.post(handled::countDown);
    assertTrue(handled.await(30, TimeUnit.SECONDS));
    for (Class<?> type : new Class<?>[] {UserActionManager.class, GreenDaoHelper.class}) {
      for (java.lang.reflect.Field f : type.getDeclaredFields()) {
        if (java.lang.reflect.Modifier.isStatic(f.getModifiers()) && f.getType() == type) {
          f.setAccessible(true);
          f.set(null, null);
        }
      }
    }
    UserActionManager.sharedInstance();
    ExecutorServiceHandler.getScheduledExecutorService().submit(() -> null).get(30, TimeUnit.SECONDS);
  }

  /** Page shows and a click are stored, then uploaded as one batch when the app goes to the background. */
  @Test public void eventsAreStoredAndUploaded() throws Exception {
    Await.onWifi();
    EventReportTools.sendPageOpenEvent("HomePage");
    EventReportTools.sendPageOpenEvent("DetailPage");
    EventReportTools.sendPageSpotEvent("DetailPage", "book");
    GreenDaoHelper db = GreenDaoHelper.getInstance(RuntimeEnvironment.getApplication());
    assertTrue(Await.until(() -> db.queryEvents().stream().anyMatch(e -> "book".equals(e.getString("cspot")))));
    UserActionManager.sharedInstance().onStopHelper();
    assertTrue(Await.until(() -> server.requests("uploadMvtLog").size() >= 2 && db.connectionCount() == 0));
    JSONArray logs = new JSONArray();
    for (JSONObject upload : server.requests("uploadMvtLog")) {
      logs.addAll(upload.getJSONObject("Params").getJSONArray("logs"));
    }
    JSONObject click = logs.getJSONObject(logs.size() - 2);
    assertEquals("click", click.getString("et"));
    assertEquals("book", click.getString("cspot"));
    assertEquals("HomePage", click.getString("rf"));
    assertEquals("end", logs.getJSONObject(logs.size() - 1).getString("et"));
    // A session start fetches this device's MVT config.
    UserActionManager.sharedInstance().onStartHelper();
    assertTrue(Await.until(() -> MVTUtils.getConfig().getmMvtList() != null));
    assertTrue("01".contains(MVTTools.getMvtExpVarValue("284", "271", "x")));
  }
}
