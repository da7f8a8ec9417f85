/*
 * Checks, under Robolectric with the stub server rule, that the push SDK's client id reaches the
 * server bound to a signed-in customer, and that a pushed system notice becomes a notification
 * whose tap opens the system message list. Each test starts signed out, then signs a customer in
 * by saving account info directly and registers the push and intent services. settle runs between
 * steps because the SDK reports back asynchronously, and the asserts read the server's store and
 * the shadowed notification manager.
 */
package com.velralio.android.specialhouse.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;


import com.alibaba.fastjson.JSONObject;
import com.igexin.sdk.PushManager;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.entity.response.LoginRegisterResp;
import com.velralio.android.specialhouse.utils.PrefUtils;
import com.velralio.android.youfang.mvp.presentation.message.sysmessage.SystemMessageListActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import com.velralio.framework.netmid.NetStart;

import stubserver.StubServer;
import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class YouFangGTIntentServiceTest {

    @Rule public StubServerRule server = new StubServerRule();

    /** The app starts against the stand-in, as ./start runs it. */
    @BeforeClass public static void serverFirst() {
        StubServer.start();
    }

    /**
     * Runs before every test, so the only account signed in is the one the test saves itself.
     */
    @Before public void signedOut() throws Exception {
        NetStart.signOut();
    }

    /** The client id Getui hands the app is bound to the signed-in user; a pushed notice opens its list. */
    @Test public void clientIdIsBoundAndPushOpensItsList() throws Exception {
        // The context returned here is used both for push registration and for the notification
        // manager lookup below.
        Context app = NetStart.start();
        // The customer flag is set twice, once in the saved response (IsCustomer = 1) and once on
        // the account, and Uid "2" is the key the binding lookup searches for.
        LoginRegisterResp guest = new LoginRegisterResp();
        guest.Uid = "2";
        guest.AccessToken = "guest-token";
        guest.IsCustomer = 1;
        Account.getInstance().saveAccountInfo(guest);
        Account.getInstance().setCurrentIsCustomer(true);
        PushManager.getInstance().initialize(app, YouFangGTPushService.class);   // as YouFangApplication does
        PushManager.getInstance().registerPushIntentService(app, YouFangGTIntentService.class);
        settle();   // the SDK reports its client id
        // The binding is found by Uid 2, matching the saved account; its Cid must equal the client
        // id the app stored in its preferences.
        JSONObject binding = server.store().find("pushBindings", "Uid", 2);
        assertEquals(PrefUtils.getClientId(app), binding.getString("Cid"));

        // The message is handed over as a raw JSON string; the title inside it is what the
        // notification text must show.
        PushManager.deliverMessage(app, "{\"msgType\":1,\"transmissionContent\":{\"collectIdentity\":2,"
                + "\"messageType\":3,\"messageTitle\":\"系统维护通知\"}}");
        settle();
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        // Only the newest notification is checked, so notifications posted earlier in the same
        // manager do not affect the result.
        Notification notice = shown.get(shown.size() - 1);
        assertEquals("系统维护通知", notice.extras.getString(Notification.EXTRA_TEXT));
        // These are the intents the tap would fire; the last one is the screen that opens.
        Intent[] opened = shadowOf(notice.contentIntent).getSavedIntents();
        Intent target = opened[opened.length - 1];
        assertEquals(SystemMessageListActivity.class.getName(), target.getComponent().getClassName());
    }

    /**
     * Waits a fixed 30 rounds: each round advances the main looper by 100 ms and sleeps 100 ms of
     * real time, about 3 seconds in all, so callbacks posted from other threads have time to
     * arrive.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }
}
