/*
 * Presents the main booking guarantee payment screen. The constructor fills the booking text. When
 * the getBookingInitInfo reply arrives, it either preselects the first saved card that has a
 * number or lists the card types inline. Choosing a numberless type opens
 * BookingPaymentAddBankActivity for a result, passing it the list and the position. Choosing a
 * saved card fills the form here. onActivityResult either takes a saved card handed back by that
 * screen or forwards its RESULT_OK. Paying with a saved card sends the pay-save directly, without
 * the BIN check the add-card screen runs.
 */
package com.velralio.payment.newbooking.present;

import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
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
import com.velralio.payment.entity.BookingPaymentReponse;
import com.velralio.payment.extraction.state.PayMethodUtil;
import com.velralio.payment.newbooking.AbsBookingPaymentActivity;
import com.velralio.payment.newbooking.BookingPaymentAddBankActivity;
import com.velralio.payment.newbooking.binderview.BookingPaymentBinderView;
import com.velralio.payment.newbooking.model.BookingPaymentModel;
import com.velralio.payment.utils.PaymentCountlyUtils;
import com.velralio.payment.utils.PaymentLogWriter;
import com.velralio.payment.utils.PaymentUtil;

import java.util.ArrayList;
import java.util.List;

public class AbsBookingPaymentPresent implements BookingPaymentRecyclerAdapter.OnItemOnclick, BookingPaymentRecyclerAdapter.OnMorePayClick {
    /**
     * REQUEST_CODE tags the add-card launch. RESULT_CODE and INFO are what the add-card presenter
     * sets when it hands back a saved card, and ENTITY is the extra key its init reads.
     */
    public static final int REQUEST_CODE = 100;
    public static final int RESULT_CODE = 101;
    public static final String INFO = "info";
    public static final String ENTITY = "entity";
    private static String TAG = AbsBookingPaymentPresent.class.getSimpleName();
    private AbsBookingPaymentActivity absBookingPaymentActivity;
    private BookingPaymentBinderView bookingPaymentBinderView;
    /**
     * Starts empty and is replaced by the history list from the init reply. The popup and the
     * add-card screen both receive this list.
     */
    private List<BookingCardInfo> bookingCardInfoList = new ArrayList<>();
    /**
     * Currently selected card; inputPayDetail compares its number to decide whether to reset the
     * view.
     */
    private BookingCardInfo bookingCardInfo;
    /**
     * Assigned only when the init reply has no card history. onMorePay refreshes this inline list.
     */
    private BookingPaymentRecyclerAdapter bookingPaymentRecyclerAdapter;
    private PopupWindow popupWindow;
    private BookingEntity bookingEntity;


    public AbsBookingPaymentPresent(AbsBookingPaymentActivity absBookingPaymentActivity, BookingEntity bookingEntity, BookingPaymentBinderView bookingPaymentBinderView) {
        this.absBookingPaymentActivity = absBookingPaymentActivity;
        this.bookingEntity = bookingEntity;
        this.bookingPaymentBinderView = bookingPaymentBinderView;

        init();
    }

    private void init() {
        bookingPaymentBinderView.setTextView(bookingEntity);

    }

    public void onTaskPost(ElongRequest mRequestFamily, IResponse<?> mResponseFamily) {
        try {
            if (mRequestFamily == null || mResponseFamily == null) {
                return;
            }
            if (mRequestFamily.getRequestOption().getHusky().getClass().equals(PaymentApi.class)) {
                JSON.parseObject(mResponseFamily.toString());
                if (mRequestFamily.getRequestOption().getHusky() == PaymentApi.getBookingInitInfo) {
                    // On an error reply, returns before any list is assigned, so the screen keeps
                    // its initial state.
                    if (absBookingPaymentActivity.checkResponseIsError(mResponseFamily.toString())) {
                        return;
                    }
                    BookingPaymentReponse bookingPaymentReponse = JSON.parseObject(mResponseFamily.toString(), BookingPaymentReponse.class);
                    bookingCardInfoList = bookingPaymentReponse.getCardHistoryList();
                    // With history, the first entry that carries a card number is selected. For a
                    // list of [type without number, saved card], the second entry is chosen. If no
                    // entry has a number, nothing is selected and the form is not filled.
                    if (bookingPaymentReponse.getBankCardHistoryCount() >= 1) {
                        for (int i = 0; i < bookingPaymentReponse.getCardHistoryList().size(); i++) {
                            if (!PaymentUtil.isEmptyString(bookingPaymentReponse.getCardHistoryList().get(i).getCreditCardNo())) {
                                // Assigned before inputPayDetail, so that call finds equal
                                // numbers, skips initView and only sets the detail text.
                                bookingCardInfo = bookingPaymentReponse.getCardHistoryList().get(i);
                                inputPayDetail(bookingPaymentReponse.getCardHistoryList().get(i));
                                break;
                            }

                        }

                    } else {

                        // With no history count, card types are shown inline in the screen's
                        // RecyclerView instead of one being preselected.
                        if (!PaymentUtil.isListEmpty(bookingPaymentReponse.getCardHistoryList())) {
                            bookingPaymentBinderView.getRecyclerView().setLayoutManager(new LinearLayoutManager(absBookingPaymentActivity));
                            bookingPaymentBinderView.getRecyclerView().setHasFixedSize(true);
                            bookingPaymentRecyclerAdapter = new BookingPaymentRecyclerAdapter(bookingCardInfoList, AbsBookingPaymentPresent.this, AbsBookingPaymentPresent.this, true, 1);
                            bookingPaymentBinderView.getRecyclerView().setAdapter(bookingPaymentRecyclerAdapter);
                        }
                    }

                }
                // The pay-save reply uses the same success path as in the add-card presenter.
                if (mRequestFamily.getRequestOption().getHusky() == PaymentApi.bookingPaySave) {
                    if (!absBookingPaymentActivity.checkResponseIsError(mResponseFamily.toString())) {
                        absBookingPaymentActivity.setResultOkActivity();
                    }
                }
            }
        } catch (Exception e) {
            PaymentLogWriter.logException(TAG, "", e);
        }
    }

