/*
 * Robolectric tests of booking, starting at FillOrderActivity. Each test builds the form from a
 * GetProductDetailsReq for a house and a stay from ten to twelve days after today, fills the
 * contact fields and taps pay. It then checks the order StubServer recorded, read back with
 * server.last("orders"). Later steps follow the chain form, BookingSubmitedActivity, payment
 * counter, then cash pay or a result screen, each built from the intent the previous screen
 * started. Sign-in comes either from OrderListActivityTest.login or from GuestStart plus
 * AccountScreens. The borrowed settle must run after every action that reaches the server.
 */
package com.velralio.android.youfang.mvp.presentation.order.fillorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.activity.BookingSubmitedActivity;
import com.velralio.android.specialhouse.activity.PriceDetailActivity;
import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.specialhouse.payment.ApartmentPaymentCounterImpl;
import com.velralio.android.youfang.mvp.data.repository.orderlist.entity.OrderListItem;
import com.velralio.android.youfang.mvp.presentation.AccountScreens;
import com.velralio.android.youfang.mvp.presentation.GuestStart;
import com.velralio.android.youfang.mvp.presentation.canclerules.CancleRulesActivity;
import com.velralio.android.youfang.mvp.presentation.entity.GetProductDetailsReq;
import com.velralio.android.youfang.mvp.presentation.orderlist.BaseOrderListFragment;
import com.velralio.android.youfang.mvp.presentation.orderlist.OrderListActivity;
import com.velralio.android.youfang.mvp.presentation.orderlist.OrderListActivityTest;
import com.velralio.android.youfang.mvp.presentation.orderdetails.customer.CustomerOrderDetailsActivity;
import com.velralio.android.youfang.mvp.presentation.payment.PaySuccessActivity;
import com.velralio.payment.PayTesting;
import com.velralio.payment.paymethod.cashpay.CashPayActivity;

import stubserver.StubServer;
import stubserver.StubServerRule;

import static com.velralio.android.youfang.mvp.presentation.orderlist.OrderListActivityTest.login;
import static com.velralio.android.youfang.mvp.presentation.orderlist.OrderListActivityTest.settle;

@RunWith(RobolectricTestRunner.class)
public class FillOrderActivityTest {

    @Rule public StubServerRule server = new StubServerRule();

    /** The backend stand-in is up before the Application starts, which reads its address (as under ./start). */
    @BeforeClass public static void serverFirst() {
        StubServer.start();
    }

