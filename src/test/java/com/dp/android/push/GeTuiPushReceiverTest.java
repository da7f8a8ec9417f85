/*
 * Feeds messages through push library entry points and checks the notifications that get posted
 * and the activities their taps start. Each test starts the app with NetStart.start. PushManager
 * tests also call ElongMessageManager.init, and settle is called between steps so queued
 * main-looper work and background threads can finish. Notifications are read from the shadow
 * NotificationManager and their content intents are sent. The started intent is then read from the
 * shadow application, and some tests also check rows recorded by the test server.
 */
package com.dp.android.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.dp.elong.mipush.ElongMessageManager;
import com.igexin.sdk.PushManager;
import com.tencent.android.tpush.XGPushTextMessage;
import com.velralio.activity.others.WebViewActivity;
import com.velralio.framework.netmid.NetStart;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import stubserver.StubServer;
import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class GeTuiPushReceiverTest {

    @Rule public StubServerRule server = new StubServerRule();

    /** The app starts against the stand-in, as ./start runs it. */
    @BeforeClass public static void serverFirst() {
        StubServer.start();
    }

    /** The host's Getui channel: a pushed link becomes a notification whose tap opens the web page. */
    @Test public void pushedLinkOpensItsPage() throws Exception {
        // The result of NetStart.start is cast to Application, and that same object serves as the
        // context for every later call.
        Application app = (Application) NetStart.start();
        ElongMessageManager.init(app);
        // Settles before delivering so that anything init started has already run.
        settle();
        // The payload is JSON with title, content, url and an ex_fields object; the title is what
        // the assertion below reads back from the notification.
        PushManager.deliverMessage(app, "{\"title\":\"周末特惠\",\"content\":\"民宿八折\","
                + "\"url\":\"http://m.example/sale\",\"ex_fields\":{\"activeid\":\"a1\",\"msgId\":\"m1\"}}");
        settle();
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        // The newest notification is taken to be the last one in the list.
        Notification notice = shown.get(shown.size() - 1);
        assertEquals("周末特惠", notice.extras.getString(Notification.EXTRA_TITLE));
        notice.contentIntent.send();
        settle();
        // getNextStartedActivity returns and removes the earliest intent not yet read, so this is
        // the first screen started since the last read.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("http://m.example/sale", opened.getStringExtra("url"));
        // find looks up a pushReports row whose ActionType is "6"; reading the same field back
        // asserts that such a row exists, since a null row would throw.
        assertEquals("6", server.store().find("pushReports", "ActionType", "6").getString("ActionType"));
    }

    /** Two pushed links: the older notification still opens its own page, the newer one its own. */
    @Test public void eachNotificationOpensItsOwnPage() throws Exception {
        Application app = (Application) NetStart.start();
        ElongMessageManager.init(app);
        settle();
        // Two messages with different titles and URLs; if both taps opened the same URL, the first
        // assertion below would fail.
        PushManager.deliverMessage(app, "{\"title\":\"周末特惠\",\"content\":\"民宿八折\",\"url\":\"http://m.example/sale\"}");
        PushManager.deliverMessage(app, "{\"title\":\"新店开业\",\"content\":\"看看\",\"url\":\"http://m.example/new\"}");
        settle();
        assertEquals("http://m.example/sale", tap(app, "周末特惠").getStringExtra("url"));
        assertEquals("http://m.example/new", tap(app, "新店开业").getStringExtra("url"));
    }

    /** The same on the XG channel. */
    @Test public void eachXgNotificationOpensItsOwnPage() throws Exception {
        Application app = (Application) NetStart.start();
        // This path calls XGMessageReceiver.onTextMessage directly, without
        // ElongMessageManager.init; the third argument is the custom JSON carrying the url.
        new XGMessageReceiver().onTextMessage(app, new XGPushTextMessage("周末特惠", "民宿八折", "{\"url\":\"http://m.example/sale\"}"));
        new XGMessageReceiver().onTextMessage(app, new XGPushTextMessage("新店开业", "看看", "{\"url\":\"http://m.example/new\"}"));
        settle();
        // Only a prefix ending in "?" is checked, so on this channel the opened URL must carry a
        // query part, but its parameters are not pinned.
        assertTrue(tap(app, "周末特惠").getStringExtra("url").startsWith("http://m.example/sale?"));
        assertTrue(tap(app, "新店开业").getStringExtra("url").startsWith("http://m.example/new?"));
    }

    /** A hotel-list push written with the full-width colon still opens the list for its city. */
    @Test public void hotelListPushKeepsItsCity() throws Exception {
        Application app = (Application) NetStart.start();
        ElongMessageManager.init(app);
        settle();
        PushManager.deliverMessage(app, "{\"title\":\"成都民宿\",\"content\":\"看看\","
                + "\"url\":\"gotohotellist\uff1acity|成都,price|150-不限\",\"ex_fields\":{\"activeid\":\"a2\",\"msgId\":\"m2\"}}");
        settle();
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        shown.get(shown.size() - 1).contentIntent.send();
        settle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        // The HotelSearchParam extra is parsed as JSON, and its CityName must match the city in
        // the pushed url.
        assertEquals("成都", JSON.parseObject(opened.getStringExtra("HotelSearchParam")).getString("CityName"));
    }

    /** Taps the last notification with this title and returns the screen it starts. */
    private static Intent tap(Application app, String title) throws Exception {
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        // The loop keeps overwriting, so the last notification with a matching title wins; if none
        // matches, notice stays null and the send throws a NullPointerException.
        Notification notice = null;
        for (Notification n : shown) {
            if (title.equals(n.extras.getString(Notification.EXTRA_TITLE))) {
                notice = n;
            }
        }
        notice.contentIntent.send();
        settle();
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Twenty rounds, each advancing the main looper by 100 ms and sleeping 100 ms of real time, so
     * about two seconds per call; background work that takes longer is not waited for.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }
}
