package com.velralio.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.velralio.android.specialhouse.payment.ApartmentPaymentCounterImpl;
import com.velralio.android.youfang.wxapi.WXPayEntryActivity;
import com.velralio.payment.paymethod.alipay.AlipayActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ThirdPayTest {

    @Rule public StubServerRule server = new StubServerRule();

    /** Alipay opens with the server's order string; the SDK answers cancelled: the order stays unpaid. */
    @Test public void alipayCancelledLeavesOrderUnpaid() {
        ApartmentPaymentCounterImpl cashier = CashierTest.open(server, 300).get();
        PayTesting.tap(cashier, "支付宝");
        PayTesting.tap(cashier, "确认支付(还需支付￥300.00)");
        ShadowActivity.IntentForResult started = shadowOf(cashier).getNextStartedActivityForResult();
        assertEquals(AlipayActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("PENDING", server.last("payments").getString("Status"));

        AlipayActivity alipay = Robolectric.buildActivity(AlipayActivity.class, started.intent).setup().get();
        PayTesting.settle();
        PayTesting.tapDialog("确定");
        assertEquals(Activity.RESULT_CANCELED, shadowOf(alipay).getResultCode());
        shadowOf(cashier).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertFalse(cashier.isFinishing());
        assertEquals(0, PayTesting.order(server).getIntValue("PayStatus"));
    }

    /** No WeChat on the device: the cashier says so. The WeChat entry answers a cancel with RESULT_CANCELED. */
    @Test public void weixinCancelledAnswersCancelled() {
        ApartmentPaymentCounterImpl cashier = CashierTest.open(server, 300).get();
        PayTesting.tap(cashier, "确认支付(还需支付￥300.00)");
        assertNotNull(PayTesting.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请先安装微信"));
        assertEquals(0, server.rows("payments").size());

        JSONObject params = new JSONObject();
        params.put("prepayId", "wx900001");
        Intent intent = new Intent(cashier, WXPayEntryActivity.class).putExtra("wxPaymentUrl", params.toJSONString());
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = PayResp.ErrCode.ERR_USER_CANCEL;
        entry.onResp(resp);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(entry).getResultCode());
    }
}
