/*
 * Robolectric tests that reach the notice lists two ways: a push message handled by PushManager,
 * and a row tap on the message tab fragment. Both check that the opened list shows exactly one
 * notice loaded from the server, with the expected title. StubServer is started once per class,
 * the StubServerRule gives each test a store to inspect afterwards, and every test begins signed
 * out. The account must be saved before any screen is built. settle then pumps the main looper
 * while network work finishes, and assertShows settles again before it reads the first row.
 */
package com.velralio.android.youfang.mvp.presentation.message.sysmessage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.specialhouse.entity.response.LoginRegisterResp;
import com.velralio.android.specialhouse.service.YouFangGTIntentService;
import com.velralio.android.specialhouse.service.YouFangGTPushService;
import com.velralio.android.youfang.mvp.presentation.message.BaseMessageListFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import com.velralio.framework.netmid.NetStart;

import stubserver.StubServer;
import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class NoticeListsTest {

    /**
     * Through server.store(), tests check server-side effects after the UI flow, such as a notice
     * being marked received.
     */
    @Rule public StubServerRule server = new StubServerRule();

    /** The app starts against the stand-in, as ./start runs it. */
    @BeforeClass public static void serverFirst() {
        StubServer.start();
    }

    @Before public void signedOut() throws Exception {
        // Both tests sign in different users, so the previous test's account is cleared before
        // each test.
        NetStart.signOut();
    }

    /** A settlement push to the landlord opens the balance notices, read from the server. */
    @Test public void balancePushOpensTheBalanceNotices() throws Exception {
        // Signs in as the landlord (uid 1, IsLandlord 1), whose notifications this push should
        // produce.
        Context app = signIn("1", "landlord-token", false);
        // Push initialization and intent-service registration must both be done before
        // deliverMessage, and the settle between them lets initialization finish.
        PushManager.getInstance().initialize(app, YouFangGTPushService.class);   // as YouFangApplication does
        PushManager.getInstance().registerPushIntentService(app, YouFangGTIntentService.class);
        settle();
        // The payload's msgType and messageType fields decide which list the notification leads
        // to; this test expects the balance list.
        PushManager.deliverMessage(app, "{\"msgType\":1,\"transmissionContent\":{\"collectIdentity\":1,"
                + "\"messageType\":4,\"messageTitle\":\"结算到账\"}}");
        settle();
        // Every posted notification is read, and the last one is taken as the one this delivery
        // produced.
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        // The last saved intent in the PendingIntent is the screen launched on top, so the list is
        // built from it.
        Intent[] opened = shadowOf(shown.get(shown.size() - 1).contentIntent).getSavedIntents();
        // Building the screen from that intent checks that the notification carries enough for the
        // list to load on its own.
        Activity screen = Robolectric.buildActivity(BalanceMessageListActivity.class, opened[opened.length - 1]).setup().get();
        assertShows(screen, "结算到账");
        // After display, the stored notice n3 must have isReceiveOk equal to 1.
        assertEquals(1, server.store().find("notices", "msgId", "n3").getIntValue("isReceiveOk"));
    }

    /** The guest's system notice row on the message tab opens the system notices. */
    @Test public void systemRowOpensTheSystemNotices() throws Exception {
        signIn("2", "guest-token", true);
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BaseMessageListFragment tab = new BaseMessageListFragment();
        Bundle args = new Bundle();
        // The fragment reads isShowInTab from its arguments, so they have to be set before the
        // fragment is added.
        args.putBoolean("isShowInTab", true);
        tab.setArguments(args);
        // commitNow attaches the fragment synchronously, so getView is non-null once settle
        // returns.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        settle();
        AdapterView<?> rows = (AdapterView<?>) tab.getView().findViewById(R.id.lv_message);
        rows.getOnItemClickListener().onItemClick(rows, null, 2, 0);   // order notice, system notice, chat
        // getNextStartedActivity returns null if the click started nothing, which would make the
        // next line throw.
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(SystemMessageListActivity.class.getName(), opened.getComponent().getClassName());
        assertShows(Robolectric.buildActivity(SystemMessageListActivity.class, opened).setup().get(), "欢迎");
    }

    /**
     * Starts the app through NetStart.start, then saves an account with exactly one of IsCustomer
     * or IsLandlord set to 1 and sets the current role to match. It returns the application
     * context that push and notification lookups need.
     */
    private static Context signIn(String uid, String token, boolean customer) {
        Context app = NetStart.start();
        LoginRegisterResp user = new LoginRegisterResp();
        user.Uid = uid;
        user.AccessToken = token;
        user.IsCustomer = customer ? 1 : 0;
        user.IsLandlord = customer ? 0 : 1;
        Account.getInstance().saveAccountInfo(user);
        Account.getInstance().setCurrentIsCustomer(customer);
        return app;
    }

    /** The list holds the one notice of its type, titled as given. */
    private static void assertShows(Activity screen, String title) throws InterruptedException {
        // The list loads from the server after setup, so its rows exist only after settling.
        settle();
        ListView list = (ListView) screen.findViewById(R.id.lv_message_list);
        assertEquals(1, list.getAdapter().getCount());
        // Passing a null convertView makes the adapter inflate a fresh row for position 0.
        TextView row = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.notifaciton_title);
        assertEquals(title, row.getText().toString());
    }

    /**
     * Alternates 100 ms of main-looper idle with 100 ms of real sleep, so posted UI work and
     * background threads both progress.
     */
    private static void settle() throws InterruptedException {
        // It runs at least 20 rounds (about 2 s) and stops at the first round after that in which
        // NetStart.quiet() is true. It gives up after 60 rounds (about 6 s) without failing, so a
        // slow request surfaces as a later assertion failure.
        for (int i = 0; i < 60 && (i < 20 || !NetStart.quiet()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }
}
