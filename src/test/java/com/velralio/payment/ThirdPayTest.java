/*
 * Checks the third-party payment routes from the apartment cashier, which CashierTest.open sets up
 * on an order of 300 in the stub server. Each test taps a pay method and then the confirm button,
 * and captures the activity the cashier starts for a result. That activity is built from the
 * captured intent so the test can check what it does. The server's payments records show the
 * chosen method and a status that stays PENDING, and the order's PayStatus stays 0. No test calls
 * PayTesting.paysThrough, so the gateway keeps its default of leaving payments unpaid.
 */
package com.velralio.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.velralio.android.specialhouse.payment.ApartmentPaymentCounterImpl;
import com.velralio.android.youfang.wxapi.WXPayEntryActivity;
import com.velralio.payment.paymethod.alipay.AlipayActivity;
import com.velralio.payment.paymethod.cmbpay.CMBPayActivity;
import com.velralio.payment.paymethod.qqpay.QQClientPayActivity;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;
import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class ThirdPayTest {

    @Rule public StubServerRule server = new StubServerRule();

    /** The app starts against the stand-in, as ./start runs it. */
    @BeforeClass public static void serverFirst() {
        StubServer.start();
    }

    /** Alipay opens with the server's order string; the SDK answers cancelled: the order stays unpaid. */
    @Test public void alipayCancelledLeavesOrderUnpaid() {
        ApartmentPaymentCounterImpl cashier = CashierTest.open(server, 300).get();
        PayTesting.tap(cashier, "支付宝");
        // The confirm label shows the amount due with two decimals, so 300 reads ￥300.00. A
        // different amount changes the text, tap then finds no view, and it throws.
        PayTesting.tap(cashier, "确认支付(还需支付￥300.00)");
        ShadowActivity.IntentForResult started = shadowOf(cashier).getNextStartedActivityForResult();
        assertEquals(AlipayActivity.class.getName(), started.intent.getComponent().getClassName());
        // The payment record already exists on the server, as PENDING, before the Alipay screen
        // answers.
        assertEquals("PENDING", server.last("payments").getString("Status"));

        AlipayActivity alipay = Robolectric.buildActivity(AlipayActivity.class, started.intent).setup().get();
        PayTesting.settle();
        // tapDialog searches the newest dialog still open that holds the button, because a loading
        // dialog may be shown after the answer arrives.
        PayTesting.tapDialog("确定");
        assertEquals(Activity.RESULT_CANCELED, shadowOf(alipay).getResultCode());
        // The cancel result is passed back to the cashier through receiveResult. The cashier must
        // stay open and the order unpaid so the guest can choose again.
        shadowOf(cashier).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertFalse(cashier.isFinishing());
        assertEquals(0, PayTesting.order(server).getIntValue("PayStatus"));
    }

    /**
     * With QQ on the device, the QQ wallet hands the server's pay link to QQ; CMB opens its pay page.
     * Both stay PENDING: the order is unpaid.
     */
    @Test public void qqWalletAndCmbOpenTheirPayPages() {
        android.content.pm.PackageInfo qq = new android.content.pm.PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Registering a package under this name makes QQ count as installed, which the QQ wallet
        // route needs.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        ApartmentPaymentCounterImpl cashier = CashierTest.open(server, 300).get();
        PayTesting.tap(cashier, "QQ钱包");
        PayTesting.tap(cashier, "确认支付(还需支付￥300.00)");
        ShadowActivity.IntentForResult started = shadowOf(cashier).getNextStartedActivityForResult();
        assertEquals(QQClientPayActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("QQ_WALLET", server.last("payments").getString("Method"));
        QQClientPayActivity qqPay = Robolectric.buildActivity(QQClientPayActivity.class, started.intent).setup().get();
        // QQClientPayActivity starts its own intent, whose data is the mqqapi wallet link built
        // from the PaymentId the server recorded.
        Intent toQq = shadowOf(qqPay).getNextStartedActivityForResult().intent;
        assertEquals("mqqapi://wallet/pay?tokenId=" + server.last("payments").getString("PaymentId"), toQq.getDataString());

        // The same cashier is reused. The second confirm adds another payment record, and
        // server.last now returns that one.
        PayTesting.tap(cashier, "一网通支付");
        PayTesting.tap(cashier, "确认支付(还需支付￥300.00)");
        started = shadowOf(cashier).getNextStartedActivityForResult();
        assertEquals(CMBPayActivity.class.getName(), started.intent.getComponent().getClassName());
        CMBPayActivity cmb = Robolectric.buildActivity(CMBPayActivity.class, started.intent).setup().get();
        // The CMB page loads cmbPay.html from the stub server's base URL, with the newest
        // PaymentId as its query.
        assertEquals(server.server().url() + "payment/cmbPay.html?PaymentId=" + server.last("payments").getString("PaymentId"),
                shadowOf((WebView) cmb.findViewById(com.velralio.android.payment.R.id.webview_content)).getLastLoadedUrl());
        assertEquals("PENDING", server.last("payments").getString("Status"));
        assertEquals(0, PayTesting.order(server).getIntValue("PayStatus"));
    }

    /** No WeChat on the device: the cashier says so. The WeChat entry answers a cancel with RESULT_CANCELED. */
    @Test public void weixinCancelledAnswersCancelled() {
        ApartmentPaymentCounterImpl cashier = CashierTest.open(server, 300).get();
        // No method is tapped, so the confirm uses the preselected one. With no WeChat app it
        // shows a dialog and sends no payment request, so the payments rows stay empty.
        PayTesting.tap(cashier, "确认支付(还需支付￥300.00)");
        assertNotNull(PayTesting.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请先安装微信"));
        assertEquals(0, server.rows("payments").size());

        JSONObject params = new JSONObject();
        params.put("prepayId", "wx900001");
        // The entry activity is started directly, with a wxPaymentUrl extra holding a prepayId
        // JSON.
        Intent intent = new Intent(cashier, WXPayEntryActivity.class).putExtra("wxPaymentUrl", params.toJSONString());
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = PayResp.ErrCode.ERR_USER_CANCEL;
        // onResp is called directly, as the SDK callback would be; the user-cancel code must end
        // the entry with RESULT_CANCELED.
        entry.onResp(resp);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(entry).getResultCode());
    }
}
