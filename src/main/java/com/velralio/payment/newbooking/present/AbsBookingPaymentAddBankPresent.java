/*
 * Presents the add-card screen for a booking guarantee, where the user types a new card's details.
 * init reads the card-type list, the selected index and the booking from the launching intent.
 * Pressing pay takes two requests: first a BIN check, then, in onTaskPost once that check passes,
 * the pay-save built from the form fields read at that moment. A saved save ends the screen
 * through setResultOkActivity. Picking a card that already has a number from the change popup
 * hands it back to AbsBookingPaymentPresent with RESULT_CODE and finishes. Picking a numberless
 * type refills this form instead.
 */
package com.velralio.payment.newbooking.present;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.velralio.android.payment.R;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.payment.PaymentApi;
import com.velralio.payment.PaymentConfig;
import com.velralio.payment.adapter.BookingPaymentRecyclerAdapter;
import com.velralio.payment.dialogutil.BookingPaymentDetailDialog;
import com.velralio.payment.entity.BookingCardInfo;
import com.velralio.payment.entity.BookingEntity;
import com.velralio.payment.entity.BookingPaymentData;
import com.velralio.payment.extraction.state.PayMethodUtil;
import com.velralio.payment.newbooking.BookingPaymentAddBankActivity;
import com.velralio.payment.newbooking.binderview.BookingPaymentAddBankBinderView;
import com.velralio.payment.newbooking.model.BookingPaymentModel;
import com.velralio.payment.utils.PaymentCountlyUtils;
import com.velralio.payment.utils.PaymentLogWriter;
import com.velralio.payment.utils.PaymentUtil;

import java.util.List;

public class AbsBookingPaymentAddBankPresent implements BookingPaymentRecyclerAdapter.OnItemOnclick, BookingPaymentRecyclerAdapter.OnMorePayClick {
    private static String TAG = AbsBookingPaymentAddBankPresent.class.getSimpleName();
    private BookingPaymentAddBankActivity absBookingPaymentActivity;
    private BookingPaymentAddBankBinderView bookingPaymentAddBankBinderView;

    private List<BookingCardInfo> bookingCardInfoList;
    private BookingPaymentRecyclerAdapter bookingPaymentRecyclerAdapter;
    private PopupWindow popupWindow;
    /**
     * Save-card choice, which starts checked and is flipped by its checkbox. It is read as
     * cardhistorySaveStatus when the pay-save is built after the BIN check.
     */
    private boolean checkChangeSave = true;
    /**
     * Quit-pay checkbox state, which starts checked. The binder view receives every change and
     * uses it when refreshing the pay button.
     */
    private boolean checkQuitPay = true;
    /**
     * Card type the form is filled for. It is replaced when a numberless entry is picked from the
     * popup, and its id is sent with both the BIN check and the save.
     */
    private BookingCardInfo bookingCardInfo;

    private BookingEntity bookingEntity;

