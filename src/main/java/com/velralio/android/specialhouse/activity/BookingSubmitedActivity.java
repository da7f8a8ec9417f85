/*
 * Hands a submitted or unpaid booking to the payment counter and routes the user afterwards.
 * Start-up first resets the tracking ids. In plugin mode it signs in to the house service and
 * processes the intent only once the login listener reports success, finishing on failure; outside
 * plugin mode it processes the intent at once. Processing either rebuilds the payment data from
 * single extras for a continued payment or reads a BookSubmittedParam for a new booking, then
 * opens ApartmentPaymentCounterImpl for a result. The result code then picks the pay-success page,
 * the product page, the order detail page or a plain finish.
 */
package com.velralio.android.specialhouse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.velralio.android.specialhouse.YouFangLoginManager;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.specialhouse.entity.BookSubmittedParam;
import com.velralio.android.specialhouse.payment.ApartmentPaymentCounterImpl;
import com.velralio.android.specialhouse.utils.DateTimeUtils;
import com.velralio.android.specialhouse.utils.EventReportTools;
import com.velralio.android.specialhouse.utils.MathUtils;
import com.velralio.android.specialhouse.utils.PrefUtils;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;
import com.velralio.android.youfang.mvp.presentation.order.entity.CreateOrderReq;
import com.velralio.android.youfang.mvp.presentation.orderdetails.customer.CustomerOrderDetailsActivity;
import com.velralio.android.youfang.mvp.presentation.payment.PaySuccessActivity;
import com.velralio.android.youfang.mvp.presentation.product.details.ProductDetailActivity;
import com.velralio.myelong.usermanager.User;

/**
 * 预定提交界面
 */
public class BookingSubmitedActivity extends BaseMvpActivity {

    /**
     * Request code for the payment counter; onActivityResult branches only on the result code and
     * does not check it.
     */
    private static final int REQUEST_ACTIVITY_PAYMENT = 0;
    /**
     * Launching intent, cached by initData and read again by dealData and onContinuePay, which may
     * run later from the login callback.
     */
    private Intent mIntent;

    /**
     * 页面参数名：商品id
     */
    private String mGorderId;
    /**
     * 页面参数名：订单号
     */
    private String mOrderId;

    private BookSubmittedParam mBookSubmitedParam;


    /**
     * 页面参数名：提交预定的请求参数
     */
    private CreateOrderReq mCreateOrderReqParam;
    /**
     * 商品名称
     */
    private String mApartmentName;
    /**
     * 是否确认订单
     */
    private boolean isConfirm;
    /**
     * 友房登录管理
     */
    private YouFangLoginManager youFangLoginManager;
    /**
     * 是否从订单详情过来的
     */
    private boolean isFromOrderDetail;
    /**
     * 房源id
     */
    private long mApartmentId;

    /**********************
     * 统计相关
     **********************/
    /**
     * 追踪该page的Name
     */
    private static final String PAGE_NAME = "youfangBookSuccessPage";

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //重置一下埋点的PageId
        EventReportTools.resetOFId();
        EventReportTools.resetActivityId();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 获取参数
     */
    private void initData() {
        mIntent = this.getIntent();
        isFromOrderDetail = mIntent.getBooleanExtra("isFromOrderDetail", false);
        if (YouFangUtils.isPlugin()) {
            Account.init(this);
            //友房登录
            youFangLoginManager = YouFangLoginManager.getInstance(this);
            // The listener is set before login2YouFang so that the result of the login started
            // just below reaches it; dealData runs only on success.
            youFangLoginManager.setListener(new YouFangLoginManager.YouFangLoginListener() {
                @Override
                public void onLoginSuccess() {
                    dealData();
                }

                @Override
                public void onLoginFailed() {
                    finish();
                }
            });
            login2YouFang();
            bindingPushService();
        } else {
            dealData();
        }
    }

    private void dealData() {
        // isContinuePay selects the path. True reuses an existing order from loose extras; false,
        // which is also the value when the extra is absent, treats the intent as a new booking and
        // logs the page-open event.
        if (mIntent.getBooleanExtra("isContinuePay", false)) {
            // 继续支付
            onContinuePay();
        } else {
            //页面统计
            EventReportTools.sendPageOpenEvent(PAGE_NAME);
            // 正常支付
            onNormalPay();
            goToPay();
        }
    }

