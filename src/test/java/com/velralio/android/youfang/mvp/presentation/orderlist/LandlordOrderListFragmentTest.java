/*
 * A Robolectric test of the landlord's order list. It signs in as uid "1" without the customer
 * role and opens the "to accept" tab. There it refuses the second of two orders through the refuse
 * dialog, then checks the fields stored on the server and that the row has left the list. It
 * reuses the static helpers of OrderListActivityTest; the tab click and the dialog's confirm are
 * each followed by settle, so their requests finish before the assertions.
 */
package com.velralio.android.youfang.mvp.presentation.orderlist;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.order.R;

import stubserver.StubServer;
import stubserver.StubServerRule;

import static com.velralio.android.youfang.mvp.presentation.orderlist.OrderListActivityTest.login;
import static com.velralio.android.youfang.mvp.presentation.orderlist.OrderListActivityTest.page;
import static com.velralio.android.youfang.mvp.presentation.orderlist.OrderListActivityTest.row;
import static com.velralio.android.youfang.mvp.presentation.orderlist.OrderListActivityTest.rows;
import static com.velralio.android.youfang.mvp.presentation.orderlist.OrderListActivityTest.settle;

@RunWith(RobolectricTestRunner.class)
public class LandlordOrderListFragmentTest {

    /**
     * The JUnit rule gives the test the server's store, where the refused order is read back.
     */
    @Rule public StubServerRule server = new StubServerRule();

    /** The app starts against the stand-in, as ./start runs it. */
    @BeforeClass public static void serverFirst() {
        // Runs once before the test, so the server answers from the first request on.
        StubServer.start();
    }

    /** The landlord's "to accept" tab holds the two unconfirmed orders; he refuses one with a reason. */
    @Test public void refusesWithAReason() throws Exception {
        // false makes the current account a landlord, which the landlord fragment's lists are
        // requested for.
        login("1", "landlord-token", false);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LandlordOrderListFragment tabs = new LandlordOrderListFragment();
        // commitNow attaches the fragment at once, so the tab buttons can be found on the host
        // just after.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tabs).commitNow();
        // The tab is switched before waiting, and the single settle then covers loading that tab's
        // page.
        host.findViewById(R.id.rb_order_2).performClick();
        settle();
        // Status 8 selects the "to accept" page.
        View page = page(tabs, 8);
        // The adapter is kept in a variable; its count is read again at the end to see the same
        // list shrink.
        ListAdapter rows = rows(page);
        assertEquals(2, rows.getCount());
        // Row 1 is the order for house 南锣鼓巷四合院整套, stored as order 300002.
        View row = row(page, 1);
        assertEquals("南锣鼓巷四合院整套", ((TextView) row.findViewById(R.id.tv_order_house_name)).getText().toString());
        row.findViewById(R.id.tv_order_refuse).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((CheckBox) dialog.findViewById(R.id.cb_refuse_reason1)).setChecked(true);
        ((EditText) dialog.findViewById(R.id.et_input_reason)).setText("装修");
        dialog.findViewById(R.id.btn_confirm).performClick();
        settle();
        JSONObject order = server.store().find("orders", "OrderId", "300002");
        // A refused order is stored with status 4.
        assertEquals(4, order.getIntValue("OrderStatusInfoType"));
        assertEquals("[1]", order.getString("RefuseReason"));
        assertEquals("装修", order.getString("RefuseRemark"));
        // The same adapter now holds one row, because the refused order left the tab.
        assertEquals(1, rows.getCount());
    }
}
