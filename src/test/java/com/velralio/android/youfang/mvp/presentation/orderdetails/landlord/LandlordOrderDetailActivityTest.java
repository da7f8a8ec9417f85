/*
 * Robolectric tests of the landlord's order detail screen for order 300003, opened under mGorderId
 * after signing in as uid 1. One test accepts the paid order and checks the stored status and the
 * hidden accept button. The other checks that contacting the guest starts LandlordChatActivity
 * with the guest's id. It does so both from the detail screen and from the first row of a page of
 * LandlordOrderListFragment hosted in a plain FragmentActivity. StubServer is started once per
 * class, and settle runs after every server-bound step.
 */
package com.velralio.android.youfang.mvp.presentation.orderdetails.landlord;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.velralio.android.youfang.R;
import com.velralio.android.youfang.mvp.presentation.orderlist.LandlordOrderListFragment;

import stubserver.StubServer;
import stubserver.StubServerRule;

import static com.velralio.android.youfang.mvp.presentation.orderlist.OrderListActivityTest.login;
import static com.velralio.android.youfang.mvp.presentation.orderlist.OrderListActivityTest.page;
import static com.velralio.android.youfang.mvp.presentation.orderlist.OrderListActivityTest.row;
import static com.velralio.android.youfang.mvp.presentation.orderlist.OrderListActivityTest.settle;

@RunWith(RobolectricTestRunner.class)
public class LandlordOrderDetailActivityTest {

    @Rule public StubServerRule server = new StubServerRule();

    /** The app starts against the stand-in, as ./start runs it. */
    @BeforeClass public static void serverFirst() {
        StubServer.start();
    }

    /** The landlord sees a paid order waiting for him, with its deadline, and accepts it: the guest may check in. */
    @Test public void acceptsAPaidOrder() throws Exception {
        // Signs in as landlord uid 1 with the customer role off.
        login("1", "landlord-token", false);
        // Sets ExpireTime to one hour ahead (3 600 000 ms) before the screen loads, so the
        // deadline is in the future and the status tip shows.
        server.store().find("orders", "OrderId", "300003").put("ExpireTime", System.currentTimeMillis() + 3600_000L);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LandlordOrderDetailActivity.class)
                .putExtra("mGorderId", "300003");
        LandlordOrderDetailActivity screen = Robolectric.buildActivity(LandlordOrderDetailActivity.class, intent).setup().get();
        settle();
        // The time text is built from the stored order's dates, so it is fixed rather than
        // relative to today; mTvTime is read directly.
        assertEquals("06月10日-06月12日(共2晚)", screen.mTvTime.getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(com.velralio.android.specialhouse.order.R.id.tv_order_status_tip_text).getVisibility());
        screen.findViewById(R.id.btn_accept_order).performClick();
        settle();
        // Accepting must store status 5 and hide the accept button.
        assertEquals(5, server.store().find("orders", "OrderId", "300003").getIntValue("OrderStatusInfoType"));
        assertEquals(View.GONE, screen.mBtnAcceptOrder.getVisibility());
    }
    /** "Contact the guest" on the order and on the landlord's list row opens the landlord's chat with the guest. */
    @Test public void contactsTheGuest() throws Exception {
        login("1", "landlord-token", false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LandlordOrderDetailActivity.class)
                .putExtra("mGorderId", "300003");
        LandlordOrderDetailActivity screen = Robolectric.buildActivity(LandlordOrderDetailActivity.class, intent).setup().get();
        settle();
        screen.findViewById(R.id.btn_contact_customer).performClick();
        // The chat screen is checked by class name string.
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.velralio.android.youfang.mvp.presentation.chat.LandlordChatActivity", chat.getComponent().getClassName());
        // friendId must be the guest's uid 2 as a long; the default 0 would mean the extra was
        // missing.
        assertEquals(2L, chat.getLongExtra("friendId", 0));
        assertEquals("李游客", chat.getStringExtra("friendName"));

        // The second path hosts the landlord list fragment in a bare FragmentActivity, committed
        // synchronously so its pages exist after settle.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LandlordOrderListFragment tabs = new LandlordOrderListFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tabs).commitNow();
        settle();
        // Clicks the contact link in row 0 of page 7. The chat intent is then read from the host
        // activity, which started it.
        row(page(tabs, 7), 0).findViewById(com.velralio.android.specialhouse.order.R.id.tv_order_to_contact_customer).performClick();
        chat = shadowOf(host).getNextStartedActivity();
        assertEquals("com.velralio.android.youfang.mvp.presentation.chat.LandlordChatActivity", chat.getComponent().getClassName());
        assertEquals(2L, chat.getLongExtra("friendId", 0));
    }
}
