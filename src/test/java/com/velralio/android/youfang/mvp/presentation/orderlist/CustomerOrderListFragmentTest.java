/*
 * Robolectric tests of the guest-side order list. Each test signs in as a customer and hosts a
 * CustomerOrderListFragment in a bare FragmentActivity. It may first edit an order in the server's
 * store, then clicks row buttons and checks the started intents, dialogs, toasts or stored order
 * fields. The helpers login, page, row, rows and settle come from OrderListActivityTest. settle
 * has to follow each step that talks to the server, so replies reach the main looper before
 * anything is asserted.
 */
package com.velralio.android.youfang.mvp.presentation.orderlist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;

import com.velralio.android.specialhouse.order.R;
import com.velralio.android.youfang.mvp.data.repository.orderlist.entity.OrderListItem;
import com.velralio.android.specialhouse.activity.PublishEvaluationActivity;

import stubserver.StubServer;
import stubserver.StubServerRule;

import static com.velralio.android.youfang.mvp.presentation.orderlist.OrderListActivityTest.login;
import static com.velralio.android.youfang.mvp.presentation.orderlist.OrderListActivityTest.page;
import static com.velralio.android.youfang.mvp.presentation.orderlist.OrderListActivityTest.row;
import static com.velralio.android.youfang.mvp.presentation.orderlist.OrderListActivityTest.rows;
import static com.velralio.android.youfang.mvp.presentation.orderlist.OrderListActivityTest.settle;

@RunWith(RobolectricTestRunner.class)
public class CustomerOrderListFragmentTest {

    /**
     * The JUnit rule gives each test the server's store and its recorded records through store()
     * and last().
     */
    @Rule public StubServerRule server = new StubServerRule();

    /** The app starts against the stand-in, as ./start runs it. */
    @BeforeClass public static void serverFirst() {
        // Runs once before any test of the class, so the server is up before the first login or
        // request.
        StubServer.start();
    }

    /**
     * Both fields are assigned only by open(), so a test must call it before using host or tabs;
     * host is also where started activities are read.
     */
    private FragmentActivity host;
    private CustomerOrderListFragment tabs;

    /** The guest home's order tab, signed in as the guest; rows of "all" newest first: 300004, 300003, 300002, 300005, 300001. */
    private View open() throws InterruptedException {
        // Uid "2" with customer set to true makes the current account the guest whose orders the
        // tab lists.
        login("2", "guest-token", true);
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        tabs = new CustomerOrderListFragment();
        // commitNow attaches the fragment synchronously, so its views and child pages exist before
        // settle runs.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tabs).commitNow();
        // Lets the first order request finish, so the pages hold rows before one is looked up.
        settle();
        // Status 7 selects the page holding the "all" rows in the order listed above.
        return page(tabs, 7);
    }

    /**
     * Clicks one button in the row at the given position, then waits for whatever the click
     * started; it returns the same page so a test can keep using it.
     */
    private View click(View page, int position, int button) throws InterruptedException {
        row(page, position).findViewById(button).performClick();
        settle();
        return page;
    }

    /** Each tab lists its states; an unpaid order counts down the time left to pay, second by second. */
    @Test public void tabsAndCountdown() throws Exception {
        // ExpireTime is set 600,000 ms (ten minutes) ahead, so order 300002 is still payable and
        // its RemainingTime is positive when the list loads.
        server.store().find("orders", "OrderId", "300002").put("ExpireTime", System.currentTimeMillis() + 600_000L);
        View all = open();
        // All five orders appear on the "all" page.
        assertEquals(5, rows(all).getCount());
        // The three arrays are parallel: clicking tabIds[i] should show the page for states[i]
        // holding counts[i] rows, e.g. rb_order_2 gives status 9 with 1 row.
        int[] tabIds = {R.id.rb_order_2, R.id.rb_order_3, R.id.rb_order_4};
        int[] states = {9, 2, 6};
        int[] counts = {1, 2, 2};
        for (int i = 0; i < 3; i++) {
            // Switching tab loads that status's list, so settle must run before the count is read.
            host.findViewById(tabIds[i]).performClick();
            settle();
            assertEquals(counts[i], rows(page(tabs, states[i])).getCount());
        }
        // The status 9 page holds the single unpaid order, whose item carries the countdown.
        View toPay = page(tabs, 9);
        OrderListItem item = (OrderListItem) rows(toPay).getItem(0);
        long before = item.RemainingTime;
        // Advancing the main looper's clock by one second should fire exactly one countdown tick,
        // so RemainingTime drops by 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(before - 1, item.RemainingTime);
        long left = item.RemainingTime;
        // The hint splits the seconds left into minutes and seconds: with 599 left, 599 / 60 = 9
        // and 599 % 60 = 59, giving 请在9分钟59秒内完成支付.
        assertEquals("请在" + (left / 60) + "分钟" + (left % 60) + "秒内完成支付",
                ((TextView) row(toPay, 0).findViewById(R.id.tv_order_status_hint)).getText().toString());
    }