    // Refreshes the pay button state after any input change
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            bookingPaymentAddBankBinderView.setBtnbg();
        }
    };

    public AbsBookingPaymentAddBankPresent(BookingPaymentAddBankActivity absBookingPaymentActivity) {
        this.absBookingPaymentActivity = absBookingPaymentActivity;
        init();
    }

    /**
     * The "entity" extra must be present and its index within the list, or the constructor throws.
     * The card at that index is the one shown first. The booking stored from "bookingEntity" is
     * only used later, when the save request is built.
     */
    private void init() {
        BookingPaymentData bookingPaymentData = (BookingPaymentData) absBookingPaymentActivity.getIntent().getSerializableExtra("entity");
        bookingPaymentAddBankBinderView = absBookingPaymentActivity.getBookingPaymentAddBankBinderView();
        bookingCardInfoList = bookingPaymentData.getBookingCardInfoList();
        bookingCardInfo = bookingCardInfoList.get(bookingPaymentData.getIndex());

        bookingCardInfo = bookingCardInfoList.get(bookingPaymentData.getIndex());

        bookingPaymentAddBankBinderView.setPayDetailText(bookingCardInfo);
        bookingEntity = absBookingPaymentActivity.getIntent().getParcelableExtra("bookingEntity");
    }

    /**
     * Dispatches taps by view id. The pay button triggers only the first of the two requests.
     */
    public void onActivityClick(View v) {
        int i = v.getId();
        if (i == R.id.card_no_time_over_img) {
            createDialog(0);

        } else if (i == R.id.code_sms_img) {
            createDialog(1);

        } else if (i == R.id.have_card_people_name_img1) {
            createDialog(2);

        } else if (i == R.id.have_card_people_name_img2) {
            createDialog(3);

        } else if (i == R.id.common_head_back) {
            absBookingPaymentActivity.back();

        } else if (i == R.id.change_type_tv) {
            // Builds a fresh adapter over the same list on every open and keeps it in the field,
            // so onMorePay refreshes the list the popup is showing.
            bookingPaymentRecyclerAdapter = new BookingPaymentRecyclerAdapter(bookingCardInfoList, AbsBookingPaymentAddBankPresent.this, AbsBookingPaymentAddBankPresent.this, false, 2);
            popupWindow = PayMethodUtil.popupBookingPayMethodExchangeWindow(absBookingPaymentActivity, "请选择以下银行卡进行担保", bookingPaymentRecyclerAdapter);

            PaymentCountlyUtils.sendClickSpot("bkpaymentPage", "changepay");

        } else if (i == R.id.pm_quick_pay_protocol_tv) {
            Intent intentEmergency = new Intent(absBookingPaymentActivity, PaymentConfig.getWebViewActivity());
            intentEmergency.putExtra("url", "http://d.example/FastPay");
            intentEmergency.putExtra("title", "快捷支付协议");
            absBookingPaymentActivity.startActivity(intentEmergency);

        } else if (i == R.id.pm_booking_pay_quit_pay_cl_img || i == R.id.pm_booking_pay_quit_pay_cl_tv) {
            // The icon is set to the state after the flip below, so a true value shows the
            // unchecked drawable.
            if (checkQuitPay) {
                bookingPaymentAddBankBinderView.getPmBookingPayQuitPayClImg().setImageResource(R.drawable.pm_booking_payment_change_false);
            } else {
                bookingPaymentAddBankBinderView.getPmBookingPayQuitPayClImg().setImageResource(R.drawable.pm_booking_payment_change_true);
            }

            checkQuitPay = !checkQuitPay;
            // The new value reaches the binder view before setBtnbg runs, so the button background
            // reflects it.
            bookingPaymentAddBankBinderView.setCheckQuitPay(checkQuitPay);
            bookingPaymentAddBankBinderView.setBtnbg();


        } else if (i == R.id.pm_change_save_card_img || i == R.id.pm_change_save_card_tv) {
            if (checkChangeSave) {
                bookingPaymentAddBankBinderView.getPmChangeSaveCardImg().setImageResource(R.drawable.pm_booking_payment_change_false);
            } else {
                bookingPaymentAddBankBinderView.getPmChangeSaveCardImg().setImageResource(R.drawable.pm_booking_payment_change_true);
            }

            // Only the flag and its icon change here. Nothing else reads the value until
            // onTaskPost builds the save.
            checkChangeSave = !checkChangeSave;

        } else if (i == R.id.pm_booking_payment_btn) {
            // Sends only the BIN check, with spaces stripped from the number: "6222 0000" becomes
            // "62220000". The save follows from onTaskPost once this check passes.
            if (bookingPaymentAddBankBinderView.isCardDetailHttp()) {
                BookingPaymentModel.getValidBookingCardBinReq(absBookingPaymentActivity, bookingCardInfo.getId(), bookingPaymentAddBankBinderView.getBankCardNoEdt().getText().toString().replace(" ", ""));
                PaymentCountlyUtils.sendClickSpot("bkpaymentPage", "pay");
            }
        }
    }

    /**
     * Routes replies by the PaymentApi constant stored on the request and ignores other request
     * types. Any exception is logged rather than thrown.
     */
    public void onTaskPost(ElongRequest mRequestFamily, IResponse<?> mResponseFamily) {
        try {
            if (mRequestFamily == null || mResponseFamily == null) {
                return;
            }
            if (mRequestFamily.getRequestOption().getHusky().getClass().equals(PaymentApi.class)) {
                JSON.parseObject(mResponseFamily.toString());
                if (mRequestFamily.getRequestOption().getHusky() == PaymentApi.bookingPaySave) {
                    // Ends the screen through setResultOkActivity unless the activity judges the
                    // reply an error.
                    if (!absBookingPaymentActivity.checkResponseIsError(mResponseFamily.toString())) {
                        absBookingPaymentActivity.setResultOkActivity();
                    }
                } else if (mRequestFamily.getRequestOption().getHusky() == PaymentApi.validBookingCardBin) {
                    if (!absBookingPaymentActivity.checkResponseIsError(mResponseFamily.toString())) {
                        // The form is read again at reply time, so edits made while the check was
                        // in flight are the ones sent. The number is stripped of spaces and
                        // encrypted. The holder is the first and second name fields joined by one
                        // space, so "FIRST" and "LAST" give "FIRST LAST". Expiry and code are sent
                        // as typed, and the expiry must have the "MM YY" shape the model splits.
                        BookingPaymentModel.bookingPaySave(absBookingPaymentActivity, bookingEntity, bookingCardInfo, checkChangeSave, PaymentUtil.encryptAndEncoding(bookingPaymentAddBankBinderView.getBankCardNoEdt().getText().toString().replace(" ", "")),
                                bookingPaymentAddBankBinderView.getBankCardPeopleNameEdt1().getText().toString() + " " + bookingPaymentAddBankBinderView.getBankCardPeopleNameEdt2().getText().toString(),
                                bookingPaymentAddBankBinderView.getBankCardNoTimeEdt().getText().toString(),
                                bookingPaymentAddBankBinderView.getBankCardCodeSmsEdt().getText().toString());
                    } else {
                        // A failed BIN check only records a page event, and the user stays on the
                        // form.
                        PaymentCountlyUtils.sendPageInfo("bkpaymentPage", "");
                    }
                }
            }
        } catch (Exception e) {
            PaymentLogWriter.logException(TAG, "", e);
        }
    }

    /**
     * The index tells the dialog which icon opened it: 0 for expiry, 1 for code, and 2 and 3 for
     * the two holder-name fields.
     */
    private void createDialog(int i) {
        BookingPaymentDetailDialog bookingPaymentDetailDialog = new BookingPaymentDetailDialog(absBookingPaymentActivity, i);
        bookingPaymentDetailDialog.show();
    }

    @Override
    public void onClickPayType(BookingCardInfo bookingCardInfo, int position) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        if (PaymentUtil.isEmptyString(bookingCardInfo.getCreditCardNo())) {
            this.bookingCardInfo = bookingCardInfo;
            bookingPaymentAddBankBinderView.setPayDetailText(bookingCardInfo);

        } else {
            Intent in = new Intent();
            in.putExtra(AbsBookingPaymentPresent.INFO, bookingCardInfo);
            absBookingPaymentActivity.setResult(AbsBookingPaymentPresent.RESULT_CODE, in);
            absBookingPaymentActivity.finish();
        }


    }

    @Override
    public void onMorePay() {
        bookingPaymentRecyclerAdapter.notifyDataSetChanged();
    }
}
