/*
 * Confirmation screen shown after an apartment booking is submitted. It either shows the order
 * summary with pay and home buttons, or, when the launching intent sets isContinuePay, forwards
 * straight to the payment counter. Order data comes from the intent, either as a serialized
 * BookSubmittedParam or as separate extras, and is kept in fields that the navigation methods read
 * later. Both payment launches use request code 0, and onActivityResult sends the counter's
 * outcome to the pay-success, apartment-detail or order-detail screen, finishing this activity
 * each time. Clicks and the page view are reported through PageTracker.
 */
package com.velralio.android.youfang.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.velralio.android.youfang.R;
import com.velralio.android.youfang.base.BaseVolleyActivity;
import com.velralio.android.specialhouse.entity.BookSubmittedParam;
import com.velralio.android.youfang.utils.DateUtils;
import com.velralio.android.youfang.utils.MoneyUtil;
import com.velralio.android.youfang.utils.PageTracker;
import com.velralio.android.youfang.payment.ApartmentPaymentCounterImpl;
import com.velralio.android.youfang.mvp.presentation.order.entity.CreateOrderReq;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.infrastructure.utils.DisplayUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 订单提交成功页面
 */
public class BookingSubmitedActivity extends BaseVolleyActivity<IResponse<?>> {

    /** 马上支付 */
    private TextView tvGotoPay;

    /** 返回首页 */
    private TextView tvReturnHome;

    /** 分组订单号 */
    private String groupOrderId;

    /** 普通订单ID */
    private String orderId;

    /**
     * Set only on the normal branch, and sent to the payment counter as both the hotel name and
     * the description title.
     */
    private String apartmentName;

    /**
     * Parsed from createOrderReq.houseId, or read from the ApartmentId extra when continuing
     * payment, where a missing extra gives 0.
     */
    private long apartmentId;

    /**
     * True hides the sweet-prompt view and selects the confirmed description text.
     */
    private boolean isConfirm;

    /**
     * The launching intent, kept so openPaymentCounterForContinue can read its extras.
     */
    private Intent intent;

    /**
     * Supplies the price, cancel rule and stay dates that gotoPayment reads; it is set only in
     * showOrderInfo, so gotoPayment depends on that branch having run.
     */
    private CreateOrderReq createOrderReq;

    private BookSubmittedParam bookSubmitedParam;

    /**
     * Inflates the layout and routes both buttons to this activity's onClick.
     */
    @Override
    protected void initViews() {
        setContentView(R.layout.act_booking_submited);
        tvGotoPay = (TextView)findViewById(R.id.tv_goto_pay);
        tvReturnHome = (TextView)findViewById(R.id.tv_return_home);

        bindClickListeners();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page view is recorded on every creation, including the continue-pay branch that
        // leaves at once.
        PageTracker.trackPage("youfangSubmitSuccessPage");
        loadIntentData();

    }

    private void bindClickListeners() {
        tvGotoPay.setOnClickListener(this);
        tvReturnHome.setOnClickListener(this);
    }

    private void loadIntentData() {
        intent = getIntent();

        // Continue-pay mode skips the summary and opens the payment counter directly, and its
        // result still comes back through onActivityResult.
        if (intent.getBooleanExtra("isContinuePay", false)) {
            openPaymentCounterForContinue();

        } else {
            showOrderInfo();
        }
    }