    public void onActivityClick(View v) {
        int i = v.getId();

        if (i == R.id.check_detail_tv) {
            bookingPaymentBinderView.showDetail(bookingEntity);

            PaymentCountlyUtils.sendClickSpot("bkpaymentPage", "moreinfo");

        } else if (i == R.id.card_no_time_over_img) {
            createDialog(0);

        } else if (i == R.id.code_sms_img) {
            createDialog(1);

        } else if (i == R.id.have_card_people_name_img1) {
            createDialog(2);

        } else if (i == R.id.have_card_people_name_img2) {
            createDialog(3);

        } else if (i == R.id.change_type_tv) {
            // This local adapter shadows the field, so onMorePay refreshes the inline list, not
            // this popup.
            BookingPaymentRecyclerAdapter bookingPaymentRecyclerAdapter = new BookingPaymentRecyclerAdapter(bookingCardInfoList, AbsBookingPaymentPresent.this, AbsBookingPaymentPresent.this, false, 2);
            popupWindow = PayMethodUtil.popupBookingPayMethodExchangeWindow(absBookingPaymentActivity, "请选择以下银行卡进行担保", bookingPaymentRecyclerAdapter);

            PaymentCountlyUtils.sendClickSpot("bkpaymentPage", "changepay");
        } else if (i == R.id.pm_quick_pay_protocol_tv) {
            Intent intentEmergency = new Intent(absBookingPaymentActivity, PaymentConfig.getWebViewActivity());
            intentEmergency.putExtra("url", "http://d.example/FastPay");
            intentEmergency.putExtra("title", "快捷支付协议");
            absBookingPaymentActivity.startActivity(intentEmergency);
        } else if (i == R.id.pm_booking_payment_btn) {
            // Pays with the selected card's stored number and holder, always sending "1" for
            // saving history. The expiry and code come from what was typed on this screen, and the
            // expiry must be in the "MM YY" shape.
            if (bookingPaymentBinderView.isCardDetailHttp()) {
                BookingPaymentModel.bookingPaySave(absBookingPaymentActivity, bookingEntity, bookingCardInfo, true, bookingCardInfo.getCreditCardNo(), bookingCardInfo.getCardHolder(), bookingPaymentBinderView.getBankCardNoTimeEdt().getText().toString(), bookingPaymentBinderView.getBankCardCodeSmsEdt().getText().toString());
                PaymentCountlyUtils.sendClickSpot("bkpaymentPage", "pay");
            }

        } else if (i == R.id.common_head_back) {
            absBookingPaymentActivity.backAction();

        }

    }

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
            Intent in = new Intent(absBookingPaymentActivity, BookingPaymentAddBankActivity.class);
            BookingPaymentData bookingPaymentData = new BookingPaymentData();
            bookingPaymentData.setBookingCardInfoList(bookingCardInfoList);
            bookingPaymentData.setIndex(position);
            in.putExtra(ENTITY, bookingPaymentData);
            // The Parcelable cast selects the putExtra overload that matches getParcelableExtra in
            // the add-card presenter.
            in.putExtra("bookingEntity", (Parcelable) bookingEntity);

            absBookingPaymentActivity.startActivityForResult(in, REQUEST_CODE);
        } else {
            inputPayDetail(bookingCardInfo);
        }


    }

    /**
     * RESULT_CODE means the add-card screen handed back a saved card, which fills the form here.
     * RESULT_OK from that screen is forwarded, so this screen also ends with OK.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE && resultCode == RESULT_CODE) {
            BookingCardInfo bookingCardInfo = (BookingCardInfo) data.getSerializableExtra(INFO);
            inputPayDetail(bookingCardInfo);

        } else if (requestCode == REQUEST_CODE && resultCode == absBookingPaymentActivity.RESULT_OK) {
            absBookingPaymentActivity.setResultOkActivity();
        }
    }

    /**
     * Resets the view only when nothing is selected yet or the card number differs. Reselecting
     * the same number skips initView, and the detail text is always refreshed.
     */
    private void inputPayDetail(BookingCardInfo bookingCardInfo) {
        if (this.bookingCardInfo == null || !this.bookingCardInfo.getCreditCardNo().equals(bookingCardInfo.getCreditCardNo())) {
            this.bookingCardInfo = bookingCardInfo;
            bookingPaymentBinderView.initView();
        }
        bookingPaymentBinderView.setPayDetailText(bookingCardInfo);
    }

    @Override
    public void onMorePay() {
        bookingPaymentRecyclerAdapter.notifyDataSetChanged();
    }

}
