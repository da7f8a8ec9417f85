package com.velralio.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.velralio.android.payment.R;
import com.velralio.android.specialhouse.payment.ApartmentPaymentCounterImpl;
import com.velralio.payment.paymethod.cashpay.CashPayActivity;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;
import stubserver.StubServerRule;

/** Paying from the member's own accounts: cash account, points, TongTongBao wallet, mileage. */
@RunWith(RobolectricTestRunner.class)
public class AccountPayTest {

    @Rule public StubServerRule server = new StubServerRule();

    /** The app starts against the stand-in, as ./start runs it. */
    @BeforeClass public static void serverFirst() {
        StubServer.start();
    }

    @Test public void cashAccountPaysWholeOrder() {
        ApartmentPaymentCounterImpl cashier = CashierTest.open(server, 300).get();
        PayTesting.paysThrough(server);
        cashier.findViewById(R.id.ll_iv_switch_parent).performClick();
        PayTesting.settle();
        ShadowActivity.IntentForResult started = shadowOf(cashier).getNextStartedActivityForResult();
        CashPayActivity cash = Robolectric.buildActivity(CashPayActivity.class, started.intent).setup().get();
        assertNotNull(PayTesting.text(cash, "￥500.00"));
        PayTesting.type(cash, R.id.payment_cash_pwd, "135790");
        PayTesting.tap(cash, "确认");
        assertEquals(Activity.RESULT_OK, shadowOf(cash).getResultCode());
        shadowOf(cashier).receiveResult(started.intent, Activity.RESULT_OK, null);

        assertEquals(Activity.RESULT_OK, shadowOf(cashier).getResultCode());
        assertEquals(200.0, server.store().find("cashAccounts", "Uid", 2).getDoubleValue("Balance"), 0.001);
        assertEquals(1, PayTesting.order(server).getIntValue("PayStatus"));
    }

    /** 5000 points at 100 a yuan take 50.00 off; the cashier then asks for the rest. */
    @Test public void pointsLowerWhatIsLeftToPay() {
        ApartmentPaymentCounterImpl cashier = CashierTest.open(server, 300).get();
        assertNotNull(PayTesting.text(cashier, "使用5000积分抵扣50.00元"));
        cashier.findViewById(R.id.payment_use_point_tip_container).findViewById(R.id.ll_iv_switch_parent).performClick();
        PayTesting.settle();
        assertNotNull(PayTesting.text(cashier, "已使用5000积分抵扣50.00元"));
        assertNotNull(PayTesting.text(cashier, "确认支付(还需支付￥250.00)"));
    }

    /** Points on, then the mileage dialog closed unused: the points still count in what is left to pay. */
    @Test public void closingMileageKeepsThePoints() {
        ApartmentPaymentCounterImpl cashier = CashierTest.open(server, 300).get();
        cashier.findViewById(R.id.payment_use_point_tip_container).findViewById(R.id.ll_iv_switch_parent).performClick();
        PayTesting.settle();
        cashier.findViewById(R.id.ll_iv_switch_parent_mileage).performClick();
        PayTesting.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tong_tong_bao_pwd_close_icon_iv2).performClick();
        PayTesting.settle();