    /**
     * 登录友房
     */
    protected void login2YouFang() {
        if (User.getInstance().isLogin()) {
            // Logs in with the card number of the logged-in user. If there is none, the house
            // account is logged out and its stored preferences are cleared instead.
            youFangLoginManager.YouFangLogin(User.getInstance().getCardNo());
        } else {
            Account.getInstance().logout();
            PrefUtils.clear(this);
        }
    }

    /**
     * 绑定推送服务
     */
    protected void bindingPushService() {
        if (Account.getInstance().isLogin()) {
            // Binds push only for a logged-in account that is not yet marked as bound in
            // preferences.
            if (!PrefUtils.getIsBindingPushService(this)) {
                youFangLoginManager.youfangBindUidCid();
            }
        }
    }

    /**
     * 获取数据 --
     */
    private void onNormalPay() {
        // Requires a bookSubmitedParams extra that carries createOrderReq. Every field below is
        // read straight from it, and goToPay depends on the values set here.
        mBookSubmitedParam = (BookSubmittedParam) this.getIntent().getSerializableExtra("bookSubmitedParams");

        if (mCreateOrderReqParam == null) {
            mCreateOrderReqParam = new CreateOrderReq();
        }
        mGorderId = mBookSubmitedParam.gorderId;
        mOrderId = mBookSubmitedParam.orderId;
        mApartmentName = mBookSubmitedParam.apartmentName;
        mCreateOrderReqParam = mBookSubmitedParam.createOrderReq;
        mApartmentId = Long.valueOf(mCreateOrderReqParam.houseId);
        isConfirm = mBookSubmitedParam.isConfirm;
    }

    // 继续支付
    private void onContinuePay() {

        // Missing extras leave the ids null, ApartmentId at 0 and totalPrice at 0.0.
        mGorderId = mIntent.getStringExtra("gorderId");
        mOrderId = mIntent.getStringExtra("orderId");
        mApartmentId = mIntent.getLongExtra("ApartmentId", 0L);
        Intent intent = new Intent(this, ApartmentPaymentCounterImpl.class);
        intent.putExtra("orderId", mGorderId);
        intent.putExtra("gorderId", mOrderId);
        intent.putExtra("totalPrice",
                MathUtils.doubleFormatReturnDouble(mIntent.getDoubleExtra("totalPrice", 0.0)));
        intent.putExtra("weiXinProductName", getString(R.string.pay_product_name, mOrderId));
        intent.putExtra("hotelName", mIntent.getStringExtra("hotelName"));
        intent.putExtra("descTitle", mIntent.getStringExtra("descTitle"));
        intent.putExtra("descSubhead", mIntent.getStringExtra("descSubhead"));
        String cancelRule = mIntent.getStringExtra("cancelRule");
        // For example, a rule "A\nB" is passed on as "A\n\nB". An empty or absent rule adds no
        // cancelRule extra.
        if (!TextUtils.isEmpty(cancelRule)) {
            // 客户端换行标志\n前端给换成了定制的<r>，再到客户端换成\n<r>需要换成两个换行两个<r>需要换成四
            intent.putExtra("cancelRule", cancelRule.replace("\n", "\n\n"));
        }
        boolean iscanback = mIntent.getBooleanExtra("isCanback", false);
        intent.putExtra("isCanback", iscanback);
        startActivityForResult(intent, REQUEST_ACTIVITY_PAYMENT);
    }

