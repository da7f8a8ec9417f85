/*
 * Covers the cashiers outside the apartment flow, plus the card-info collection page and the
 * agreement web page. The train cashier requests its own trade token, and its trade number is then
 * handed to the hotel cashier as tradeToken. The collection page is reached through
 * CollectCounter, a local subclass. Each test opens its activity from a PayTesting.start context
 * and checks the stub server's rows.
 */
package com.velralio.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.velralio.android.payment.R;
import com.velralio.payment.collectinfo.AbsPaymentCollectInfoActivity;
import com.velralio.payment.dialogutil.PaymentWebViewActivity;
import com.velralio.payment.paymethod.cashpay.CashPayActivity;
import com.velralio.payment.paymethod.newbankcard.AddNewBankCardActivity;
import com.velralio.paymentimpl.DefaultPaymentCounterImpl;
import com.velralio.paymentimpl.TrainPaymentCounterImpl;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import stubserver.StubServer;
import stubserver.StubServerRule;

/** The other cashiers: train and hotel (opened by the web pages), card-info collection, the agreement page. */
@RunWith(RobolectricTestRunner.class)
public class CountersTest {

    @Rule public StubServerRule server = new StubServerRule();

    /** The app starts against the stand-in, as ./start runs it. */
    @BeforeClass public static void serverFirst() {
        StubServer.start();
    }

    /**
     * A test subclass that only fills in setBizType, so the collection page can be built here. Its
     * nested public static form lets Robolectric create it from an intent.
     */
    public static class CollectCounter extends AbsPaymentCollectInfoActivity {
        @Override protected void setBizType() {
            bizType = 1001;
        }
    }

    /** The train cashier asks for its own token; the hotel cashier pays with the token it is given. */
    @Test public void trainAndHotelCountersShowPayMethods() {
        Intent train = new Intent(PayTesting.start(server, 300), TrainPaymentCounterImpl.class)
                .putExtra("orderId", PayTesting.ORDER).putExtra("totalPrice", 300.0);
        Activity trainCounter = Robolectric.buildActivity(TrainPaymentCounterImpl.class, train).setup().get();
        PayTesting.settle();
        assertNotNull(PayTesting.text(trainCounter, "支付宝"));
        // This is the trade the train cashier created, reused below as the hotel cashier's token.
        String tradeNo = server.last("payTrades").getString("TradeNo");

        Intent hotel = new Intent(trainCounter, DefaultPaymentCounterImpl.class).putExtra("orderId", PayTesting.ORDER)
                .putExtra("totalPrice", 300.0).putExtra("tradeToken", tradeNo).putExtra("notifyUrl", "payment/notify")
                .putExtra("footInfo1", "担保订单，入住后付款");
        Activity hotelCounter = Robolectric.buildActivity(DefaultPaymentCounterImpl.class, hotel).setup().get();
        PayTesting.settle();
        assertNotNull(PayTesting.text(hotelCounter, "微信支付"));
        assertNotNull(PayTesting.text(hotelCounter, "担保订单，入住后付款"));
        // Only one trade row must exist, so the hotel cashier must have used the token it was
        // given instead of creating a second trade.
        assertEquals(1, server.rows("payTrades").size());
    }

    /** The page hands the train cashier an older price: it shows and pays the order amount the server answers. */
    @Test public void trainCounterPaysServerAmount() {
        Intent train = new Intent(PayTesting.start(server, 300), TrainPaymentCounterImpl.class)
                .putExtra("orderId", PayTesting.ORDER).putExtra("totalPrice", 280.0).putExtra("isSupportCA", true);
        Activity trainCounter = Robolectric.buildActivity(TrainPaymentCounterImpl.class, train).setup().get();
        PayTesting.settle();
        // The escape is the fullwidth yen sign, followed by a space and the server's 300.00.
        assertNotNull(PayTesting.text(trainCounter, "\uffe5 300.00"));
        PayTesting.paysThrough(server);
        // This switch starts the cash-account page for a result; its password confirms the
        // payment.
        trainCounter.findViewById(R.id.ll_iv_switch_parent).performClick();
        PayTesting.settle();
        Intent started = shadowOf(trainCounter).getNextStartedActivityForResult().intent;
        CashPayActivity cash = Robolectric.buildActivity(CashPayActivity.class, started).setup().get();
        PayTesting.type(cash, R.id.payment_cash_pwd, "135790");
        PayTesting.tap(cash, "确认");
        assertEquals(1, PayTesting.order(server).getIntValue("PayStatus"));
    }

    /** A supported card is chosen, its number checked on the add-card page, then holder, expiry, CVC are sent. */
    @Test public void collectedCardPaysOrder() {
        Intent intent = new Intent(PayTesting.start(server, 300), CollectCounter.class).putExtra("orderId", PayTesting.ORDER)
                .putExtra("totalPrice", 300.0).putExtra("notifyUrl", "payment/notify")
                .putExtra("supportPayModeInfo", "[{\"bankcode\":\"251019\",\"bankDesc\":\"VISA\",\"cardDesc\":\"信用卡\"}]");
        CollectCounter counter = Robolectric.buildActivity(CollectCounter.class, intent).setup().get();
        PayTesting.paysThrough(server);
        ListView list = counter.findViewById(R.id.payment_ci_paymethod_list);
        View row = PayTesting.text(counter, "VISA");
        // The click at position 0 chooses that single row and starts the add-card page for a
        // result.
        list.performItemClick(row, 0, 0);
        ShadowActivity.IntentForResult started = shadowOf(counter).getNextStartedActivityForResult();
        AddNewBankCardActivity add = Robolectric.buildActivity(AddNewBankCardActivity.class, started.intent).setup().get();
        PayTesting.settle();
        PayTesting.type(add, R.id.payment_add_new_bankcard_number, "4111111111111111");
        PayTesting.tap(add, "下一步");
        // On this page, next returns the checked number right away, with no holder or SMS steps.
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // The add-card result intent is passed back to the counter by hand, which gives it the
        // checked card.
        shadowOf(counter).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(add).getResultIntent());

        PayTesting.type(counter, R.id.payment_ci_surname, "LI");
        PayTesting.type(counter, R.id.payment_ci_firstname, "YOUKE");
        PayTesting.type(counter, R.id.payment_ci_expiration, "09/30");
        PayTesting.type(counter, R.id.payment_ci_cvc, "123");
        PayTesting.tap(counter, "确认支付");
        assertEquals(Activity.RESULT_OK, shadowOf(counter).getResultCode());
        // The holder is stored as the first name, a space, then the surname.
        assertEquals("YOUKE LI", server.last("collectedCards").getString("Holder"));
        assertEquals(1, PayTesting.order(server).getIntValue("PayStatus"));
    }

    /** The agreement page shows its title and loads the page it is given. */
    @Test public void agreementPageLoadsGivenPage() {
        Intent intent = new Intent(PayTesting.start(server, 300), PaymentWebViewActivity.class)
                .putExtra("url", server.server().url() + "FastPay").putExtra("title", "快捷支付用户协议");
        PaymentWebViewActivity page = Robolectric.buildActivity(PaymentWebViewActivity.class, intent).setup().get();
        assertNotNull(PayTesting.text(page, "快捷支付用户协议"));
        // The shadow WebView records the last URL loaded, which lets the test check the URL
        // without any network access.
        assertEquals(server.server().url() + "FastPay",
                shadowOf((WebView) page.findViewById(R.id.webview_content)).getLastLoadedUrl());
    }
}
