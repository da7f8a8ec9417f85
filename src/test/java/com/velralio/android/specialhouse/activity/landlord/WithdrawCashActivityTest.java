/*
 * Exercises withdrawal against the StubServer. The income list opens WithdrawCashActivity with the
 * balance, the form leads to WithdrawPhoneVerifyActivity, and a correct SMS code moves 200 from
 * the stored balance into a withdrawal record. form and verify build each screen from an intent
 * and settle the network after each step, so a test can start partway along the path. The other
 * tests check that an amount over the balance, or a wrong code, stops the withdrawal with the
 * stored balance unchanged.
 */
package com.velralio.android.specialhouse.activity.landlord;

import static com.velralio.android.specialhouse.activity.landlord.Money.landlord;
import static com.velralio.android.specialhouse.activity.landlord.Money.next;
import static com.velralio.android.specialhouse.activity.landlord.Money.settle;
import static com.velralio.android.specialhouse.activity.landlord.Money.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.fragment.IncomeFragment;
import com.velralio.android.youfang.mvp.presentation.WithdrawPhoneVerifyActivity;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import stubserver.StubServerRule;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WithdrawCashActivityTest {

    @Rule public StubServerRule server = new StubServerRule();

    /** The app starts against the stand-in, as ./start runs it. */
    @BeforeClass public static void serverFirst() {
        StubServer.start();
    }

    /** The form for a balance, with the main card loaded. */
    static WithdrawCashActivity form(double balance) throws Exception {
        // The balance goes in as a double under KEY_CAN_BE_EXTRACTED, the same extra the income
        // screens put on the intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithdrawCashActivity.class)
                .putExtra(WithdrawCashActivity.KEY_CAN_BE_EXTRACTED, balance);
        WithdrawCashActivity screen = Robolectric.buildActivity(WithdrawCashActivity.class, intent).setup().get();
        // Settled so the main card has loaded before the form is used.
        settle();
        return screen;
    }

    /** The phone check screen for 200 yuan to the main card, with a code sent. */
    static WithdrawPhoneVerifyActivity verify(WithdrawCashActivity form) throws Exception {
        type(form, R.id.et_money, "200");
        // next fails the test unless this tap started WithdrawPhoneVerifyActivity.
        form.findViewById(R.id.tv_next_step).performClick();
        Intent intent = next(form, WithdrawPhoneVerifyActivity.class);
        WithdrawPhoneVerifyActivity screen = Robolectric.buildActivity(WithdrawPhoneVerifyActivity.class, intent).setup().get();
        // Asks for a code; the StubServer records it under "smsCodes", where tests read it back.
        screen.findViewById(R.id.verify_code_btn).performClick();
        settle();
        return screen;
    }

    /** From the bills screen: 200 yuan go to the main card after the SMS check. */
    @Test public void withdrawsToTheMainCard() throws Exception {
        landlord();
        AccountManagerActivity bills = Robolectric.buildActivity(AccountManagerActivity.class).setup().get();
        settle();
        // The withdraw button lives in the IncomeFragment's view inside the bills screen, so it is
        // looked up there.
        AccountManagerActivityTest.list(bills, IncomeFragment.class).findViewById(R.id.btn_withdrawal).performClick();
        settle();
        Intent intent = next(bills, WithdrawCashActivity.class);
        assertEquals(1280.5, intent.getDoubleExtra(WithdrawCashActivity.KEY_CAN_BE_EXTRACTED, 0), 0);
        WithdrawCashActivity form = Robolectric.buildActivity(WithdrawCashActivity.class, intent).setup().get();
        settle();
        // The main card shows masked; its full number is what the withdrawal record carries at the
        // end.
        assertEquals("6222** **** **** 0128", ((TextView) form.findViewById(R.id.tv_add_cash_card)).getText().toString());

        WithdrawPhoneVerifyActivity check = verify(form);
        assertEquals("13800000001", server.last("smsCodes").getString("Mobile"));
        // The code is read back from the server's last smsCodes record, so it always matches the
        // one sent.
        type(check, R.id.et_phone_verify_code, server.last("smsCodes").getString("Code"));
        check.findViewById(R.id.tv_next_step).performClick();
        settle();
        next(check, WithdrawCashSuccessActivity.class);
        // 1280.50 − 200 = 1080.50; toPlainString keeps the two decimal places for the string
        // compare.
        assertEquals("1080.50", server.store().find("balances", "Uid", 1).getBigDecimal("Amount").toPlainString());
        JSONObject record = server.last("withdrawals");
        assertEquals("200", record.getString("Amount"));
        assertEquals("6222021234567890128", record.getString("Account"));
    }

    /** An amount above the balance is refused on the form. */
    @Test public void refusesMoreThanTheBalance() throws Exception {
        landlord();
        WithdrawCashActivity form = form(100);
        // 100.01 against a balance of 100: one cent over is refused.
        type(form, R.id.et_money, "100.01");
        form.findViewById(R.id.tv_next_step).performClick();
        assertEquals("提现金额大于账户余额，无法提交", ShadowToast.getTextOfLatestToast());
        // Refused on the device: no screen was started.
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    /** A wrong SMS code stops the withdrawal; the balance stays. */
    @Test public void wrongCodeKeepsTheBalance() throws Exception {
        landlord();
        WithdrawPhoneVerifyActivity check = verify(form(1280.5));
        // Picks a code sure to differ from the one sent: 000000, or 111111 if 000000 was sent.
        type(check, R.id.et_phone_verify_code, "000000".equals(server.last("smsCodes").getString("Code")) ? "111111" : "000000");
        check.findViewById(R.id.tv_next_step).performClick();
        settle();
        assertEquals("验证码错误或已过期", ShadowToast.getTextOfLatestToast());
        // No call reached settlement/accountToBankCard, which is why the stored balance below is
        // unchanged.
        assertEquals(0, server.requests("settlement/accountToBankCard").size());
        assertEquals("1280.50", server.store().find("balances", "Uid", 1).getBigDecimal("Amount").toPlainString());
    }
}
