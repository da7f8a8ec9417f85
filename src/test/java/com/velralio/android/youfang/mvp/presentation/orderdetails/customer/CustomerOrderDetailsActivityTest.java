/*
 * Robolectric tests of CustomerOrderDetailsActivity as seen by the guest, opened for order 300002
 * passed under mGorderId. After setup and settle, the tests press the screen's buttons and check
 * both the screen and the order record in StubServer's store. The second test changes the stored
 * OrderStatusInfoType between presses without reloading the screen. Each button is therefore
 * checked against the server's current state rather than the state loaded at start.
 */
package com.velralio.android.youfang.mvp.presentation.orderdetails.customer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.velralio.android.specialhouse.order.R;

import stubserver.StubServer;
import stubserver.StubServerRule;

import static com.velralio.android.youfang.mvp.presentation.orderlist.OrderListActivityTest.login;
import static com.velralio.android.youfang.mvp.presentation.orderlist.OrderListActivityTest.settle;

@RunWith(RobolectricTestRunner.class)
public class CustomerOrderDetailsActivityTest {

    @Rule public StubServerRule server = new StubServerRule();

    /** The app starts against the stand-in, as ./start runs it. */
    @BeforeClass public static void serverFirst() {
        StubServer.start();
    }

    /** The guest opens an unpaid order and cancels it; the order is cancelled on the server and on screen. */
    @Test public void showsAndCancels() throws Exception {
        // Signs in as guest uid 2 with the customer role, the owner of order 300002.
        login("2", "guest-token", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomerOrderDetailsActivity.class)
                .putExtra("mGorderId", "300002");
        CustomerOrderDetailsActivity screen = Robolectric.buildActivity(CustomerOrderDetailsActivity.class, intent).setup().get();
        settle();
        assertEquals("南锣鼓巷四合院整套", ((TextView) screen.findViewById(R.id.tv_house_name)).getText().toString());
        assertEquals("订单号: 300002", ((TextView) screen.findViewById(R.id.tv_order_num)).getText().toString());
        // An unpaid order shows the pay button.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_pay).getVisibility());
        screen.findViewById(R.id.btn_cancel).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // In this confirmation dialog, tv_negative is the button that confirms the cancel.
        dialog.findViewById(com.velralio.android.specialhouse.dialog.R.id.tv_negative).performClick();
        settle();
        // After the cancel, the stored status must be 4, the status text must change, and the pay
        // button must be hidden.
        assertEquals(4, server.store().find("orders", "OrderId", "300002").getIntValue("OrderStatusInfoType"));
        assertEquals("已取消", ((TextView) screen.findViewById(R.id.tv_order_status)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.btn_pay).getVisibility());
    }

    /** Pay opens the payment page only while the server still offers it; a stale action shows the server's refusal. */
    @Test public void paysOnlyWhileOffered() throws Exception {
        login("2", "guest-token", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomerOrderDetailsActivity.class)
                .putExtra("mGorderId", "300002");
        CustomerOrderDetailsActivity screen = Robolectric.buildActivity(CustomerOrderDetailsActivity.class, intent).setup().get();
        settle();
        screen.findViewById(R.id.btn_pay).performClick();
        settle();
        // Pay starts BookingSubmitedActivity, checked by class name string, with gorderId and
        // isContinuePay true.
        Intent pay = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.velralio.android.specialhouse.activity.BookingSubmitedActivity", pay.getComponent().getClassName());
        assertEquals("300002", pay.getStringExtra("gorderId"));
        assertEquals(true, pay.getBooleanExtra("isContinuePay", false));

        // Only the store changes here, not the screen. The reminder request therefore meets a
        // server-side state the screen has not loaded and shows the refusal as a toast.
        server.store().find("orders", "OrderId", "300002").put("OrderStatusInfoType", 3);
        screen.findViewById(R.id.btn_reminder).performClick();
        settle();
        assertEquals("订单已处理", ShadowToast.getTextOfLatestToast());
        // With status 4 stored, a pay press must start nothing and show cannot_pay_hint in a
        // dialog.
        server.store().find("orders", "OrderId", "300002").put("OrderStatusInfoType", 4);
        screen.findViewById(R.id.btn_pay).performClick();
        settle();
        // The earlier pay intent was already taken at 520, so null means this press started
        // nothing.
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
        TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(com.velralio.android.specialhouse.dialog.R.id.tv_content);
        assertEquals(screen.getString(R.string.cannot_pay_hint), message.getText().toString());
    }
}
