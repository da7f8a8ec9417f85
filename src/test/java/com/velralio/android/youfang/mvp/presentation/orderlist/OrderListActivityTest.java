package com.velralio.android.youfang.mvp.presentation.orderlist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.entity.response.LoginRegisterResp;
import com.velralio.android.specialhouse.order.R;
import com.velralio.base.BaseApplication;
import com.velralio.framework.netmid.NetStart;

import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class OrderListActivityTest {

    @Rule public StubServerRule server = new StubServerRule();

    public static void login(String uid, String token, boolean customer) {
        NetStart.start();
        LoginRegisterResp resp = new LoginRegisterResp();
        resp.Uid = uid;
        resp.AccessToken = token;
        Account.getInstance().saveAccountInfo(resp);
        Account.getInstance().setCurrentIsCustomer(customer);
    }

    public static void settle() throws InterruptedException {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    /** The page of the tab that shows the given status. */
    public static View page(BaseOrderListFragment tabs, int status) {
        for (android.support.v4.app.Fragment f : tabs.getChildFragmentManager().getFragments()) {
            if (((OrderListContentFragment) f).orderStatus == status) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + status);
    }

    public static ListAdapter rows(View page) {
        ListView list = (ListView) page.findViewById(R.id.lv_order_list);
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /** The guest's orders tab lists his orders newest first; "remind" on an unconfirmed one reaches the landlord. */
    @Test public void listsOrdersAndReminds() throws Exception {
        login("2", "guest-token", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class);
        OrderListActivity screen = Robolectric.buildActivity(OrderListActivity.class, intent).setup().get();
        settle();
        View page = page((BaseOrderListFragment) screen.getSupportFragmentManager().getFragments().get(0), 7);
        ListAdapter rows = rows(page);
        assertEquals(5, rows.getCount());
        View row = rows.getView(0, null, (ListView) page.findViewById(R.id.lv_order_list));
        assertEquals("国贸青年床位", ((TextView) row.findViewById(R.id.tv_order_house_name)).getText().toString());
        View second = rows.getView(1, null, (ListView) page.findViewById(R.id.lv_order_list));
        assertEquals(View.VISIBLE, second.findViewById(R.id.tv_order_reminder).getVisibility());
        second.findViewById(R.id.tv_order_reminder).performClick();
        settle();
        assertEquals(1, server.store().find("orders", "OrderId", "300003").getIntValue("UrgeCount"));
    }
}