    /**
     * Builds the payment request for a new booking from the fields set in onNormalPay, so it must
     * run after it, as dealData does.
     */
    private void goToPay() {
        Intent intent = new Intent(this, ApartmentPaymentCounterImpl.class);
        intent.putExtra("orderId", mGorderId);
        intent.putExtra("gorderId", mOrderId);
        intent.putExtra("totalPrice",
                MathUtils.doubleFormatReturnDouble(mCreateOrderReqParam.sumPrice));
        intent.putExtra("weiXinProductName", getString(R.string.pay_product_name, mOrderId));
        intent.putExtra("hotelName", mApartmentName);
        intent.putExtra("descTitle", mApartmentName);
        intent.putExtra("isCanback", false);
        if (!TextUtils.isEmpty(mCreateOrderReqParam.ruleContent)) {
            // 客户端换行标志\n前端给换成了定制的<r>，再到客户端换成\n<r>需要换成两个换行两个<r>需要换成四
            intent.putExtra("cancelRule",
                    mCreateOrderReqParam.ruleContent.replace("\n", "\n\n"));
        }
        String checkinDate = mCreateOrderReqParam.arriveDate;
        String checkoutDate = mCreateOrderReqParam.leaveDate;
        // Dates are expected as yyyy-MM-dd. The subtitle shows the check-in date, the check-out
        // date and this night count.
        int totalDays = DateTimeUtils.getIntervalDays(checkinDate, checkoutDate,
                "yyyy-MM-dd");
        intent.putExtra(
                "descSubhead",
                checkinDate + "入住  " + checkoutDate + "离店  "
                        + "共" + totalDays + "晚");
        startActivityForResult(intent, REQUEST_ACTIVITY_PAYMENT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("minsu", "onactivityresult");
        // Branches on resultCode alone. OK means paid. CANCELED passes the returned data on, so
        // its whereToBack can pick the target. Any other code is handled as a cancel without data,
        // which leads to the order detail page unless the booking came from order detail.
        switch (resultCode) {
            case RESULT_OK:
                // 支付成功
                gotoPaySuccessPage();
                break;
            case RESULT_CANCELED:
                // 支付取消
                onPayCancel(data);
                break;
            default:
                // 其他状态
                onPayCancel(null);
                break;
        }
    }

    /**
     * 支付取消
     */
    private void onPayCancel(Intent data) {
        // When the booking came from order detail, the activity releases the login manager and
        // finishes, returning to the page beneath it.
        if (isFromOrderDetail) {
            YouFangLoginManager.getInstance(this).onDestroy();
            this.finish();
            return;
        }

        if (data == null) {
            goToOrderDetailPage();
            return;
        }

        // Only "productDetail" goes to the product page; "orderDetail", any other value and a
        // missing extra all go to order detail.
        String whereToBack = data.getStringExtra("whereToBack");
        if ("productDetail".equals(whereToBack)) {
            gotoProductDetailPage();
        } else if ("orderDetail".equals(whereToBack)) {
            goToOrderDetailPage();
        } else {
            goToOrderDetailPage();
        }
    }

    /**
     * 跳转到房源详情页
     */
    private void gotoProductDetailPage() {
        Intent productIntent = new Intent(this,
                ProductDetailActivity.class);
        // mApartmentId is set by onNormalPay from createOrderReq.houseId or by onContinuePay from
        // the ApartmentId extra.
        productIntent.putExtra("HouseId", mApartmentId);
        startActivity(productIntent);
        YouFangLoginManager.getInstance(this).onDestroy();
        this.finish();
    }

    /**
     * 跳转到订单详情页
     */
    private void goToOrderDetailPage() {
        Log.e("minsu", "goToOrderDetailPage");
        Intent orderDetailIntent = new Intent(this,
                CustomerOrderDetailsActivity.class);
        // Opens order detail with mGorderId and with isFromOrderListPage set to false.
        orderDetailIntent.putExtra("mGorderId", mGorderId);
        orderDetailIntent.putExtra("isFromOrderListPage", false);
        startActivity(orderDetailIntent);
        this.finish();
    }

    /**
     * 跳转到支付成功页
     */
    private void gotoPaySuccessPage() {
        Intent successIntent = new Intent(this,
                PaySuccessActivity.class);
        // Passes both ids to the success page, then releases the login manager and closes this
        // screen so that Back does not return to it.
        successIntent.putExtra("gorderId", mGorderId);
        successIntent.putExtra("orderId", mOrderId);
        startActivity(successIntent);
        YouFangLoginManager.getInstance(this).onDestroy();
        this.finish();
    }

}
