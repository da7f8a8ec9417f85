/*
 * Shared helpers for the order-list tests, plus tests of OrderListActivity itself. login resets
 * the app and account state and signs a user in. settle drives the main looper while network calls
 * run. page, row and rows find a tab's page, a clickable row and the list's data adapter. Tests
 * seed or read the server's store, drive the screen, then check store fields and recorded
 * requests. Other test classes import these helpers statically, so a change to their signatures
 * reaches all of them.
 */
package com.velralio.android.youfang.mvp.presentation.orderlist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.entity.response.LoginRegisterResp;
import com.velralio.android.specialhouse.order.R;
import com.velralio.android.specialhouse.ui.SuperListView;
import com.velralio.android.youfang.mvp.presentation.GuestStart;

import stubserver.StubServer;
import stubserver.StubServerRule;
import com.velralio.framework.netmid.NetStart;

@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {

    /**
     * The JUnit rule gives the tests the server's store and its request log.
     */
    @Rule public StubServerRule server = new StubServerRule();

    /** The app starts against the stand-in, as ./start runs it. */
    @BeforeClass public static void serverFirst() {
        // Runs once before any test of the class, so the server is up before the first request.
        StubServer.start();
    }

    /**
     * Order matters here. GuestStart.start runs first, then the click debounce is reopened. Only
     * then is any earlier account logged out, before the new uid and token are saved and the role
     * is set.
     */
    public static void login(String uid, String token, boolean customer) {
        GuestStart.start();
        // ButterKnife's click debounce is static: a click on a view that never reached a window in
        // an earlier test of this JVM leaves it shut.
        try {
            // Reflection sets the static field to true, so a test's first click is not swallowed.
            // If the field is missing, the test fails with an AssertionError rather than going on
            // silently.
            java.lang.reflect.Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Logging out first keeps an earlier test's account from carrying into this one.
        Account.getInstance().logout();
        LoginRegisterResp resp = new LoginRegisterResp();
        resp.Uid = uid;
        resp.AccessToken = token;
        Account.getInstance().saveAccountInfo(resp);
        Account.getInstance().setCurrentIsCustomer(customer);
    }

    /**
     * Runs between 15 and 60 rounds of 100 ms each. The first 15 rounds (about 1.5 s) always run;
     * after that it stops at the first round where NetStart.quiet() is true. After 60 rounds
     * (about 6 s) it returns without failing, so a stuck request shows up only as a failed
     * assertion later.
     */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 60 && (i < 15 || !NetStart.quiet()); i++) {
            // Advancing the looper's clock delivers posted callbacks and timers, while the real
            // sleep gives background network threads time to finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    /** The page of the tab that shows the given status. */
    public static View page(BaseOrderListFragment tabs, int status) {
        // Each child fragment of the tab host is cast to OrderListContentFragment, so a child of
        // another type would throw ClassCastException.
        for (android.support.v4.app.Fragment f : tabs.getChildFragmentManager().getFragments()) {
            if (((OrderListContentFragment) f).orderStatus == status) {
                return f.getView();
            }
        }
        // Fails with the missing status in the message, rather than returning null.
        throw new AssertionError("no page " + status);
    }

    /** The row on screen for an order of the list (clicks need views in the window). */
    public static View row(View page, int position) {
        // Measures and lays out the list at 1080 × 4000 px, so child views exist for the rows and
        // can take clicks.
        ListView list = (ListView) page.findViewById(R.id.lv_order_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // The child index adds the header views and subtracts the first visible position: position
        // 2 with one header and first visible 0 is child 3. It is null if that row was not laid
        // out.
        return list.getChildAt(position + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
    }

    public static ListAdapter rows(View page) {
        ListView list = (ListView) page.findViewById(R.id.lv_order_list);
        // Unwraps the HeaderViewListAdapter, so counts and items leave out headers and footers.
        // The cast expects ListView to have wrapped the adapter because the list carries such
        // views.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /** The guest's orders tab lists his orders newest first; "remind" on an unconfirmed one reaches the landlord. */
    @Test public void listsOrdersAndReminds() throws Exception {
        login("2", "guest-token", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class);
        // The activity is built from an explicit intent with no extras.
        OrderListActivity screen = Robolectric.buildActivity(OrderListActivity.class, intent).setup().get();
        settle();
        // The activity's first fragment is taken as the tab host; status 7 is the "all" page.
        View page = page((BaseOrderListFragment) screen.getSupportFragmentManager().getFragments().get(0), 7);
        ListAdapter rows = rows(page);
        assertEquals(5, rows.getCount());
        View row = row(page, 0);
        // Row 0 is the newest order, for house 国贸青年床位.
        assertEquals("国贸青年床位", ((TextView) row.findViewById(R.id.tv_order_house_name)).getText().toString());
        View second = row(page, 1);
        // Row 1 is order 300003. The remind button shows only on an unconfirmed order, and this
        // one is shown as visible.
        assertEquals(View.VISIBLE, second.findViewById(R.id.tv_order_reminder).getVisibility());
        second.findViewById(R.id.tv_order_reminder).performClick();
        settle();
        // One click raises the stored UrgeCount to 1.
        assertEquals(1, server.store().find("orders", "OrderId", "300003").getIntValue("UrgeCount"));
    }

    /** Scrolling to the end loads the next page until the tab's total is reached, then says so. */
    @Test public void pagesUntilTheTotal() throws Exception {
        login("2", "guest-token", true);
        // Adds 23 copies of order 300001 with ids 310000 to 310022. Each copy's CreateTime is one
        // millisecond older than the one before, just below 1700000000000. With the five seeded
        // orders, that makes 28 in all.
        for (int i = 0; i < 23; i++) {
            // The clone is changed and inserted, so the stored 300001 keeps its own id.
            JSONObject order = server.store().find("orders", "OrderId", "300001").clone();
            order.put("OrderId", String.valueOf(310000 + i));
            order.put("GorderId", String.valueOf(310000 + i));
            order.put("CreateTime", 1700000000000L - i);
            server.store().insert("orders", order);
        }
        OrderListActivity screen = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        settle();
        View page = page((BaseOrderListFragment) screen.getSupportFragmentManager().getFragments().get(0), 7);
        // The first page holds 20 rows.
        assertEquals(20, rows(page).getCount());
        scrollToEnd(page);
        // The second page adds the remaining 8, reaching the total of 28.
        assertEquals(28, rows(page).getCount());
        scrollToEnd(page);
        // The third scroll sends no request: only 2 order/orderList calls are recorded, and the
        // toast reports the end.
        assertEquals("没有更多订单了", ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.requests("order/orderList").size());
    }

    /**
     * Selects the last item, then calls SuperListView's scroll callbacks directly. It passes first
     * visible 0 with visible and total counts both equal to the adapter's count, then an idle
     * state. settle waits for any page request this starts.
     */
    static void scrollToEnd(View page) throws InterruptedException {
        ListView list = (ListView) page.findViewById(R.id.lv_order_list);
        int count = list.getAdapter().getCount();
        list.setSelection(count - 1);
        ((SuperListView) list).onScroll(list, 0, count, count);
        ((SuperListView) list).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        settle();
    }
}
