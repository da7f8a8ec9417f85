/*
 * Tests the landlord's bills screen: the balance and settled stays on the income page, the
 * withdrawal records page, opening a record's detail, and the withdraw button's checks on amount
 * and identity state. Each test calls landlord() before building AccountManagerActivity and
 * settle() after. Each page's list is reached through the list helper, which finds the page's
 * fragment by type. Rows in the store's balances and users tables are edited to steer which branch
 * the withdraw button takes.
 */
package com.velralio.android.specialhouse.activity.landlord;

import static com.velralio.android.specialhouse.activity.landlord.Money.click;
import static com.velralio.android.specialhouse.activity.landlord.Money.landlord;
import static com.velralio.android.specialhouse.activity.landlord.Money.next;
import static com.velralio.android.specialhouse.activity.landlord.Money.row;
import static com.velralio.android.specialhouse.activity.landlord.Money.rows;
import static com.velralio.android.specialhouse.activity.landlord.Money.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.fragment.IncomeFragment;
import com.velralio.android.specialhouse.fragment.RecordFragment;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import stubserver.StubServer;
import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class AccountManagerActivityTest {

    /**
     * Applied around each test, while serverFirst starts the server once for the class.
     */
    @Rule public StubServerRule server = new StubServerRule();

    /** The app starts against the stand-in, as ./start runs it. */
    @BeforeClass public static void serverFirst() {
        StubServer.start();
    }

    /**
     * Looks through the fragments currently in the support fragment manager and returns the
     * lv_all_bills ListView of the first one of the given type. Both pages are reached with the
     * same view id, so the fragment type is what tells them apart. If no such page has been added
     * yet, an AssertionError names it.
     */
    static ListView list(AccountManagerActivity screen, Class<? extends Fragment> page) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return (ListView) f.getView().findViewById(R.id.lv_all_bills);
            }
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    /** The bills screen shows the balance and the settled stays; a withdrawal record opens its progress. */
    @Test public void showsBalanceBillsAndRecordDetail() throws Exception {
        landlord();
        AccountManagerActivity screen = Robolectric.buildActivity(AccountManagerActivity.class).setup().get();
        settle();
        ListView bills = list(screen, IncomeFragment.class);
        // The balance view is looked up through the list rather than the activity.
        assertEquals("1280.5", ((TextView) bills.findViewById(R.id.tv_withdrawal_money)).getText().toString());
        assertEquals(2, rows(bills).getCount());
        assertEquals("春熙路熊猫主题房", ((TextView) row(bills, 0).findViewById(R.id.tv_house_name_type)).getText().toString());

        // Clicking tv_to_be_withdraw_cash switches to the records page, so RecordFragment is only
        // looked up after this click.
        screen.findViewById(R.id.tv_to_be_withdraw_cash).performClick();
        ListView records = list(screen, RecordFragment.class);
        assertEquals(2, rows(records).getCount());
        assertEquals("已完成", ((TextView) row(records, 0).findViewById(R.id.state)).getText().toString());
        // The second record is opened, and its detail's third status block is expected to show the
        // failed-withdrawal text.
        click(records, 1);
        Intent detail = next(screen, WithdrawCashDetailActivity.class);
        WithdrawCashDetailActivity shown = Robolectric.buildActivity(WithdrawCashDetailActivity.class, detail).setup().get();
        assertEquals("提现失败", ((TextView) shown.findViewById(R.id.third_status)
                .findViewById(R.id.status_description)).getText().toString());
    }

    /** Tapping the header row above the withdrawal records opens nothing. */
    @Test public void recordHeaderTapOpensNothing() throws Exception {
        landlord();
        AccountManagerActivity screen = Robolectric.buildActivity(AccountManagerActivity.class).setup().get();
        settle();
        screen.findViewById(R.id.tv_to_be_withdraw_cash).performClick();
        ListView records = list(screen, RecordFragment.class);
        assertEquals(2, rows(records).getCount());
        // Header views take adapter positions 0 up to count minus 1, so the last header sits at
        // getHeaderViewsCount() - 1. For one header that is position 0. The click passes the view
        // the adapter builds for that position.
        int header = records.getHeaderViewsCount() - 1;
        records.performItemClick(records.getAdapter().getView(header, null, records), header, 0);
        // Nothing started shows the item click handler ignores header positions.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /** Under 6 yuan the withdraw button only explains; an unverified landlord is sent to identity check. */
    @Test public void withdrawNeedsSixYuanAndAVerifiedLandlord() throws Exception {
        landlord();
        // A balance of 5.5 is below the six yuan in the test's name, so the button is expected to
        // show only the too-little message.
        server.store().find("balances", "Uid", 1).put("Amount", new BigDecimal("5.5"));
        AccountManagerActivity screen = Robolectric.buildActivity(AccountManagerActivity.class).setup().get();
        settle();
        list(screen, IncomeFragment.class).findViewById(R.id.btn_withdrawal).performClick();
        settle();
        assertEquals(screen.getString(R.string.withdraw_crash_amount_too_little), message(ShadowDialog.getLatestDialog()));
        // No getAuthState request shows the amount check ends the flow before the identity state
        // is asked for.
        assertEquals(0, server.requests("account/getAuthState").size());

        // A balance of 80 passes the amount check, and AuthState "E" is expected to lead to
        // identity check. A fresh screen is built after the store changes so it loads the new
        // values.
        server.store().find("balances", "Uid", 1).put("Amount", new BigDecimal("80"));
        server.store().find("users", "Uid", 1).put("AuthState", "E");
        screen = Robolectric.buildActivity(AccountManagerActivity.class).setup().get();
        settle();
        list(screen, IncomeFragment.class).findViewById(R.id.btn_withdrawal).performClick();
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_positive_button).performClick();
        // The target activity is given to next as a class-name string rather than a class literal.
        next(screen, "com.velralio.android.specialhouse.activity.landlord.LandlordAuthActivity");
    }

    /**
     * Reads the dialog_message text of a dialog. Here it is the dialog shown by the withdraw
     * button.
     */
    static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString();
    }
}
