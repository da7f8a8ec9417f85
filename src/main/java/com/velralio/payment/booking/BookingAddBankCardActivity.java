/*
 * Collects a card number for the bank chosen on the booking counter and checks it with the server
 * before card details are collected. The bank entity, total price and bundle data arrive as intent
 * extras under the keys the counter uses. Pressing next sends a validBookingCardBin request. A
 * successful reply forwards everything to BookingCardCollectActivity and closes this screen; an
 * error reply shows the server's message. A custom number keyboard is attached to the input while
 * the screen is visible.
 */
package com.velralio.payment.booking;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.mantis.common.payment.R;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.payment.PaymentApi;
import com.velralio.payment.base.BaseNetActivity;
import com.velralio.payment.customview.PaymentBankCardClearEditText;
import com.velralio.payment.entity.ValidBookingCardBinResp;
import com.velralio.payment.entity.request.ValidBookingCardBinReq;
import com.velralio.payment.keyboard.numberkeyboard.NumberKeyboardBinder;
import com.velralio.payment.utils.AndroidLWavesTextView;
import com.velralio.payment.utils.PaymentLogWriter;
import com.velralio.payment.utils.PaymentUtil;

public class BookingAddBankCardActivity extends BaseNetActivity<IResponse<?>>{

    private BookingBankEntity bookingBankEntity;

    private TextView bankCardName;
    private PaymentBankCardClearEditText intPutBankNum;

    private AndroidLWavesTextView bookingAddCardNext;
    /**
     * Falls back to 0 when the extra is absent.
     */
    private double totalPrice;
    private BookingBundleData bundleData;

    private String creditCardType;
    private String bankCardNameDesc;

    private TextView headerTitle;
    private ImageView newBookingHeaderBack;
    private NumberKeyboardBinder numberKeyboardBinder;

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

        Intent intent = getIntent();

        // With no intent, or no bank entity, the card type and name stay null, and the validation
        // request is sent with a null type.
        if (intent != null) {

            bookingBankEntity = (BookingBankEntity) intent.getSerializableExtra("bundle_key_4_add_new_bank");
            totalPrice = intent.getDoubleExtra("bundle_key_4_total_price", 0);
            bundleData = (BookingBundleData) intent.getSerializableExtra("bundle_key_4_bundle_data");

            if (bookingBankEntity != null) {
                bankCardNameDesc = bookingBankEntity.bankCardName;
                creditCardType = bookingBankEntity.creditCardType;
            }
        }
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        setContentView(R.layout.activity_payment_new_add_bank);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Registered on every resume and unregistered in onStop, so the binder only serves the
        // input while the screen is visible.
        numberKeyboardBinder.registerEditText(intPutBankNum);
    }

    @Override
    protected void onStop() {
        super.onStop();
        numberKeyboardBinder.unregisterEditText(intPutBankNum);
    }

    // 按键监听
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // When the keyboard binder claims the back key, this returns false without calling
            // super, so the activity does not run its own back handling.
            if (numberKeyboardBinder.intercepteBackKeyDown()) {
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onTaskPost(ElongRequest request, IResponse<?> t) {
        super.onTaskPost(request, t);

        if (t != null){

            // 获取返回的数据
            JSONObject result = null;
            try {
                // Assumes every response handled here is a StringResponse; unparsable JSON is
                // logged and the response is dropped.
                result = (JSONObject) JSONObject.parse(((StringResponse)t).getContent());
            }catch (JSONException ex){
                PaymentLogWriter.logException("BaseActivity", "", ex);
                return;
            }

            // The API value stored on the request's option decides which handler gets the parsed
            // result.
            PaymentApi paymentApi = (PaymentApi) request.getRequestOption().getHusky();

            switch (paymentApi){

                case validBookingCardBin:

                    processValidBookingCardBin(result);

                    break;
            }

        }
    }

    private void getValidBookingCardBinReq(){

        ValidBookingCardBinReq  validBookingCardBinReq = new ValidBookingCardBinReq();
        validBookingCardBinReq.creditCardType = creditCardType;
        // Trims the input and removes every space, e.g. " 6222 0000 1234 " is sent as
        // "622200001234".
        validBookingCardBinReq.creditCardNo = intPutBankNum.getText().toString().trim().replaceAll(" ", "");
        requestHttp(validBookingCardBinReq, PaymentApi.validBookingCardBin, StringResponse.class, false);
    }

    private void processValidBookingCardBin(JSONObject result){

        if (result != null){
            ValidBookingCardBinResp validBookingCardBinResp = JSON.parseObject(result.toString(), ValidBookingCardBinResp.class);
            if (validBookingCardBinResp != null){
                // IsError false counts as success.
                if (!validBookingCardBinResp.IsError) {
                    Intent intent = new Intent(this, BookingCardCollectActivity.class);
                    intent.putExtra("bundle_key_4_total_price", totalPrice);
                    // Forwards the text as shown, spaces included, while the request above sent
                    // the stripped number.
                    intent.putExtra("bundle_key_4_card_num_show", intPutBankNum.getText().toString());
                    intent.putExtra("bundle_key_4_add_new_bank", bookingBankEntity);
                    intent.putExtra("bundle_key_4_bundle_data", bundleData);
                    startActivity(intent);
                    // Closing here means back from the next screen skips this one.
                    finish();
                }else {
                    PaymentUtil.showInfo(this, validBookingCardBinResp.ErrorMessage);
                }
            }
        }

    }

    private void initEvent() {

        // Needs the views that initView looked up, which is why onCreate calls initView first.
        headerTitle.setText(getResources().getString(R.string.payment_add_bank));
        bankCardName.setText(bankCardNameDesc);


        newBookingHeaderBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                back();
            }
        });

        bookingAddCardNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getValidBookingCardBinReq();
            }
        });
    }

    private void initView() {

        headerTitle = (TextView) findViewById(R.id.payment_head_title);
        newBookingHeaderBack = (ImageView) findViewById(R.id.common_head_back);
        bankCardName = (TextView) findViewById(R.id.tv_bank_card_name);
        intPutBankNum = (PaymentBankCardClearEditText) findViewById(R.id.pcet_input_bankcard_num);
        bookingAddCardNext = (AndroidLWavesTextView) findViewById(R.id.awt_booking_add_next);

    }

    private void initData() {

        // Created in onCreate, before onResume first uses it.
        numberKeyboardBinder = new NumberKeyboardBinder(this);
    }

}