    /**
     * The guest books two nights; the order is stored and goes to the cashier; an unpaid return
     * shows the order, a paid one the success page.
     */
    @Test public void booksAndGoesToPay() throws Exception {
        // Signs in as guest uid 2 with the customer role.
        login("2", "guest-token", true);
        GetProductDetailsReq req = new GetProductDetailsReq();
        req.HouseId = 1001;
        // Dates relative to today keep the stay in the future whenever the test runs, and
        // LocalDate.toString gives ISO strings such as yyyy-MM-dd.
        req.CheckInDate = LocalDate.now().plusDays(10).toString();
        req.CheckOutDate = LocalDate.now().plusDays(12).toString();
        // The request travels to the form as a serializable extra under the key
        // getProductDetailsReq.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FillOrderActivity.class).putExtra("getProductDetailsReq", req);
        FillOrderActivity form = Robolectric.buildActivity(FillOrderActivity.class, intent).setup().get();
        settle();
        // The house name only appears once the details request has come back, so this also proves
        // the load finished.
        assertEquals("南锣鼓巷四合院整套", ((TextView) form.findViewById(R.id.tv_house_name)).getText().toString());
        ((EditText) form.findViewById(R.id.cet_contact_name)).setText("李游客");
        ((EditText) form.findViewById(R.id.cet_contact_phone)).setText("13800000002");
        // Tapping pay submits the order, and the settle that follows lets the request reach the
        // server.
        form.findViewById(R.id.tv_goto_pay).performClick();
        settle();
        // server.last returns the most recently stored order, which is the one this tap created.
        JSONObject order = server.last("orders");
        assertEquals(1001, order.getIntValue("ApartmentId"));
        assertEquals(req.CheckInDate, order.getString("ArriveDate"));
        assertEquals("李游客", order.getString("CustomName"));
        // The price label is the prefix plus the amount truncated to whole units by the long cast.
        // For example, GorderAmount 876.5 would have to show as ¥876.
        assertEquals("在线支付 ¥" + (long) order.getDoubleValue("GorderAmount"),
                ((TextView) form.findViewById(R.id.tv_price)).getText().toString());

        // A successful submit starts BookingSubmitedActivity, which in turn starts the cashier as
        // soon as it is set up.
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(BookingSubmitedActivity.class.getName(), next.getComponent().getClassName());
        BookingSubmitedActivity submitted = Robolectric.buildActivity(BookingSubmitedActivity.class, next).setup().get();
        Intent cashier = shadowOf(submitted).getNextStartedActivity();
        assertEquals(ApartmentPaymentCounterImpl.class.getName(), cashier.getComponent().getClassName());
        // A RESULT_CANCELED from the cashier must lead to the order details, with the stored
        // GorderId passed under mGorderId.
        shadowOf(submitted).receiveResult(cashier, Activity.RESULT_CANCELED, null);
        Intent detail = shadowOf(submitted).getNextStartedActivity();
        assertEquals(CustomerOrderDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(order.getString("GorderId"), detail.getStringExtra("mGorderId"));

        // A second instance is built from the same intent so the paid path starts fresh. Its first
        // started activity is again the cashier, and RESULT_OK must lead to PaySuccessActivity.
        BookingSubmitedActivity paid = Robolectric.buildActivity(BookingSubmitedActivity.class, next).setup().get();
        shadowOf(paid).receiveResult(shadowOf(paid).getNextStartedActivity(), Activity.RESULT_OK, null);
        assertEquals(PaySuccessActivity.class.getName(), shadowOf(paid).getNextStartedActivity().getComponent().getClassName());
    }

    /** Two of three like units: the price doubles, the price detail shows each night twice, the order books both. */
    @Test public void twoRoomsAndThePriceDetail() throws Exception {
        login("2", "guest-token", true);
        // The house's SimilarHouseNum is raised to 3 in the store before the form loads, so the
        // count picker offers three choices.
        server.store().find("houses", "HouseId", 1001).put("SimilarHouseNum", 3);
        GetProductDetailsReq req = new GetProductDetailsReq();
        req.HouseId = 1001;
        req.CheckInDate = LocalDate.now().plusDays(10).toString();
        req.CheckOutDate = LocalDate.now().plusDays(12).toString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FillOrderActivity.class).putExtra("getProductDetailsReq", req);
        FillOrderActivity form = Robolectric.buildActivity(FillOrderActivity.class, intent).setup().get();
        settle();
        form.findViewById(R.id.ll_product_num).performClick();
        assertEquals(3, ShadowAlertDialog.getLatestAlertDialog().getListView().getCount());
        // Item index 1 is the second choice, so the count label must read 2.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("2", ((TextView) form.findViewById(R.id.tv_product_num)).getText().toString());
        // The price text is captured right after the count changes and later compared with the
        // stored order's total.
        String price = ((TextView) form.findViewById(R.id.tv_price)).getText().toString();
        settle();
        // Tapping the price opens PriceDetailActivity with the current count.
        form.findViewById(R.id.tv_price).performClick();
        Intent detail = shadowOf(form).getNextStartedActivity();
        assertEquals(PriceDetailActivity.class.getName(), detail.getComponent().getClassName());
        PriceDetailActivity page = Robolectric.buildActivity(PriceDetailActivity.class, detail).setup().get();
        ViewGroup nights = (ViewGroup) page.findViewById(com.velralio.android.specialhouse.order.R.id.llv_price_detail);
        // A ten-to-twelve-day stay gives two night rows.
        assertEquals(2, nights.getChildCount());
        TextView unit = (TextView) nights.getChildAt(0).findViewById(com.velralio.android.specialhouse.order.R.id.tv_unit_price);
        // Each night's unit price ends with " x 2" because two units are booked.
        assertTrue(unit.getText().toString().endsWith(" x 2"));

        ((EditText) form.findViewById(R.id.cet_contact_name)).setText("李游客");
        form.findViewById(R.id.tv_goto_pay).performClick();
        settle();
        JSONObject order = server.last("orders");
        // CustomCount carries the picked count of units.
        assertEquals(2, order.getIntValue("CustomCount"));
        assertEquals("在线支付 ¥" + (long) order.getDoubleValue("GorderAmount"), price);
        // The detail page opened earlier must show the same truncated total, with only the
        // currency sign as prefix.
        assertEquals("¥" + (long) order.getDoubleValue("GorderAmount"),
                ((TextView) page.findViewById(com.velralio.android.specialhouse.order.R.id.tv_pay_amount)).getText().toString());
    }

