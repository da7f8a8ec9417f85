/*
 * A single Robolectric test that signs in a guest and opens OrderMessageListActivity, after
 * waiting a fixed time for the load. It then checks that the list shows the one order notice held
 * by StubServer, and that the server now marks that notice received. StubServer is started once
 * per class, and the account is cleared before each test.
 */
package com.velralio.android.youfang.mvp.presentation.message.sysmessage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.specialhouse.entity.response.LoginRegisterResp;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import com.velralio.framework.netmid.NetStart;

import stubserver.StubServer;
import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class OrderMessageListActivityTest {

    @Rule public StubServerRule server = new StubServerRule();

    /** The app starts against the stand-in, as ./start runs it. */
    @BeforeClass public static void serverFirst() {
        StubServer.start();
    }

    @Before public void signedOut() throws Exception {
        NetStart.signOut();
    }

    /** The guest's order notices come from the server and are read once shown. */
    @Test public void showsTheOrderNotices() throws Exception {
        // NetStart.start has to run before the account is saved and the screen is built.
        NetStart.start();
        LoginRegisterResp guest = new LoginRegisterResp();
        guest.Uid = "2";
        guest.AccessToken = "guest-token";
        // Only Uid and AccessToken are set, so the role flags keep their defaults.
        Account.getInstance().saveAccountInfo(guest);
        OrderMessageListActivity screen = Robolectric.buildActivity(OrderMessageListActivity.class).setup().get();
        // Waits a fixed 20 rounds of 100 ms (about 2 s) rather than polling NetStart.quiet, so a
        // slower load shows up as a wrong row count below.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        ListView list = (ListView) screen.findViewById(R.id.lv_message_list);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("订单已确认", ((TextView) row.findViewById(R.id.notifaciton_title)).getText().toString());
        // Displaying the list must also report notice n1 as received (isReceiveOk 1).
        assertEquals(1, server.store().find("notices", "msgId", "n1").getIntValue("isReceiveOk"));
    }
}
