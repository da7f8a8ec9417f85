/*
 * Pays a 300.00 order by bank card from the apartment cashier, using either the saved debit card
 * or a card added on AddNewBankCardActivity. Tests that expect success call PayTesting.paysThrough
 * before paying, and the tests that leave it out expect the failure message. Each test drives the
 * views, calls PayTesting.settle so queued work can finish, and then checks the rows the stub
 * server recorded for orders, payments, trades and SMS codes. The newCard and creditCardDetails
 * helpers hold the shared steps for the new-card page.
 */
package com.velralio.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.payment.R;
import com.velralio.android.specialhouse.payment.ApartmentPaymentCounterImpl;
import com.velralio.payment.paymethod.newbankcard.AddNewBankCardActivity;
import com.velralio.payment.riskcontrol.RCInfoValidActivity;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;
import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class BankCardPayTest {

    @Rule public StubServerRule server = new StubServerRule();

    /** The app starts against the stand-in, as ./start runs it. */
    @BeforeClass public static void serverFirst() {
        // The server starts once for the class, before the first activity opens.
        StubServer.start();
    }

    /** The saved debit card: checked by the server, then only the SMS code sent to its phone. */
    @Test public void savedCardPaysWithSmsCode() {
        ApartmentPaymentCounterImpl cashier = CashierTest.open(server, 300).get();
        PayTesting.paysThrough(server);
        PayTesting.tap(cashier, "工商银行 储蓄卡");
        PayTesting.tap(cashier, "确认支付(还需支付￥300.00)");
        // Pressing next before any code has been requested makes the cashier prompt for the SMS
        // code, which the test dismisses before asking for one.
        cashier.findViewById(R.id.payment_counter_next).performClick();
        PayTesting.settle();
        assertNotNull(PayTesting.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请输入短信验证码"));
        PayTesting.tapDialog("确定");
        PayTesting.tap(cashier, "获取验证码");
        // The code goes to the phone number stored with the saved card, not one the user typed.
        assertEquals("13800000002", server.last("paySmsCodes").getString("Mobile"));
        // PayTesting.smsCode reads the code the server issued, so the test types the same value a
        // user would receive.
        PayTesting.type(cashier, R.id.et_payment_show_msgcode, PayTesting.smsCode(server));
        cashier.findViewById(R.id.payment_counter_next).performClick();
        PayTesting.settle();

        assertEquals(Activity.RESULT_OK, shadowOf(cashier).getResultCode());
        assertEquals(1, PayTesting.order(server).getIntValue("PayStatus"));
        assertEquals("QUICK_PAY", server.last("payments").getString("Method"));
    }

    /** The saved card's payment does not go through: the app's failure message, the order unpaid, the cashier open. */
    @Test public void savedCardPaymentThatFailsLeavesOrderUnpaid() {
        ApartmentPaymentCounterImpl cashier = CashierTest.open(server, 300).get();
        PayTesting.tap(cashier, "工商银行 储蓄卡");
        // This test does not call paysThrough, so the payment submitted below is expected to fail.
        PayTesting.tap(cashier, "确认支付(还需支付￥300.00)");
        PayTesting.tap(cashier, "获取验证码");
        PayTesting.type(cashier, R.id.et_payment_show_msgcode, PayTesting.smsCode(server));
        cashier.findViewById(R.id.payment_counter_next).performClick();
        PayTesting.settle();

        assertNotNull(PayTesting.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "订单支付失败"));
        assertFalse(cashier.isFinishing());
        assertEquals(0, PayTesting.order(server).getIntValue("PayStatus"));
        assertEquals("FAILED", server.last("payments").getString("Status"));
        // The payment row is marked FAILED while the trade stays WAIT, so the same trade can still
        // be paid later.
        assertEquals("WAIT", server.last("payTrades").getString("Status"));
    }

    /** A card the server marks as needing the cardholder's extra details goes on to the risk-control page, which pays (unpaid here). */
    @Test public void cardNeedingExtraDetailsGoesToRiskControlPage() {
        ApartmentPaymentCounterImpl cashier = CashierTest.open(server, 300).get();
        // The card number, with the holder, expiry and code below, leads to the risk-control page
        // instead of a payment.
        AddNewBankCardActivity add = newCard(cashier, "5105105105105100");
        creditCardDetails(add, "0930", "123");

        Intent next = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(RCInfoValidActivity.class.getName(), next.getComponent().getClassName());
        // No payment row may exist yet, because payment waits for the risk-control page.
        assertEquals(0, server.rows("payments").size());
        RCInfoValidActivity rci = Robolectric.buildActivity(RCInfoValidActivity.class, next).setup().get();
        rci.findViewById(R.id.payment_counter_next).performClick();
        PayTesting.settle();
        // The test never calls paysThrough, so the payment made from the risk-control page fails.
        assertNotNull(PayTesting.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "订单支付失败"));
        assertEquals("CREDIT_CARD", server.last("payments").getString("Method"));
        assertEquals(0, PayTesting.order(server).getIntValue("PayStatus"));
    }

    /** A new card: the card BIN is checked first, then holder, ID, phone and SMS code. */
    @Test public void newCardChecksBinThenPays() {
        ApartmentPaymentCounterImpl cashier = CashierTest.open(server, 300).get();
        PayTesting.paysThrough(server);
        // The first number is refused after the BIN check, and the test expects the dialog saying
        // this card is not supported.
        AddNewBankCardActivity add = newCard(cashier, "6210000000000000");
        assertNotNull(PayTesting.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "暂不支持该银行卡，请更换其他银行卡"));
        PayTesting.tapDialog("确定");

        PayTesting.type(add, R.id.payment_add_new_bankcard_number, "6222021234567890123");
        PayTesting.tap(add, "下一步");
        PayTesting.type(add, R.id.payment_holder_name, "李游客");
        PayTesting.type(add, R.id.certificate_number, "110101199003070012");
        PayTesting.type(add, R.id.phone_number, "13800000003");
        PayTesting.tap(add, "获取验证码");
        // The ID number is rejected in the app before any SMS code is requested, so no code row
        // may exist.
        assertNotNull(PayTesting.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "身份证无效，不是合法的身份证号码"));
        assertEquals(0, server.rows("paySmsCodes").size());
        PayTesting.tapDialog("确定");
        // The number differs only in its last digit and is expected to be accepted.
        PayTesting.type(add, R.id.certificate_number, "110101199003070011");
        PayTesting.tap(add, "获取验证码");
        // The code goes to the phone number typed on this page.
        assertEquals("13800000003", server.last("paySmsCodes").getString("Mobile"));
        PayTesting.type(add, R.id.et_payment_show_msgcode, PayTesting.smsCode(server));
        add.findViewById(R.id.payment_counter_next).performClick();
        PayTesting.settle();

        // When it pays, the add-card page itself finishes with RESULT_OK.
        assertTrue(add.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        assertEquals(1, PayTesting.order(server).getIntValue("PayStatus"));
    }

    /** A new credit card: a half-typed expiry is asked for again; a four-digit security code is sent whole. */
    @Test public void newCreditCardNeedsWholeExpiryAndKeepsFourDigitCode() {
        ApartmentPaymentCounterImpl cashier = CashierTest.open(server, 300).get();
        PayTesting.paysThrough(server);
        AddNewBankCardActivity add = newCard(cashier, "4111111111111111");
        // The expiry "09" has only two of its four digits, so the page asks for a valid expiry and
        // sends no payment/pay request.
        creditCardDetails(add, "09", "1234");
        assertNotNull(PayTesting.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请填写有效期"));
        assertEquals(0, server.requests("payment/pay").size());
        PayTesting.tapDialog("确定");

        PayTesting.type(add, R.id.common_newcreditcard_expire_time, "0930");
        add.findViewById(R.id.payment_counter_next).performClick();
        PayTesting.settle();

        assertEquals(1, PayTesting.order(server).getIntValue("PayStatus"));
        assertEquals("CREDIT_CARD", server.last("payments").getString("Method"));
        // The request's Params arrive as a JSON string, so they are parsed before the nested cc
        // object is read.
        JSONObject sent = JSON.parseObject(server.requests("payment/pay").get(0).getString("Params"));
        // All four digits of the security code must reach the server.
        assertEquals("1234", sent.getJSONObject("cc").getString("verify_code"));
    }

    /** From the cashier's bank card choice to the new-card page, with this card number checked. */
    private static AddNewBankCardActivity newCard(ApartmentPaymentCounterImpl cashier, String number) {
        // The helper leaves paysThrough to the caller, so the caller decides whether the later
        // payment goes through.
        PayTesting.tap(cashier, "银行卡支付");
        PayTesting.tap(cashier, "确认支付(还需支付￥300.00)");
        // The cashier starts the add-card page for a result; the test builds that activity from
        // the captured intent.
        Intent started = shadowOf(cashier).getNextStartedActivityForResult().intent;
        AddNewBankCardActivity add = Robolectric.buildActivity(AddNewBankCardActivity.class, started).setup().get();
        PayTesting.type(add, R.id.payment_add_new_bankcard_number, number);
        PayTesting.tap(add, "下一步");
        return add;
    }

    /** A credit card's holder, expiry and security code, then on. */
    private static void creditCardDetails(AddNewBankCardActivity add, String expiry, String code) {
        // After this, next is pressed; depending on the card and details entered, the page then
        // shows an error dialog, starts the risk-control page, or pays.
        PayTesting.type(add, R.id.payment_holder_name, "李游客");
        PayTesting.type(add, R.id.common_newcreditcard_expire_time, expiry);
        PayTesting.type(add, R.id.verify_code, code);
        add.findViewById(R.id.payment_counter_next).performClick();
        PayTesting.settle();
    }
}
