/*
 * Signs in the guest through OrderListActivityTest.login, opens OrderLogActivity for order 300004,
 * and checks its header and log entries once settle() has run.
 */
package com.velralio.android.specialhouse.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.velralio.android.specialhouse.order.R;

import stubserver.StubServer;
import stubserver.StubServerRule;

import static com.velralio.android.youfang.mvp.presentation.orderlist.OrderListActivityTest.login;
import static com.velralio.android.youfang.mvp.presentation.orderlist.OrderListActivityTest.settle;

@RunWith(RobolectricTestRunner.class)
public class OrderLogActivityTest {

    @Rule public StubServerRule server = new StubServerRule();

    /** The app starts against the stand-in, as ./start runs it. */
    @BeforeClass public static void serverFirst() {
        StubServer.start();
    }

    /** The log of an accepted order lists its three steps. */
    @Test public void showsTheSteps() throws Exception {
        login("2", "guest-token", true);
        // The order id goes in as a string extra, and the header shows it after the prefix 订单号：.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderLogActivity.class).putExtra("orderId", "300004");
        OrderLogActivity log = Robolectric.buildActivity(OrderLogActivity.class, intent).setup().get();
        settle();
        assertEquals("订单号：300004", ((TextView) log.findViewById(R.id.tv_order_number)).getText().toString());
        // The log is a RecyclerView; its adapter count is the number of steps, which is three for
        // this order.
        assertEquals(3, ((RecyclerView) log.findViewById(R.id.rv_order_log_list)).getAdapter().getItemCount());
    }
}