    /** The booking form for a house, ten days ahead for two nights. */
    private static FillOrderActivity open(long houseId) throws InterruptedException {
        GetProductDetailsReq req = new GetProductDetailsReq();
        req.HouseId = houseId;
        req.CheckInDate = LocalDate.now().plusDays(10).toString();
        req.CheckOutDate = LocalDate.now().plusDays(12).toString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FillOrderActivity.class).putExtra("getProductDetailsReq", req);
        FillOrderActivity form = Robolectric.buildActivity(FillOrderActivity.class, intent).setup().get();
        settle();
        return form;
    }

    /** Signed in the program's own way (the phone kept encrypted): the form offers the guest's number itself, and the order keeps it. */
    @Test public void contactPhoneIsTheGuestsNumber() throws Exception {
        // GuestStart and AccountScreens sign in through the app's own screens, unlike login. The
        // phone field below is then filled from that account, with no setText for it.
        GuestStart.start();
        AccountScreens.loginGuest();
        FillOrderActivity form = open(1001);
        assertEquals("13800000002", ((EditText) form.findViewById(R.id.cet_contact_phone)).getText().toString());
        ((EditText) form.findViewById(R.id.cet_contact_name)).setText("李游客");
        form.findViewById(R.id.tv_goto_pay).performClick();
        settle();
        // The stored order must keep the prefilled number as LodgerMobile.
        assertEquals("13800000002", server.last("orders").getString("LodgerMobile"));
    }

    /**
     * From the form to the cashier: the cash account's payment, password typed, does not go
     * through; the app's failure message shows and the order stays unpaid.
     */
    @Test public void payAttemptEndsUnpaid() throws Exception {
        GuestStart.start();
        AccountScreens.loginGuest();
        FillOrderActivity form = open(1003);
        ((EditText) form.findViewById(R.id.cet_contact_name)).setText("李游客");
        form.findViewById(R.id.tv_goto_pay).performClick();
        settle();
        // Each next screen is built from the intent the previous one started, in the order form,
        // submitted page, cashier.
        BookingSubmitedActivity submitted = Robolectric.buildActivity(BookingSubmitedActivity.class,
                shadowOf(form).getNextStartedActivity()).setup().get();
        ApartmentPaymentCounterImpl cashier = Robolectric.buildActivity(ApartmentPaymentCounterImpl.class,
                shadowOf(submitted).getNextStartedActivity()).setup().get();
        // PayTesting.settle waits for the payment module's work before the switch is tapped.
        PayTesting.settle();
        cashier.findViewById(com.velralio.android.payment.R.id.ll_iv_switch_parent).performClick();
        PayTesting.settle();
        CashPayActivity cash = Robolectric.buildActivity(CashPayActivity.class,
                shadowOf(cashier).getNextStartedActivityForResult().intent).setup().get();
        PayTesting.type(cash, com.velralio.android.payment.R.id.payment_cash_pwd, "135790");
        PayTesting.tap(cash, "确认");

        // The failure dialog is found by searching its decor view for the message; PayTesting.text
        // returns null when the text is absent.
        assertTrue(PayTesting.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "订单支付失败") != null);
        // A failed payment must not finish the cash pay screen.
        assertFalse(cash.isFinishing());
        JSONObject order = server.last("orders");
        // After the failure, the order keeps PayStatus 0 and OrderStatusInfoType 3. The last
        // payment is FAILED, and the guest's cash balance stays at 500.0 within 0.001.
        assertEquals(0, order.getIntValue("PayStatus"));
        assertEquals(3, order.getIntValue("OrderStatusInfoType"));
        assertEquals("FAILED", server.last("payments").getString("Status"));
        assertEquals(500.0, server.store().find("cashAccounts", "Uid", 2).getDoubleValue("Balance"), 0.001);
    }

    /** The house's own cancel rule: on the form, its rules page opens from it, the cashier's footer shows it. */
    @Test public void houseCancelRuleOnFormRulesPageAndCashier() throws Exception {
        login("2", "guest-token", true);
        FillOrderActivity form = open(1001);
        // The label starts with the cancel-rule header, a newline and the house's own rule text.
        assertTrue(((TextView) form.findViewById(R.id.tv_cancel_rule)).getText().toString()
                .startsWith("*退订规则\n  入住前1天12:00前可免费取消"));
        form.findViewById(R.id.tv_cancel_rule).performClick();
        Intent rules = shadowOf(form).getNextStartedActivity();
        assertEquals(CancleRulesActivity.class.getName(), rules.getComponent().getClassName());
        CancleRulesActivity page = Robolectric.buildActivity(CancleRulesActivity.class, rules).setup().get();
        // The rules page lists three entries, and row 1 carries the expected deduction text.
        ListView list = (ListView) page.findViewById(com.velralio.android.youfang.R.id.cancel_list);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("扣除房费的50%", ((TextView) list.getAdapter().getView(1, null, list)
                .findViewById(com.velralio.android.youfang.R.id.tv_content)).getText().toString());

        ((EditText) form.findViewById(R.id.cet_contact_name)).setText("李游客");
        form.findViewById(R.id.tv_goto_pay).performClick();
        settle();
        // The submitted order stores the house's rule under Rule.
        assertEquals("入住前1天12:00前可免费取消", server.last("orders").getString("Rule"));
        BookingSubmitedActivity submitted = Robolectric.buildActivity(BookingSubmitedActivity.class,
                shadowOf(form).getNextStartedActivity()).setup().get();
        ApartmentPaymentCounterImpl cashier = Robolectric.buildActivity(ApartmentPaymentCounterImpl.class,
                shadowOf(submitted).getNextStartedActivity()).setup().get();
        PayTesting.settle();
        // The cashier must show the same rule text somewhere in its views.
        assertTrue(PayTesting.text(cashier, "入住前1天12:00前可免费取消") != null);
    }

    /** Booking a house again while its first order still waits for payment: the error offers the list's to-pay tab. */
    @Test public void waitingOrderOffersTheOrderList() throws Exception {
        login("2", "guest-token", true);
        FillOrderActivity form = open(1001);
        ((EditText) form.findViewById(R.id.cet_contact_name)).setText("李游客");
        // The first submit creates the order that stays waiting for payment.
        form.findViewById(R.id.tv_goto_pay).performClick();
        settle();
        String waiting = server.last("orders").getString("OrderId");
        // Consumes the intent from the first submit, so the later getNextStartedActivity sees only
        // what the dialog starts.
        shadowOf(form).getNextStartedActivity();

        // A second submit for the same house and dates must be refused with the waiting-order
        // message.
        form.findViewById(R.id.tv_goto_pay).performClick();
        settle();
        TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(com.velralio.android.specialhouse.dialog.R.id.tv_content);
        assertEquals("您已有该房源的待支付订单，请先完成支付", message.getText().toString());
        // No new order is stored: the last order is still the waiting one.
        assertEquals(waiting, server.last("orders").getString("OrderId"));
        // PayTesting.tapDialog presses the dialog button with the given label.
        PayTesting.tapDialog("查看订单");
        Intent list = shadowOf(form).getNextStartedActivity();
        assertEquals(OrderListActivity.class.getName(), list.getComponent().getClassName());
        OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class, list).setup().get();
        settle();
        // page selects the fragment page keyed 9, and isShown confirms it is the page actually
        // displayed.
        View toPay = OrderListActivityTest.page((BaseOrderListFragment) orders.getSupportFragmentManager().getFragments().get(0), 9);
        assertTrue(toPay.isShown());
        // That page's first row must be the waiting order.
        assertEquals(waiting, ((OrderListItem) OrderListActivityTest.rows(toPay).getItem(0)).OrderId);
    }

    /** Dates taken meanwhile: the form says the house is full and goes nowhere. */
    @Test public void fullHouse() throws Exception {
        login("2", "guest-token", true);
        GetProductDetailsReq req = new GetProductDetailsReq();
        req.HouseId = 1001;
        req.CheckInDate = LocalDate.now().plusDays(10).toString();
        req.CheckOutDate = LocalDate.now().plusDays(12).toString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FillOrderActivity.class).putExtra("getProductDetailsReq", req);
        FillOrderActivity form = Robolectric.buildActivity(FillOrderActivity.class, intent).setup().get();
        settle();
        // Clones the existing order 300002 under the new id 399999 with the request's dates. It is
        // inserted after the form has loaded, so the clash appears only when the order is
        // submitted.
        JSONObject taken = server.store().find("orders", "OrderId", "300002").clone();
        taken.put("OrderId", "399999");
        taken.put("ArriveDate", req.CheckInDate);
        taken.put("LeaveDate", req.CheckOutDate);
        server.store().insert("orders", taken);
        ((EditText) form.findViewById(R.id.cet_contact_name)).setText("李游客");
        form.findViewById(R.id.tv_goto_pay).performClick();
        settle();
        TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(com.velralio.android.specialhouse.dialog.R.id.tv_content);
        assertEquals("所选日期已被预订", message.getText().toString());
        // The refusal starts no screen, so no intent is queued.
        assertEquals(null, shadowOf(form).getNextStartedActivity());
    }
}