    /**
     * Expects the bookSubmitedParams extra to be present, copies its ids, name, request and
     * confirm flag into fields, then fills the end-time and description views.
     */
    private void showOrderInfo() {
        bookSubmitedParam = (BookSubmittedParam)getIntent()
            .getSerializableExtra("bookSubmitedParams");
        if (createOrderReq == null) {
            createOrderReq = new CreateOrderReq();
        }
        groupOrderId = bookSubmitedParam.gorderId;
        orderId = bookSubmitedParam.orderId;
        apartmentName = bookSubmitedParam.apartmentName;
        createOrderReq = bookSubmitedParam.createOrderReq;
        // houseId is converted to a long here so it can later be passed as the ApartmentId extra.
        apartmentId = Long.valueOf(createOrderReq.houseId);
        isConfirm = bookSubmitedParam.isConfirm;
        showPayEndTime();

        findViewById(R.id.tv_order_sweet_prompt).setVisibility(isConfirm ? View.GONE : View.VISIBLE);
        final TextView tv_order_desc = (TextView)findViewById(R.id.tv_order_desc);
        tv_order_desc.getPaint().setFakeBoldText(true);
        tv_order_desc.setText(isConfirm ? R.string.order_submited_desc_is_confirm
            : R.string.order_submited_desc_is_not_confirm);

    }

