/*
 * Drives three other push receivers through static deliver methods on their library receiver
 * classes and checks what the app does with each. For XGPushBaseReceiver, a registration result
 * with code 0 must store the token in the "push" preferences. A text message must become a
 * notification whose tap opens WebViewActivity and records report rows on the test server. For
 * PushReceiver and OpenClientPushMessageReceiver, the test only gathers log messages at DEBUG or
 * above and looks for each delivered value. settle runs after deliveries so main-looper and
 * background work can finish.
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
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import com.huawei.hms.support.api.push.PushReceiver;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.velralio.activity.others.WebViewActivity;
import com.velralio.framework.netmid.NetStart;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;

import stubserver.StubServer;
import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class OtherPushReceiversTest {

    @Rule public StubServerRule server = new StubServerRule();

    /** The app starts against the stand-in, as ./start runs it. */
    @BeforeClass public static void serverFirst() {
        StubServer.start();
    }

    /** XG, through its stand-in: the token is kept; a pushed link becomes a notification whose tap opens the page, both reported. */
    @Test public void xgTokenKeptAndLinkOpensItsPage() throws Exception {
        Application app = (Application) NetStart.start();
        // Result code 0 with a token; the assertion expects the token under the key pushId in the
        // private preferences file named push.
        XGPushBaseReceiver.deliverRegisterResult(app, 0, "xg-token-9");
        settle();
        assertEquals("xg-token-9", app.getSharedPreferences("push", Context.MODE_PRIVATE).getString("pushId", null));

        XGPushBaseReceiver.deliverTextMessage(app, "房东回复", "点击查看",
                "{\"url\":\"http://m.example/reply\",\"activeid\":\"a2\",\"msgId\":\"m2\"}");
        settle();
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        // The newest notification is taken to be the last one in the list.
        Notification notice = shown.get(shown.size() - 1);
        assertEquals("房东回复", notice.extras.getString(Notification.EXTRA_TITLE));
        notice.contentIntent.send();
        settle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        // Prefix match, since the opened url may carry extra query parameters.
        assertTrue(opened.getStringExtra("url").startsWith("http://m.example/reply"));
        // Rows with ActionType 5 and 6 must both carry MsgId m2, and a setUserMessageState row
        // must carry ActiveId a2; a null result from find would throw before the comparison.
        assertEquals("m2", server.store().find("pushReports", "ActionType", "5").getString("MsgId"));
        assertEquals("m2", server.store().find("pushReports", "ActionType", "6").getString("MsgId"));
        assertEquals("a2", server.store().find("pushReports", "Route", "setUserMessageState").getString("ActiveId"));
    }

    /** Huawei and vivo, through their stand-ins: a token or message reaches the receiver and is logged; nothing else is done with it. */
    @Test public void huaweiAndVivoLogWhatTheyGet() throws Exception {
        Application app = (Application) NetStart.start();
        Bundle extras = new Bundle();
        extras.putString("belongId", "b7");
        PushReceiver.deliverToken(app, "hw-token", extras);
        // The message body is passed as UTF-8 bytes, and the log must contain the same JSON text
        // back.
        PushReceiver.deliverPushMsg(app, "{\"k\":1}".getBytes("UTF-8"), extras);
        OpenClientPushMessageReceiver.deliverRegId(app, "vivo-reg");
        OpenClientPushMessageReceiver.deliverNotificationMessageClicked(app, "t", "c");
        settle();
        StringBuilder log = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Log.DEBUG is 3, so VERBOSE entries are skipped and DEBUG through ASSERT entries are
            // kept.
            if (item.type >= Log.DEBUG) {
                log.append(item.msg).append('\n');
            }
        }
        // The whole gathered log is the failure message, so a miss shows everything that was
        // logged; all five substrings must be present.
        assertTrue(log.toString(), log.indexOf("belongId is b7") >= 0 && log.indexOf("token is hw-token") >= 0
                && log.indexOf("{\"k\":1}") >= 0 && log.indexOf("vivo-reg") >= 0 && log.indexOf("title=t") >= 0);
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }
}
