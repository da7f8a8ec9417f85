/*
 * Signs in the seed landlord, opens IncomeActivity against the StubServer, and checks the balance
 * text and the number of bill rows. A tap on withdraw must then open WithdrawCashActivity with the
 * balance as a double. It must also make exactly one request to account/getAuthInfoList.
 */
package com.velralio.android.specialhouse.activity.landlord;

import static com.velralio.android.specialhouse.activity.landlord.Money.landlord;
import static com.velralio.android.specialhouse.activity.landlord.Money.next;
import static com.velralio.android.specialhouse.activity.landlord.Money.rows;
import static com.velralio.android.specialhouse.activity.landlord.Money.settle;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.velralio.android.specialhouse.R;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class IncomeActivityTest {

    @Rule public StubServerRule server = new StubServerRule();

    /** The app starts against the stand-in, as ./start runs it. */
    @BeforeClass public static void serverFirst() {
        // Runs once for the class, before any test builds a screen that makes network calls; the
        // rule above then serves each test.
        StubServer.start();
    }

    /** The older income screen: balance and settled bills; a verified landlord goes on to withdraw his balance. */
    @Test public void showsIncomeAndWithdraws() throws Exception {
        landlord();
        IncomeActivity screen = Robolectric.buildActivity(IncomeActivity.class).setup().get();
        // Money.settle idles the main looper at least 12 rounds and at most 50, until NetStart is
        // quiet, so the income data is in before views are read.
        settle();
        ListView bills = (ListView) screen.findViewById(R.id.lv_all_bills);
        assertEquals("1280.50", ((TextView) screen.findViewById(R.id.tv_withdrawal_money)).getText().toString());
        // rows strips header and footer views, so 2 counts only bill rows.
        assertEquals(2, rows(bills).getCount());
        screen.findViewById(R.id.btn_withdrawal).performClick();
        settle();
        Intent withdraw = next(screen, WithdrawCashActivity.class);
        // The same balance as the text "1280.50"; a delta of 0 asks for exact equality.
        assertEquals(1280.5, withdraw.getDoubleExtra(WithdrawCashActivity.KEY_CAN_BE_EXTRACTED, 0), 0);
        assertEquals(1, server.requests("account/getAuthInfoList").size());
    }
}
