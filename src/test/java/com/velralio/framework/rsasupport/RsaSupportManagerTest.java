/*
 * Checks the first negotiation of the RSA support manager against the stub server. It resets the
 * singleton's negotiation state by reflection and sends a login through a handler. The stub must
 * then have seen exactly one request at commu/a. The negotiated version must land in the
 * nego_config preferences, and no AES session or per-request key may be in use.
 */
package com.velralio.framework.rsasupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.velralio.android.specialhouse.account.request.LoginReq;
import com.velralio.android.specialhouse.entity.response.LoginRegisterResp;
import com.velralio.framework.netmid.NetStart;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class RsaSupportManagerTest {

    @Rule public StubServerRule server = new StubServerRule();

    /** The app starts against the stand-in, as ./start runs it. */
    @BeforeClass public static void serverFirst() {
        StubServer.start();
    }

    /** The first request negotiates; the server's config names no AES path, so requests go plain. */
    @Test public void negotiationConfigFromServerKeepsRequestsPlain() throws Exception {
        // A new process negotiates again: the app's start has given the server, nothing else.
        for (String name : new String[] {"service", "negotiationStarted"}) {
            // service null and negotiationStarted FALSE give the state of a manager that has not
            // negotiated; the singleton object itself is kept.
            Field field = RsaSupportManager.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(RsaSupportManager.getInstance(), name.equals("service") ? null : Boolean.FALSE);
        }
        Context app = NetStart.start();
        LoginReq req = new LoginReq();
        req.PhoneNumber = "13800000001";
        req.ValidateValue = "abc123";
        req.LoginMode = LoginReq.LOGIN_MODE_PWD;
        // await returns an Exception on failure, so the cast then throws and fails the test here.
        LoginRegisterResp resp = (LoginRegisterResp) NetStart.await(NetStart.handler(req, LoginRegisterResp.class));

        assertEquals("1", resp.Uid);
        assertEquals(1, server.requests("commu/a").size());
        SharedPreferences nego = app.getSharedPreferences("nego_config", Context.MODE_PRIVATE);
        // The version may be saved after the response arrives; -1 means not yet written, checked
        // for up to 40 rounds of 50 ms looper time.
        for (int i = 0; i < 40 && nego.getInt("nego_version", -1) == -1; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        assertEquals(1, nego.getInt("nego_version", -1));
        assertNull(RsaSupportManager.getInstance().getService().getAesSession());
        assertNull(RsaSupportManager.getAesKey(req));
    }
}
