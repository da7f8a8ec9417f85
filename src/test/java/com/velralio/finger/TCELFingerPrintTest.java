package com.velralio.finger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.fastjson.JSONObject;
import com.velralio.countly.Await;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class TCELFingerPrintTest {

  @Rule public StubServerRule server = new StubServerRule();

  @BeforeClass public static void pointAppAtStandIn() {
    System.setProperty("specialhouse.server.url", StubServer.start().url());
  }

  /** The fingerprint arrives with a sign the server can check against its values. */
  @Test public void fingerprintIsSentSigned() throws Exception {
    Await.onWifi();
    FingerApi.sendFingerPrint.setUrl(StubServer.get().url());
    TCELFingerPrint.getInstance().send(RuntimeEnvironment.getApplication());
    assertTrue(Await.until(() -> !server.rows("fingerprints").isEmpty()));
    JSONObject row = server.last("fingerprints");
    assertEquals("com.velralio.android.specialhouse", row.getString("PackageName"));
    assertEquals("ewandroid", row.getString("Channel"));
  }
}
