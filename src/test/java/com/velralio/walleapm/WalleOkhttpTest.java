/*
 * Sends one OkHttp GET through the WalleOkhttp3 wrapper to the stub server and checks that the APM
 * code uploads a matching record back to that server. The server URL goes into a system property
 * before any test runs, and ApmConfig.HOST_FIREEYE is pointed at the same server. The net message
 * manager is then flushed, and Await.until polls the server's apmRecords rows before the last row
 * is checked.
 */
package com.velralio.walleapm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.velralio.countly.Await;
import com.velralio.walleapm.harvest.elongimpl.ApmConfig;
import com.velralio.walleapm.harvest.elongimpl.db.NetMessageManager;
import com.velralio.walleapm.instrumentation.WalleOkhttp3;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.StubServer;
import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class WalleOkhttpTest {

  @Rule public StubServerRule server = new StubServerRule();

  @BeforeClass public static void pointAppAtStandIn() {
    System.setProperty("specialhouse.server.url", StubServer.start().url());
  }

  /** A probed OkHttp call is recorded, batched and uploaded to the APM host. */
  @Test public void okHttpCallIsRecordedAndReported() throws Exception {
    Await.onWifi();
    ApmConfig.HOST_FIREEYE = StubServer.get().url().replace("http://", "").replace("/", "");
    Request request = new Request.Builder().url(StubServer.get().url() + "house/getCityList").build();
    Response response = new WalleOkhttp3(new OkHttpClient().newCall(request)).execute();
    response.close();
    ((NetMessageManager) WalleContext.getInstance().getINetManager()).flush();
    // The test fails if Await.until gives up before at least one apmRecords row has arrived.
    assertTrue(Await.until(() -> !server.rows("apmRecords").isEmpty()));
    JSONObject record = server.last("apmRecords");
    // The recorded host has no port, and serviceURL holds only the path of the URL that was
    // requested.
    assertEquals("127.0.0.1", record.getString("requestHost"));
    assertEquals("/house/getCityList", record.getString("serviceURL"));
    assertEquals(200, record.getIntValue("httpStatusCode"));
    assertEquals("GET", record.getString("httpMethod"));
    assertEquals("false", record.getString("isWebView"));
  }
}
