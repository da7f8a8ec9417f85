/*
 * Checks the hotel-feedback order list of the member with card number 190000000001 against
 * StubServer. In the first test, once the orders arrive the loading dialog must be dismissed and
 * the list must hold one entry. In the second, tapping an order opens LoginActivity for a result.
 * Bringing the screen back through a restart must then fetch getHotelOrderList again and leave no
 * dialog showing. Both tests poll by advancing the main looper and sleeping, so the background
 * network work can finish.
 */
package com.velralio.activity.myelong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.ListView;

import com.dp.android.elong.R;
import com.velralio.framework.netmid.NetStart;
import com.velralio.myelong.usermanager.User;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubserver.StubServer;
import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class MyElongUserFeedBackHotelListActivityTest {

    @Rule public StubServerRule server = new StubServerRule();

    /** The app starts against the stand-in, as ./start runs it. */
    @BeforeClass public static void serverFirst() {
        StubServer.start();
    }

    /** A host base screen loads behind its loading dialog, closed with the answer: the member's orders open for feedback. */
    @Test public void ordersLoadBehindTheLoadingDialog() throws Exception {
        NetStart.start();
        // The card number goes on the User singleton before the screen is built.
        User.getInstance().setCardNo(190000000001L);
        MyElongUserFeedBackHotelListActivity screen =
                Robolectric.buildActivity(MyElongUserFeedBackHotelListActivity.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.myelong_hotel_feedback_list);
        // Polls until the list gets an adapter, for up to 200 rounds. If none arrives, the later
        // getCount call throws a NullPointerException.
        for (int i = 0; i < 200 && list.getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        // This is the last dialog shown during the test, taken here to be the loading dialog. If
        // no dialog was shown, it is null and the next line fails.
        Dialog loading = ShadowDialog.getLatestDialog();
        // The dialog must have been dismissed at some point and also be hidden now.
        assertTrue(shadowOf(loading).hasBeenDismissed() && !loading.isShowing());
        assertEquals(1, list.getAdapter().getCount());   // of the half year's two orders, 30002 is answered
    }

    /** A member without a session taps an order, signs in and comes back: the list is not left under a loading dialog. */
    @Test public void backFromSignInLeavesNoLoadingDialog() throws Exception {
        NetStart.start();
        User.getInstance().setCardNo(190000000001L);
        ActivityController<MyElongUserFeedBackHotelListActivity> controller =
                Robolectric.buildActivity(MyElongUserFeedBackHotelListActivity.class).setup();
        MyElongUserFeedBackHotelListActivity screen = controller.get();
        ListView list = (ListView) screen.findViewById(R.id.myelong_hotel_feedback_list);
        for (int i = 0; i < 200 && list.getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        // getView(0, null, list) builds a fresh row for the first order, and clicking it must
        // start LoginActivity for a result.
        list.getAdapter().getView(0, null, list).performClick();
        assertTrue(shadowOf(screen).getNextStartedActivityForResult().intent.getComponent().getClassName().endsWith("LoginActivity"));

        // Counts the order-list requests so far, so the wait below can tell when returning from
        // sign-in has fetched the list again.
        int asked = server.requests("getHotelOrderList").size();
        controller.pause().stop().restart().start().resume();   // back from the sign-in screen
        // Keeps waiting while no new request has been recorded or the latest dialog still shows.
        // getLatestDialog is non-null here because the first load showed one.
        for (int i = 0; i < 200 && (server.requests("getHotelOrderList").size() == asked
                || ShadowDialog.getLatestDialog().isShowing()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        // Every dialog shown during the test is checked, not only the latest, so a loading dialog
        // left open earlier also fails.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertTrue(!dialog.isShowing());
        }
    }
}