        assertNotNull(PayTesting.text(cashier, "确认支付(还需支付￥250.00)"));
    }

    /** A letter key typed while the mileage dialog waits for its code leaves it open. */
    @Test public void letterKeyKeepsMileageDialogOpen() {
        ApartmentPaymentCounterImpl cashier = CashierTest.open(server, 300).get();
        cashier.findViewById(R.id.ll_iv_switch_parent_mileage).performClick();
        PayTesting.settle();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_D));
        PayTesting.settle();

        assertTrue(dialog.isShowing());
    }

    /** On a device whose locale writes a decimal comma, points still switch on and lower what is left. */
    @Test public void pointsSwitchOnUnderDecimalCommaLocale() {
        java.util.Locale locale = java.util.Locale.getDefault();
        java.util.Locale.setDefault(java.util.Locale.GERMANY);
        try {
            ApartmentPaymentCounterImpl cashier = CashierTest.open(server, 300).get();
            cashier.findViewById(R.id.payment_use_point_tip_container).findViewById(R.id.ll_iv_switch_parent).performClick();
            PayTesting.settle();
            assertNotNull(PayTesting.text(cashier, "确认支付(还需支付￥250,00)"));
        } finally {
            java.util.Locale.setDefault(locale);
        }
    }

    /** The wallet: pay password, then the SMS code it sent; declined it keeps its money, paid it pays once. */
    @Test public void walletPaysWithPasswordAndSmsCode() {
        ApartmentPaymentCounterImpl cashier = CashierTest.open(server, 300).get();
        PayTesting.tap(cashier, "通通宝");
        payWithWallet(cashier);
        assertNotNull(PayTesting.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "订单支付失败"));
        assertEquals(1000.0, server.store().find("wallets", "Uid", 2).getDoubleValue("Balance"), 0.001);
        PayTesting.paysThrough(server);
        payWithWallet(cashier);

        assertEquals(Activity.RESULT_OK, shadowOf(cashier).getResultCode());
        assertEquals(700.0, server.store().find("wallets", "Uid", 2).getDoubleValue("Balance"), 0.001);
        assertEquals("TONG_TONG_BAO", server.last("payments").getString("Method"));
    }

    /** Mileage (8000 at 100 a yuan) pays 80.00 once its SMS code is typed; the cashier asks for the rest. */
    @Test public void mileagePaysPartWithSmsCode() {
        ApartmentPaymentCounterImpl cashier = CashierTest.open(server, 300).get();
        PayTesting.paysThrough(server);
        assertNotNull(PayTesting.text(cashier, "￥80.00"));
        payWithMileage(cashier);

        assertNotNull(PayTesting.text(cashier, "确认支付(还需支付￥220.00)"));
        assertEquals(0, server.store().find("mileageAccounts", "Uid", 2).getIntValue("Points"));
    }

    /** Mileage that does not go through: the app's failure message; the points and what is left to pay stay. */
    @Test public void mileageThatDoesNotPayKeepsThePoints() {
        ApartmentPaymentCounterImpl cashier = CashierTest.open(server, 300).get();
        payWithMileage(cashier);

        assertNotNull(PayTesting.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "订单支付失败"));
        assertEquals(8000, server.store().find("mileageAccounts", "Uid", 2).getIntValue("Points"));
        assertEquals(0, server.last("payTrades").getDoubleValue("MileagePaid"), 0.001);
        assertNotNull(PayTesting.text(cashier, "确认支付(还需支付￥300.00)"));
    }

    /** Confirms the wallet's payment, then types its pay password and the SMS code it sent and confirms. */
    private void payWithWallet(ApartmentPaymentCounterImpl cashier) {
        PayTesting.tap(cashier, "确认支付(还需支付￥300.00)");
        android.view.View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((android.widget.EditText) dialog.findViewById(R.id.tong_tong_bao_pwd)).setText("135790");
        PayTesting.tap(dialog, "确认");
        ((android.widget.EditText) dialog.findViewById(R.id.tong_tong_bao_sms_edt)).setText(PayTesting.smsCode(server));
        PayTesting.tap(dialog, "确认支付");
    }

    /** Switches mileage on, asks for its SMS code, types it into the six boxes and confirms. */
    private void payWithMileage(ApartmentPaymentCounterImpl cashier) {
        cashier.findViewById(R.id.ll_iv_switch_parent_mileage).performClick();
        PayTesting.settle();
        android.view.View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        PayTesting.tap(dialog, "获取验证码");
        String code = PayTesting.smsCode(server);
        int[] boxes = {R.id.input_edt1, R.id.input_edt2, R.id.input_edt3, R.id.input_edt4, R.id.input_edt5, R.id.input_edt6};
        for (int i = 0; i < 6; i++) {
            ((android.widget.EditText) dialog.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        }
        PayTesting.tap(dialog, "确认支付");
    }
}
