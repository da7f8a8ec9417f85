package com.velralio.android.youfang.push;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import com.velralio.android.specialhouse.utils.PrefUtils;
import com.velralio.android.youfang.mvp.presentation.AccountScreens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;
import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {

    static {
        StubServer.start();
    }

    @Rule public StubServerRule server = new StubServerRule();
    @Rule public AccountScreens.SignedOut signedOut = new AccountScreens.SignedOut();

    /** A new client id from the push SDK is kept and bound to the signed-in user once. */
    @Test public void newClientIdIsBoundOnce() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AccountScreens.loginGuest();
        AccountScreens.settle();
        int bound = server.requests("houseMessage/saveUserRelation").size();
        Intent cid = new Intent().putExtra("action", 10002).putExtra("clientid", "cid-77");
        new PushReceiver().onReceive(app, cid);
        AccountScreens.settle();
        new PushReceiver().onReceive(app, cid);
        AccountScreens.settle();
        assertEquals("cid-77", PrefUtils.getClientId(app));
        assertEquals("cid-77", server.store().find("pushBindings", "Uid", 2).getString("Cid"));
        assertEquals(bound + 1, server.requests("houseMessage/saveUserRelation").size());
    }
}
