/*
 * Runs the booking payment counter screen, which subclasses complete by supplying the business
 * type and the hooks for fetching a trade token and handling the hotel-detail action. Intent
 * extras are read into a BookingBundleData, which BookingBindData then renders through a
 * BookingViewManager. The trade-token response fills in the notify URL, the trade number and the
 * list of supported cards. Tapping a card opens BookingAddBankCardActivity with request code 99,
 * and a RESULT_OK reply closes this screen too.
 */
package com.velralio.payment.booking;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.mantis.common.payment.R;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.payment.base.BaseNetActivity;
import com.velralio.payment.collectinfo.citool.CollectInfoUtil;
import com.velralio.payment.dialogutil.IHttpErrorConfirmListener;
import com.velralio.payment.utils.PaymentCountlyUtils;
import com.velralio.payment.utils.PaymentUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsBookingPaymentCounterActivity extends BaseNetActivity<IResponse<?>> implements BookingCounterPresenter{

    private BookingViewManager bookingViewManager;
    private BookingBundleData bookingBundleData;
    private BookingBindData bookingBindData;
    protected String notifyUrl;
    protected String tradeToken;
    /**
     * Stays -1 until the subclass's setBizType assigns it; initLocalData then copies it into the
     * bundle data.
     */
    protected int bizType = -1;
    protected String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initView();
        initEvent();
    }

    @Override
    protected void initLocalData(Bundle savedInstanceState) {
        super.initLocalData(savedInstanceState);

        // Must run before setBizType(bizType) below, or the bundle data receives the -1 default.
        setBizType();
        bookingBundleData.setBizType(bizType);
        bookingBundleData.getBookingBundleData();
        orderId = bookingBundleData.getOrderId();

    }

    @Override
    protected void initContentView() {
        super.initContentView();
        setContentView(R.layout.activity_payment_new_booking);
    }

    private void initData(){
        bookingViewManager = new BookingViewManager(this);
        bookingBundleData = new BookingBundleData(getIntent());
        bookingBindData = new BookingBindData(bookingBundleData, bookingViewManager);
    }

    private void initEvent(){
        // The bindings assume initView has already set up the manager's views, so onCreate calls
        // initView before initEvent.
        bookingBindData.bindHeaderTitle();
        bookingBindData.bindHeaderEvent(this);
        bookingBindData.bindBookingCounter();
        bookingBindData.bindBookTotalPrice();
        bookingBindData.bindBookingFooter();
        bookingBindData.bindBookingHotelDetailsAction(this);
    }

    private void initView(){
        bookingViewManager.initNewBookingViews();
    }

    /**
     * An empty token object goes straight to the retry dialog; otherwise only the keys that are
     * present overwrite the fields, so an absent key keeps any value from an earlier call.
     */
    protected void resolveGetTokenData(JSONObject jsonTradeToken){
        if (PaymentUtil.isEmptyString(jsonTradeToken)){
            tryRequestBefundTokenPopDialog();
        }else {
            if (jsonTradeToken.containsKey("notifyUrl")){
                notifyUrl = jsonTradeToken.getString("notifyUrl");
            }
            if (jsonTradeToken.containsKey("tradeNo")){
                tradeToken = jsonTradeToken.getString("tradeNo");
            }

            if (jsonTradeToken.containsKey("bookingCreditCardInfo")){
                JSONArray jsonArray = jsonTradeToken.getJSONArray("bookingCreditCardInfo");

                if (jsonArray != null && jsonArray.size() > 0){
                    List<BookingBankEntity> bookingBankEntities = new ArrayList<BookingBankEntity>();
                    for (int i = 0; i < jsonArray.size(); i ++){
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        if (jsonObject != null){

                            String creditCardCode = jsonObject.getString("creditCardCode");
                            String creditCardDesc = jsonObject.getString("creditCardDesc");
                            // set data
                            BookingBankEntity bookingBankEntity = new BookingBankEntity();
                            bookingBankEntity.bankCardName = creditCardDesc;
                            bookingBankEntity.creditCardType = creditCardCode;
                            // Integer.parseInt throws NumberFormatException when creditCardCode is
                            // missing or not numeric, which aborts the rest of this method.
                            bookingBankEntity.bankIconDrawableRes = BookingIconUtil.getBookingBankIcon(Integer.parseInt(creditCardCode));
                            bookingBankEntities.add(bookingBankEntity);

                            // Runs once per card, each time with the list built so far, so after
                            // the last card the full list is bound.
                            bookingBindData.bindBookingSupportBank(bookingBankEntities, this);

                        }
                    }
                }
            }

            // Both values are required; the trade number is passed to the bundle data only when
            // neither is empty, and otherwise the user is offered a retry.
            if (PaymentUtil.isEmptyString(notifyUrl) || PaymentUtil.isEmptyString(tradeToken)){
                tryRequestBefundTokenPopDialog();
            }else {
                bookingBundleData.setTradeNo(tradeToken);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onTaskPost(ElongRequest request, IResponse<?> t) {
        super.onTaskPost(request, t);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode){
            // Matches the request code used in bookBankClickAction.
            case 99:

                if (resultCode == RESULT_OK){
                    finish();
                }

                break;
        }
    }

    @Override
    public void bookingBackAction() {

        // When going back is not allowed, a dialog asks the user to confirm. Confirming records
        // the click, returns RESULT_CANCELED and closes the screen. Choosing to continue does
        // nothing, so the user stays on this page.
        if (bookingBundleData.isCanback()){
            back();
        }else {
            PaymentUtil.showInfo(this, getString(R.string.payment_pay_fillin_order_back), getString(R.string.payment_view_order), getString(R.string.payment_goon_pay),
                    new IHttpErrorConfirmListener() {
                        @Override
                        public void onHttpErrorConfirm(ElongRequest request) {

                            PaymentCountlyUtils.sendClickSpot("BookingPaymenPage", "back_checkorder");
                            setResult(RESULT_CANCELED, null);
                            finish();

                        }

                        @Override
                        public void onHttpContinue(ElongRequest request) {

                        }
                    });
        }
    }

    @Override
    public void bookingHotelDetailAction() {

        setPaymentCallback();
    }

    @Override
    public void bookBankClickAction(BookingBankEntity bookingBankEntity) {

        if (bookingBankEntity != null){
            Intent intent = new Intent(this, BookingAddBankCardActivity.class);
            intent.putExtra("bundle_key_4_add_new_bank", bookingBankEntity);
            intent.putExtra("bundle_key_4_total_price", bookingBundleData.getTotalPrice());
            // The keys here must match the ones BookingAddBankCardActivity reads in initLocalData.
            intent.putExtra("bundle_key_4_bundle_data", bookingBundleData);

            startActivityForResult(intent, 99);

        }
    }

    @Override
    protected void requestServerData() {
        super.requestServerData();

        // 金额
        if (0 == bookingBundleData.getTotalPrice()) {
            CollectInfoUtil.checkOrderInfoResult(this, getString(R.string.payment_booking_payamount_empty));
            return;
        }
        // 回调url
        else if (PaymentUtil.isEmptyString(bookingBundleData.getNotifyUrl())) {
            CollectInfoUtil.checkOrderInfoResult(this, getString(R.string.payment_booking_callbackurl_empty));
            return;
        }
    }

    protected void tryRequestBefundTokenPopDialog(){
        // 交易号为空
        PaymentUtil.showInfo(this, getString(R.string.payment_try_get_trade_token), new IHttpErrorConfirmListener() {
            @Override
            public void onHttpErrorConfirm(ElongRequest request) {

                // Retries by calling a hook that does nothing here; subclasses override
                // tryRequestBefundToken to fetch the token again.
                tryRequestBefundToken();
            }

            @Override
            public void onHttpContinue(ElongRequest request) {

            }
        }, true);
    }

    protected void tryRequestBefundToken(){
        // try get trade no
    }

    protected void setPaymentCallback(){
        // set call back
    }

    /**
     * Implementations must assign bizType.
     */
    protected abstract void setBizType();


}
