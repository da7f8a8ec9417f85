/*
 * Drives the booking payment screen under Robolectric against the stub server. A bookingEntity
 * JSON built here starts BookingPaymentActivity, and tapping a bank starts
 * BookingPaymentAddBankActivity for a result. The test fills the card form through PayTesting.type
 * and checks the submitted guarantee in the server's guarantees records. PayTesting.start must run
 * before the activity is built, because it saves the logged-in account and inserts the unpaid
 * order. PayTesting.settle follows each step that sends a request, so answers reach the main
 * looper before the screen is read.
 */
package com.velralio.payment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.payment.R;
import com.velralio.payment.newbooking.BookingPaymentActivity;
import com.velralio.payment.newbooking.BookingPaymentAddBankActivity;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import stubserver.StubServer;
import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class GuaranteeTest {

    /**
     * JUnit makes a new test instance for each test method, so each test gets its own rule and
     * server.last reads what that test sent.
     */
    @Rule public StubServerRule server = new StubServerRule();

    /** The app starts against the stand-in, as ./start runs it. */
    @BeforeClass public static void serverFirst() {
        StubServer.start();
    }

    /** A bank from the server's list, a new credit card checked by its BIN, then kept as the guarantee. */
    @Test public void newCreditCardGuaranteesOrder() {
        JSONObject booking = new JSONObject();
        // orderId matches the order PayTesting.start inserts, so the screen works on that order.
        booking.put("orderId", PayTesting.ORDER);
        booking.put("bizType", 1017);
        booking.put("totalPrice", 300);
        booking.put("tradeToken", "700001");
        booking.put("notifyUrl", "payment/notify");
        booking.put("productName", "外滩江景公寓");
        // PayTesting.start returns the application context, used as the intent's source; its
        // amount of 300 agrees with totalPrice.
        Intent intent = new Intent(PayTesting.start(server, 300), BookingPaymentActivity.class)
                .putExtra("bookingEntity", booking.toJSONString());
        BookingPaymentActivity counter = Robolectric.buildActivity(BookingPaymentActivity.class, intent).setup().get();
        PayTesting.settle();
        PayTesting.tap(counter, "招商银行");
        // The bank row's click starts the add-bank screen for a result, and its intent is replayed
        // into a real activity so the form can be filled.
        ShadowActivity.IntentForResult started = shadowOf(counter).getNextStartedActivityForResult();
        BookingPaymentAddBankActivity add =
                Robolectric.buildActivity(BookingPaymentAddBankActivity.class, started.intent).setup().get();
        PayTesting.type(add, R.id.bank_card_no_edt, "6225880012345678");
        PayTesting.type(add, R.id.bank_card_no_time_edt, "0930");
        PayTesting.type(add, R.id.bank_card_code_sms_edt, "123");
        PayTesting.type(add, R.id.bank_card_pepple_name_edt1, "LI");
        PayTesting.type(add, R.id.bank_card_pepple_name_edt2, "YOUKE");
        add.findViewById(R.id.pm_booking_pay_quit_pay_cl_img).performClick();
        // The close image is clicked first, then the payment button; the checks below read what
        // that button's request stored.
        add.findViewById(R.id.pm_booking_payment_btn).performClick();
        PayTesting.settle();


        // CardLast4 must be the last four digits of the typed number, and Holder must be the two
        // name fields joined by one space.
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        JSONObject guarantee = server.last("guarantees");
        assertEquals("5678", guarantee.getString("CardLast4"));
        assertEquals("LI YOUKE", guarantee.getString("Holder"));
    }
}
