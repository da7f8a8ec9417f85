package com.velralio.android.specialhouse.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velralio.android.youfang.wxapi.WXPayEntryActivity;
import com.velralio.payment.PayTesting;
import com.velralio.payment.PaymentApi;
import com.velralio.payment.PaymentConfig;
import com.velralio.payment.utils.UserClientUtil;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import stubserver.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class PaymentHelperTest {

    @Rule public StubServerRule server = new StubServerRule();

    /** The app starts against the stand-in, as ./start runs it. */
    @BeforeClass public static void serverFirst() {
        StubServer.start();
    }

    /** The app's start (initPayment) fills PaymentConfig: WeChat entry and sub code, the member, and the server of the pay API. */
    @Test public void initPaymentFillsPaymentConfig() {
        PayTesting.start(server, 300);
        assertEquals(WXPayEntryActivity.class, PaymentConfig.getWxPayActivity());
        assertEquals(0x10e1, PaymentConfig.WX_PAY_SUBCODE);
        assertEquals(9124, PaymentConfig.CHANNEL_TYPE);
        assertTrue(UserClientUtil.isLogin());
        assertEquals(190000000002L, UserClientUtil.getCardNo());
        assertEquals(server.server().url(), PaymentApi.checkOrder.getUrl());
    }
}
