/*
 * Exercises PushReceiver, the receiver for the push SDK's broadcasts, against StubServer, which
 * the static block starts when the class loads. One test sends action 10002 with client id cid-77
 * twice. It expects the id saved in PrefUtils, bound to user 2 in the server's pushBindings, and
 * saveUserRelation called only once more. The other checks the log for action 10002 received at
 * start, then delivers a pass-through message and expects exactly one new notification, with the
 * message title as its text.
 */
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
        // A static block runs when the class loads, before any rule or test method, so the server
        // is already up for the app's start.
        StubServer.start();
    }

    @Rule public StubServerRule server = new StubServerRule();
    /**
     * Each test starts from the SignedOut rule's state and signs in itself where it needs a user.
     */
    @Rule public AccountScreens.SignedOut signedOut = new AccountScreens.SignedOut();

    /** A new client id from the push SDK is kept and bound to the signed-in user once. */
    @Test public void newClientIdIsBoundOnce() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AccountScreens.loginGuest();
        AccountScreens.settle();
        // Counted after sign-in, which may already have sent a binding; only the difference is
        // asserted.
        int bound = server.requests("houseMessage/saveUserRelation").size();
        // Action 10002 with a clientid extra is the shape of a new client id; the same intent is
        // delivered twice to show the repeat binds nothing.
        Intent cid = new Intent().putExtra("action", 10002).putExtra("clientid", "cid-77");
        new PushReceiver().onReceive(app, cid);
        AccountScreens.settle();
        new PushReceiver().onReceive(app, cid);
        AccountScreens.settle();
        // The id is read back from the preferences of the same application context the receiver
        // was given.
        assertEquals("cid-77", PrefUtils.getClientId(app));
        // 2 is the user id the guest sign-in gives, so the binding row is looked up by Uid 2.
        assertEquals("cid-77", server.store().find("pushBindings", "Uid", 2).getString("Cid"));
        // bound + 1 and not bound + 2: the second delivery of the same id leads to no second
        // request.
        assertEquals(bound + 1, server.requests("houseMessage/saveUserRelation").size());
    }

    /**
     * The SDK's client id reaches this receiver at start; a pass-through notice goes to the
     * registered service alone, so it shows once.
     */
    @Test public void getuiBroadcastReachesTheReceiverAndNoticeShowsOnce() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Lets the start-up broadcast reach the receiver before its log lines are scanned.
        AccountScreens.settle();
        boolean received = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PushReceiver")) {
            // With |=, received stays true once any line under the PushReceiver tag matches the
            // text exactly.
            received |= item.msg.equals("onReceive() action=10002");
        }
        assertTrue(received);
        AccountScreens.loginGuest();
        AccountScreens.settle();
        NotificationManager notices = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Counted before delivery so only notifications caused by this message are compared.
        int before = shadowOf(notices).getAllNotifications().size();
        // A message of msgType 1 whose transmissionContent carries messageTitle; that title is
        // what the notification must show.
        String payload = "{\"msgType\":1,\"transmissionContent\":{\"collectIdentity\":2,"
                + "\"messageType\":3,\"messageTitle\":\"房源审核通过\"}}";
        assertTrue(PushManager.deliverMessage(app, payload));
        AccountScreens.settle();
        List<Notification> shown = shadowOf(notices).getAllNotifications();
        // Exactly one new notification; a second path to the notice would make this before + 2.
        assertEquals(before + 1, shown.size());
        // The newest notification is last in the list; its EXTRA_TEXT must be the payload's
        // messageTitle.
        assertEquals("房源审核通过", shown.get(shown.size() - 1).extras.getString(Notification.EXTRA_TEXT));
    }
}
