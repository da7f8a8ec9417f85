package com.velralio.android.youfang.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.PushManager;
import com.velralio.android.specialhouse.utils.PrefUtils;
import com.velralio.android.youfang.mvp.presentation.AccountScreens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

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

    /** A pass-through notice sent through the Getui stand-in reaches this receiver, which shows it. */
    @Test public void getuiMessageReachesTheReceiver() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AccountScreens.loginGuest();
        AccountScreens.settle();
        String payload = "{\"msgType\":1,\"transmissionContent\":{\"collectIdentity\":2,"
                + "\"messageType\":3,\"messageTitle\":\"房源审核通过\"}}";
        ShadowLog.clear();
        assertTrue(PushManager.deliverMessage(app, payload));
        AccountScreens.settle();
        boolean received = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PushReceiver")) {
            received |= item.msg.equals("receiver payload : " + payload);
        }
        assertTrue(received);
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        assertEquals("房源审核通过", shown.get(shown.size() - 1).extras.getString(Notification.EXTRA_TEXT));
    }
}
