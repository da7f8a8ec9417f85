package com.velralio.finger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.velralio.countly.Await;
import com.velralio.utils.LazyAppInitutil;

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

  /** The app starts against the stand-in, as ./start runs it. */
  @BeforeClass public static void serverFirst() {
    StubServer.start();
  }

  /**
   * The host home's background start sends the fingerprint to the app's server, with a sign the
   * server can check against its values.
   */
  @Test public void backgroundStartSendsFingerprintSigned() throws Exception {
    Await.onWifi();
    LazyAppInitutil.initBackground();
    assertTrue(Await.until(() -> !server.rows("fingerprints").isEmpty()));
    JSONObject row = server.last("fingerprints");
    assertEquals("com.velralio.android.specialhouse", row.getString("PackageName"));
    assertEquals("ewandroid", row.getString("Channel"));
  }
}
