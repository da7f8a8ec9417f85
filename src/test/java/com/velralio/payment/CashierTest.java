/*
 * Tests the apartment cashier's opening screen and provides open, the entry point the other
 * payment tests use to reach it. open builds the cashier intent from a PayTesting.start context
 * with the order id, amount, cancel rule and countdown, runs the activity through setup, and
 * settles pending work. The tests then check the shown pay methods, the pay-methods request, the
 * back-key dialog, serialization of the pay-methods reply and the already-paid case.
 */
package com.velralio.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.payment.R;
import com.velralio.android.specialhouse.payment.ApartmentPaymentCounterImpl;
import com.velralio.payment.entity.GetPayProdsByOrderIdV2Resp;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import stubserver.StubServer;
import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class CashierTest {

    @Rule public StubServerRule server = new StubServerRule();

    /** The app starts against the stand-in, as ./start runs it. */
    @BeforeClass public static void serverFirst() {
        StubServer.start();
    }

    /**
     * The controller is returned so callers can get the activity or drive its lifecycle further.
     * The countdown extra is in milliseconds: 90500 is 1 minute 30.5 seconds.
     */
    static ActivityController<ApartmentPaymentCounterImpl> open(StubServerRule server, double amount) {
        Intent intent = new Intent(PayTesting.start(server, amount), ApartmentPaymentCounterImpl.class)
                .putExtra("orderId", PayTesting.ORDER).putExtra("totalPrice", amount)
                .putExtra("cancelRule", "入住前1天可免费取消").putExtra("bundle_key_4_countdown_time", 90500L);
        ActivityController<ApartmentPaymentCounterImpl> cashier =
                Robolectric.buildActivity(ApartmentPaymentCounterImpl.class, intent).setup();
        // Settling after setup lets the token and pay-methods requests finish before any caller
        // looks at the screen.
        PayTesting.settle();
        return cashier;
    }

    /** Token, pay methods (with the saved card), price, countdown (90 s: 01:30); back asks, "查看订单" hands back. */
    @Test public void showsOrderPayMethodsAndConfirmsBack() {
        ApartmentPaymentCounterImpl cashier = open(server, 300).get();
        assertNotNull(PayTesting.text(cashier, "微信支付"));
        assertNotNull(PayTesting.text(cashier, "工商银行 储蓄卡"));
        assertNotNull(PayTesting.text(cashier, "￥ 300.00"));
        assertNotNull(PayTesting.text(cashier, "入住前1天可免费取消"));
        assertEquals(1, server.requests("payment/getPayProdsByOrderIdV2").size());
        // With 90500 ms, the minutes field shows "1".
        assertEquals("1", ((TextView) cashier.findViewById(R.id.tv_units_minute)).getText().toString());

        // The back key opens a dialog instead of closing the cashier.
        cashier.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        PayTesting.settle();
        PayTesting.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "查看订单")
                .performClick();
        assertTrue(cashier.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cashier).getResultCode());
        // The cashier finishes with RESULT_CANCELED and tells its caller, through this boolean
        // extra, that the user chose to view the order.
        assertTrue(shadowOf(cashier).getResultIntent().getBooleanExtra("bundlekey_pay_back_forward_key", false));
    }

    /** The pay methods are asked for the order's amount as it reads: 19.9, not its binary expansion. */
    @Test public void asksPayMethodsForExactAmount() {
        open(server, 19.9);
        JSONObject params = server.requests("payment/getPayProdsByOrderIdV2").get(0).getJSONObject("Params");
        // The amount must be sent as "19.9", the text String.valueOf gives for this double, not
        // the long binary expansion that new BigDecimal(19.9) would give.
        assertEquals("19.9", params.getString("orderAmount"));
    }

    /** The pay methods reply the cashier got, mileage points included, goes through Java serialization and back. */
    @Test public void payMethodsReplyWithPointsSerializes() throws Exception {
        ApartmentPaymentCounterImpl cashier = open(server, 300).get();
        // The raw reply JSON is read by reflection from the cashier's payment controller field.
        String reply = ReflectionHelpers.getField(ReflectionHelpers.getField(cashier, "paymentServiceController"), "paymentJsonStr");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Writing the parsed reply throws NotSerializableException if any object reachable from
        // it, the points info included, cannot be serialized.
        new ObjectOutputStream(bytes).writeObject(JSON.parseObject(reply, GetPayProdsByOrderIdV2Resp.class));
        GetPayProdsByOrderIdV2Resp back = (GetPayProdsByOrderIdV2Resp)
                new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("CA000000002", back.pointsInfo.getPartnerCardNo());
        assertEquals(80.0, back.pointsInfo.getPointsAmt(), 0.001);
    }

    /** An order already paid: the token answers 8002, the cashier offers the order and hands back where to go. */
    @Test public void paidOrderSendsBackToOrderDetail() {
        Intent intent = new Intent(PayTesting.start(server, 300), ApartmentPaymentCounterImpl.class)
                .putExtra("orderId", PayTesting.ORDER).putExtra("totalPrice", 300.0);
        // The order is marked paid before the cashier opens, so its first token request finds it
        // already paid.
        PayTesting.order(server).put("PayStatus", 1);
        ApartmentPaymentCounterImpl cashier =
                Robolectric.buildActivity(ApartmentPaymentCounterImpl.class, intent).setup().get();
        PayTesting.settle();
        assertNotNull(PayTesting.dialogText("订单已支付，请勿重复支付"));
        PayTesting.tapDialog("查看订单");
        assertEquals("orderDetail", shadowOf(cashier).getResultIntent().getStringExtra("whereToBack"));
        // No trade row may be created for an order that is already paid.
        assertEquals(0, server.rows("payTrades").size());
    }
}