    /** Pay asks the server first, then goes to the cashier; confirming check-in and deleting are stored. */
    @Test public void payConfirmAndDelete() throws Exception {
        // a stay not over yet: checked in, it stays checked in
        server.store().find("orders", "OrderId", "300004").put("LeaveDate", LocalDate.now().plusDays(1).toString());
        View all = open();
        // Row 2 of "all" is order 300002. Pay reaches the server before the cashier starts, so the
        // intent is read only after click's settle.
        click(all, 2, R.id.tv_order_to_pay);
        // getNextStartedActivity takes the oldest started intent from the host's queue, so each
        // check reads the screen its own click opened.
        Intent pay = shadowOf(host).getNextStartedActivity();
        assertEquals("com.velralio.android.specialhouse.activity.BookingSubmitedActivity", pay.getComponent().getClassName());
        assertEquals("300002", pay.getStringExtra("gorderId"));

        // Row 0 is order 300004. With LeaveDate moved to tomorrow, confirming check-in leaves it
        // at status 9, while endedStayReachesRating sees 6 for the same step.
        click(all, 0, R.id.tv_order_confirm);
        ShadowDialog.getLatestDialog().findViewById(com.velralio.android.specialhouse.dialog.R.id.tv_positive).performClick();
        settle();
        // The status is read back from the server's store, so this checks what was saved rather
        // than what the row shows.
        assertEquals(9, server.store().find("orders", "OrderId", "300004").getIntValue("OrderStatusInfoType"));

        // Row 4 is the oldest order, 300001. Here the deletion is carried out through the dialog's
        // tv_negative button.
        click(all, 4, R.id.tv_order_delete);
        ShadowDialog.getLatestDialog().findViewById(com.velralio.android.specialhouse.dialog.R.id.tv_negative).performClick();
        settle();
        // Deleted is a flag on the stored order. The adapter also drops the row at once: 5 rows
        // become 4.
        assertEquals(true, server.store().find("orders", "OrderId", "300001").getBooleanValue("Deleted"));
        assertEquals("订单已删除", ShadowToast.getTextOfLatestToast());
        assertEquals(4, rows(all).getCount());
    }

    /** A stay checked in whose last day has passed is to comment once the orders are read again: 去评价 rates it. */
    @Test public void endedStayReachesRating() throws Exception {
        // LeaveDate is left as stored here, so order 300004's stay has already ended.
        View all = open();
        click(all, 0, R.id.tv_order_confirm);
        ShadowDialog.getLatestDialog().findViewById(com.velralio.android.specialhouse.dialog.R.id.tv_positive).performClick();
        settle();
        // Confirming check-in on an ended stay stores status 6 instead of the 9 seen when the stay
        // goes on.
        assertEquals(6, server.store().find("orders", "OrderId", "300004").getIntValue("OrderStatusInfoType"));
        // Row 0 is looked up again after settle, so it shows the re-read order with its comment
        // button.
        TextView comment = (TextView) row(all, 0).findViewById(R.id.tv_order_to_comment);
        assertEquals(View.VISIBLE, comment.getVisibility());
        assertEquals("去评价", comment.getText().toString());
        comment.performClick();
        settle();
        Intent rate = shadowOf(host).getNextStartedActivity();
        assertEquals(PublishEvaluationActivity.class.getName(), rate.getComponent().getClassName());
        // The rating screen is built from the captured intent, so it gets the same extras the list
        // sent.
        PublishEvaluationActivity screen = Robolectric.buildActivity(PublishEvaluationActivity.class, rate).setup().get();
        ((RatingBar) screen.findViewById(com.velralio.android.specialhouse.R.id.rb_rating)).setRating(5);
        ((EditText) screen.findViewById(com.velralio.android.specialhouse.R.id.evaluation_content)).setText("床位干净");
        // Publishing stores a comment whose OrderId is checked through server.last, and moves the
        // order from status 6 to 7.
        screen.findViewById(com.velralio.android.specialhouse.R.id.tv_publish_evaluation).performClick();
        settle();
        assertEquals("300004", server.last("comments").getString("OrderId"));
        assertEquals(7, server.store().find("orders", "OrderId", "300004").getIntValue("OrderStatusInfoType"));
    }

    /** Contact, navigate, comment and rebook open their screens for the row's order. */
    @Test public void opensTheRowsScreens() throws Exception {
        View all = open();
        // Row 1 is order 300003.
        click(all, 1, R.id.tv_order_contact);
        Intent chat = shadowOf(host).getNextStartedActivity();
        assertEquals("com.velralio.android.youfang.mvp.presentation.chat.CustomerChatActivity", chat.getComponent().getClassName());
        // The chat receives friendId as a long extra; 0 is only the default returned when the
        // extra is missing.
        assertEquals(1L, chat.getLongExtra("friendId", 0));

        click(all, 1, R.id.tv_order_navigation);
        Intent map = shadowOf(host).getNextStartedActivity();
        assertEquals("com.velralio.android.youfang.mvp.presentation.product.map.DetailMapActivity", map.getComponent().getClassName());
        // The map screen gets the house name of row 1's order.
        assertEquals("三里屯loft单间", map.getStringExtra("houseName"));

        // Row 3 is order 300005, which already shows the comment button without any confirming.
        click(all, 3, R.id.tv_order_to_comment);
        Intent comment = shadowOf(host).getNextStartedActivity();
        assertEquals("com.velralio.android.specialhouse.activity.PublishEvaluationActivity", comment.getComponent().getClassName());
        assertEquals("300005", comment.getStringExtra("orderId"));

        // Row 4, order 300001, rebooks its house with HouseId 1004 as a long extra.
        click(all, 4, R.id.tv_order_book);
        Intent rebook = shadowOf(host).getNextStartedActivity();
        assertEquals("com.velralio.android.youfang.mvp.presentation.product.details.ProductDetailActivity", rebook.getComponent().getClassName());
        assertEquals(1004L, rebook.getLongExtra("HouseId", 0));
    }
}