    private void showPayEndTime() {
        // Nothing is shown when the description is null or empty.
        if (!TextUtils.isEmpty(bookSubmitedParam.payEndTimeDesc)) {
            TextView tv_order_end_time = (TextView)findViewById(R.id.tv_order_end_time);
            // The description must contain a line break, because the text after it is read as the
            // second part and enlarged.
            String[] endTimeStrs = bookSubmitedParam.payEndTimeDesc.split("\n");
            String startStr = endTimeStrs[0];
            // ASCII colons become full-width colons, so the length stays the same.
            String endStr = endTimeStrs[1].replace(":", "：");
            SpannableString spanStr = new SpannableString(startStr + endStr);
            // The span runs from the end of the first part to payEndTimeDesc.length() - 1, which
            // is the joined text's length when there is exactly one line break; for example, a
            // 12-character description split into 6 + 5 characters gives an 11-character string
            // and a span from 6 to 11, sized at 18dp converted to pixels.
            spanStr.setSpan(new AbsoluteSizeSpan(DisplayUtils.dipToPx(this, 18.0F)), startStr
                .length(), bookSubmitedParam.payEndTimeDesc.length() - 1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_order_end_time.setText(spanStr);
        }
    }

    /**
     * Builds the payment intent only from the launching intent's extras, not from a
     * BookSubmittedParam.
     */
    private void openPaymentCounterForContinue() {
        groupOrderId = intent.getStringExtra("gorderId");
        orderId = intent.getStringExtra("orderId");
        apartmentId = intent.getLongExtra("ApartmentId", 0);
        Intent payIntent = new Intent(BookingSubmitedActivity.this, ApartmentPaymentCounterImpl.class);
        payIntent.putExtra("orderId", groupOrderId);
        payIntent.putExtra("gorderId", orderId);
        // A missing totalPrice extra is formatted as 0.
        payIntent.putExtra("totalPrice",
            MoneyUtil.formatPrice(intent.getDoubleExtra("totalPrice", 0)));
        payIntent.putExtra("weiXinProductName", "示例民宿" + "(订单ID: " + groupOrderId + ")");
        payIntent.putExtra("hotelName", intent.getStringExtra("hotelName"));
        payIntent.putExtra("descTitle", intent.getStringExtra("descTitle"));
        payIntent.putExtra("descSubhead", intent.getStringExtra("descSubhead"));
        String cancelRule = intent.getStringExtra("cancelRule");
        if (!TextUtils.isEmpty(cancelRule)) {
            // Doubles each line break so that a single break between two rules becomes a blank
            // line.
            payIntent.putExtra("cancelRule", cancelRule.replace("\n", "\n\n"));
        }
        payIntent.putExtra("isCanback", intent.getBooleanExtra("isCanback", false));
        startActivityForResult(payIntent, 0);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The base class handles the click before the id switch runs.
        super.onClick(v);

        switch (v.getId()) {
            case R.id.tv_goto_pay:
                PageTracker.trackEvent("youfangSubmitSuccessPage", "pay");
                gotoPayment();
                break;

            case R.id.tv_return_home:
                PageTracker.trackEvent("youfangSubmitSuccessPage", "home");
                gotoHome();
                break;

            default:
                break;
        }

    }

    private void gotoPayment() {
        Intent payIntent = new Intent(BookingSubmitedActivity.this, ApartmentPaymentCounterImpl.class);
        payIntent.putExtra("orderId", groupOrderId);
        payIntent.putExtra("gorderId", orderId);
        // The total comes from the submitted request's sumPrice.
        payIntent.putExtra("totalPrice", MoneyUtil.formatPrice(createOrderReq.sumPrice));
        payIntent.putExtra("weiXinProductName", "示例民宿" + "(订单ID: " + groupOrderId + ")");
        payIntent.putExtra("hotelName", apartmentName);
        payIntent.putExtra("descTitle", apartmentName);
        // On this path the counter is always opened with isCanback false.
        payIntent.putExtra("isCanback", false);
        if (!TextUtils.isEmpty(createOrderReq.ruleContent)) {
            payIntent.putExtra("cancelRule", createOrderReq.ruleContent.replace("\n", "\n\n"));
        }
        String checkInDate = createOrderReq.arriveDate;
        String checkOutDate = createOrderReq.leaveDate;

        // The subtitle shows the check-in and check-out dates plus the night count, which
        // DateUtils computes from both dates read with the yyyy-MM-dd pattern.
        payIntent.putExtra(
            "descSubhead",
            checkInDate + "入住" + "  " + checkOutDate + "离店" + "  共"
                + DateUtils.getDaysBetween(checkInDate, checkOutDate, "yyyy-MM-dd") + "晚");
        startActivityForResult(payIntent, 0);
    }

    private void gotoHome() {
        Intent homeIntent = new Intent(BookingSubmitedActivity.this, TabHomeActivity.class);
        // CLEAR_TOP removes activities above an existing home instance, and tabIndex 0 selects the
        // first tab.
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        homeIntent.putExtra("tabIndex", 0);
        startActivity(homeIntent);
        this.finish();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the payment counter are handled, since both payment paths launch it
        // with request code 0.
        if (requestCode != 0) {
            return;
        }
        switch (resultCode) {
            case Activity.RESULT_OK:
                gotoPaySuccess();
                break;
            case Activity.RESULT_CANCELED:
                // A cancelled payment may carry a whereToBack hint that picks the next screen.
                handleBackResult(data);
                break;
            default:
                break;
        }

    }

    private void handleBackResult(Intent data) {
        // With no result data, the user is sent to the order detail screen.
        if (data == null) {
            gotoMyOrderDetail();
            return;
        }
        String whereToBack = data.getStringExtra("whereToBack");
        if ("productDetail".equals(whereToBack)) {
            gotoApartmentDetail();
            return;
        }
        // Any other or missing whereToBack value leaves the user on this screen.
        if ("orderDetail".equals(whereToBack)) {
            gotoMyOrderDetail();
            return;
        }
    }

    /**
     * CLEAR_TOP together with SINGLE_TOP reuses an existing detail screen in the task instead of
     * stacking a new one.
     */
    private void gotoApartmentDetail() {
        Intent detailIntent = new Intent(BookingSubmitedActivity.this, ApartmentDetailsActivity.class);
        detailIntent.putExtra("ApartmentId", apartmentId);
        detailIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        detailIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(detailIntent);
        this.finish();
    }

    private void gotoMyOrderDetail() {
        Intent orderIntent = new Intent(BookingSubmitedActivity.this, MyOrderDetailActivity.class);
        // The order detail is looked up by the group order id, and isFromOrderListPage false marks
        // that it was opened from this flow.
        orderIntent.putExtra("mGorderId", groupOrderId);
        orderIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        orderIntent.putExtra("isFromOrderListPage", false);
        startActivity(orderIntent);
        this.finish();
    }

    private void gotoPaySuccess() {
        Intent successIntent = new Intent(BookingSubmitedActivity.this, PaySuccessActivity.class);
        // Both ids go to the success screen, and this activity then finishes so that Back does not
        // return here.
        successIntent.putExtra("gorderId", groupOrderId);
        successIntent.putExtra("orderId", orderId);
        startActivity(successIntent);
        this.finish();
    }

}
