/*
 * Looks up the booking-payment screen's views in the hosting activity, fills them from order and
 * saved-card data, and keeps the pay button's look and clickability in step with the card input.
 * Construction binds every view, routes clicks to the activity, and attaches watchers to the card
 * fields; each watcher calls setBtnbg after an edit, so the button follows isCardDetailBtn. Order
 * data fills the summary text, the tip rows and a detail list that is built on first expansion. A
 * saved card switches the card section to a read-only view. Before submission, input is validated
 * in a fixed order, and the number keyboard registrations are released when the screen finishes.
 */
package com.velralio.payment.newbooking.binderview;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velralio.android.payment.R;
import com.velralio.payment.booking.utils.SupportBankUtil;
import com.velralio.payment.customview.NumSpaceTextWatcher;
import com.velralio.payment.customview.PaymentClearEditText;
import com.velralio.payment.entity.BookingCardInfo;
import com.velralio.payment.entity.BookingEntity;
import com.velralio.payment.entity.BookingProductInfoData;
import com.velralio.payment.extraction.state.BankCardUtil;
import com.velralio.payment.keyboard.numberkeyboard.NumberKeyboardBinder;
import com.velralio.payment.newbooking.AbsBookingPaymentActivity;
import com.velralio.payment.newbooking.NewBookingUtils;
import com.velralio.payment.utils.MathUtils;
import com.velralio.payment.utils.PaymentUtil;

import java.util.ArrayList;
import java.util.List;

public class BookingPaymentBinderView {

    private TextView bookingPaymentNameTv;

    private TextView bookingPaymentDetailTv;

    private TextView bookingPaymentTimeTv;

    private TextView bookingpaymentTotalPriceBeforeTv;

    private TextView bookingPaymentTotalPriceTv;

    private TextView bookingPaymentTotalPrice2Tv;

    private TextView bookingPaymentInfoTv;

    // 持卡人姓名
    private RelativeLayout haveCardPeopleNameRel2;

    private TextView haveCardPeopleNameTv1;

    private TextView haveCardPeopleNameTv;

    /**
     * 查看详情
     */
    private TextView checkDetailTv;

    /**
     * 信息的扩展,详情
     */
    private LinearLayout linearLayoutDetail;

    /**
     * 分割线
     */
    private View softwareView;

    /**
     * 支付详情
     */
    private LinearLayout bookingPaymentPayDetail;

    /*
     * 中间的列表信息
     */
    private LinearLayout middleLinearLayout;

    // 支付方式图标
    private ImageView payIconImg;

    private TextView cardTypeTv;

    private TextView cardNoTv;

    /**
     * The visibility of this row is the mode switch read by isCardDetailBtn and isCardDetailHttp:
     * while it is visible, the card number and both name parts are validated. setPayDetailText
     * hides it when a saved card is shown.
     */
    private RelativeLayout pmCardNoRel;

    private PaymentClearEditText bankCardNoEdt;

    private PaymentClearEditText bankCardNoTimeEdt;

    private PaymentClearEditText bankCardCodeSmsEdt;

    // 持卡人姓名
    private PaymentClearEditText bankCardPeopleNameEdt1;

    /**
     * Second name part. isCardDetailHttp asks for the given name (持卡人名) when this is empty, and
     * checks bankCardPeopleNameEdt1 as the surname (持卡人姓).
     */
    private PaymentClearEditText bankCardPeopleNameEdt2;

    private ImageView pmBookingPayQuitPayClImg;

    private ImageView pmChangeSaveCardImg;

    private TextView pmBookingPaymentBtn;

    private LinearLayout pmBookingPaymentReadLin;

    private RelativeLayout pmBookingPaymentSaveAlwaysLin;

    private TextView desTv;

    /**
     * 支付详情列表
     */
    private RecyclerView recyclerView;

    /**
     * Created in bindView with the three numeric card fields registered. onFinish unregisters them
     * from whichever binder this field holds at that moment.
     */
    private NumberKeyboardBinder numberKeyboardBinder;

    /**
     * Host screen. It supplies findViewById, the context for inflation and toasts, and the single
     * click listener for every clickable view, which is why it is passed straight to
     * setOnClickListener.
     */
    private AbsBookingPaymentActivity absBookingPaymentActivity;

    /**
     * The field initializers for textWatcher and editTextInputContent run before this body, so
     * bindView attaches non-null listeners. The activity's content view must already contain these
     * ids, because bindView dereferences the looked-up views at once.
     */
    public BookingPaymentBinderView(AbsBookingPaymentActivity absBookingPaymentActivity) {
        this.absBookingPaymentActivity = absBookingPaymentActivity;
        bindView();
    }


    private void bindView() {
        linearLayoutDetail = (LinearLayout) absBookingPaymentActivity.findViewById(R.id.pm_booking_payment_detail_linear_layout);
        bookingPaymentNameTv = (TextView) absBookingPaymentActivity.findViewById(R.id.booking_payment_name_tv);
        bookingPaymentDetailTv = (TextView) absBookingPaymentActivity.findViewById(R.id.booking_payment_detail_tv);
        bookingPaymentTimeTv = (TextView) absBookingPaymentActivity.findViewById(R.id.booking_payment_time_tv);
        bookingpaymentTotalPriceBeforeTv = (TextView) absBookingPaymentActivity.findViewById(R.id.booking_payment_total_price_before_tv);
        bookingPaymentTotalPriceTv = (TextView) absBookingPaymentActivity.findViewById(R.id.booking_payment_total_price_tv);
        bookingPaymentTotalPrice2Tv = (TextView) absBookingPaymentActivity.findViewById(R.id.booking_payment_total_price2_tv);
        bookingPaymentInfoTv = (TextView) absBookingPaymentActivity.findViewById(R.id.booking_payment_info_tv);
        haveCardPeopleNameRel2 = (RelativeLayout) absBookingPaymentActivity.findViewById(R.id.have_card_people_name_rel2);
        haveCardPeopleNameTv1 = (TextView) absBookingPaymentActivity.findViewById(R.id.have_card_people_name_tv1);
        haveCardPeopleNameTv = (TextView) absBookingPaymentActivity.findViewById(R.id.have_card_people_name_tv);
        checkDetailTv = (TextView) absBookingPaymentActivity.findViewById(R.id.check_detail_tv);
        softwareView = absBookingPaymentActivity.findViewById(R.id.software_view);
        recyclerView = (RecyclerView) absBookingPaymentActivity.findViewById(R.id.booking_recycler_view);
        bookingPaymentPayDetail = (LinearLayout) absBookingPaymentActivity.findViewById(R.id.booking_payment_pay_detail);
        middleLinearLayout = (LinearLayout) absBookingPaymentActivity.findViewById(R.id.middle_linear_layout);
        payIconImg = (ImageView) absBookingPaymentActivity.findViewById(R.id.pm_pay_icon_img);
        cardTypeTv = (TextView) absBookingPaymentActivity.findViewById(R.id.card_type_tv);
        cardNoTv = (TextView) absBookingPaymentActivity.findViewById(R.id.card_no_tv);
        pmCardNoRel = (RelativeLayout) absBookingPaymentActivity.findViewById(R.id.pm_card_no_rel);
        bankCardNoEdt = (PaymentClearEditText) absBookingPaymentActivity.findViewById(R.id.bank_card_no_edt);
        bankCardNoTimeEdt = (PaymentClearEditText) absBookingPaymentActivity.findViewById(R.id.bank_card_no_time_edt);
        bankCardCodeSmsEdt = (PaymentClearEditText) absBookingPaymentActivity.findViewById(R.id.bank_card_code_sms_edt);
        bankCardPeopleNameEdt1 = (PaymentClearEditText) absBookingPaymentActivity.findViewById(R.id.bank_card_pepple_name_edt1);
        bankCardPeopleNameEdt2 = (PaymentClearEditText) absBookingPaymentActivity.findViewById(R.id.bank_card_pepple_name_edt2);
        pmBookingPayQuitPayClImg = (ImageView) absBookingPaymentActivity.findViewById(R.id.pm_booking_pay_quit_pay_cl_img);
        pmChangeSaveCardImg = (ImageView) absBookingPaymentActivity.findViewById(R.id.pm_change_save_card_img);
        pmBookingPaymentBtn = (TextView) absBookingPaymentActivity.findViewById(R.id.pm_booking_payment_btn);
        pmBookingPaymentReadLin = (LinearLayout) absBookingPaymentActivity.findViewById(R.id.pm_booking_payment_read_lin);
        pmBookingPaymentSaveAlwaysLin = (RelativeLayout) absBookingPaymentActivity.findViewById(R.id.pm_booking_payment_save_always_rel);
        desTv = (TextView) absBookingPaymentActivity.findViewById(R.id.des_tv);
        absBookingPaymentActivity.findViewById(R.id.common_head_back).setOnClickListener(absBookingPaymentActivity);
        absBookingPaymentActivity.findViewById(R.id.card_no_time_over_img).setOnClickListener(absBookingPaymentActivity);
        absBookingPaymentActivity.findViewById(R.id.code_sms_img).setOnClickListener(absBookingPaymentActivity);
        absBookingPaymentActivity.findViewById(R.id.have_card_people_name_img1).setOnClickListener(absBookingPaymentActivity);
        absBookingPaymentActivity.findViewById(R.id.have_card_people_name_img2).setOnClickListener(absBookingPaymentActivity);
        absBookingPaymentActivity.findViewById(R.id.change_type_tv).setOnClickListener(absBookingPaymentActivity);
        absBookingPaymentActivity.findViewById(R.id.pm_quick_pay_protocol_tv).setOnClickListener(absBookingPaymentActivity);
        absBookingPaymentActivity.findViewById(R.id.pm_booking_pay_quit_pay_cl_tv).setOnClickListener(absBookingPaymentActivity);
        absBookingPaymentActivity.findViewById(R.id.pm_change_save_card_tv).setOnClickListener(absBookingPaymentActivity);
        absBookingPaymentActivity.findViewById(R.id.common_head_back).setOnClickListener(absBookingPaymentActivity);
        checkDetailTv.setOnClickListener(absBookingPaymentActivity);
        pmBookingPayQuitPayClImg.setOnClickListener(absBookingPaymentActivity);
        pmChangeSaveCardImg.setOnClickListener(absBookingPaymentActivity);
        pmBookingPaymentBtn.setOnClickListener(absBookingPaymentActivity);
        // All three numeric fields share editTextInputContent, so the watcher's input() callback
        // re-runs setBtnbg. The integer passed differs per field (4, 2, 5).
        bankCardNoEdt.addTextChangedListener(new NumSpaceTextWatcher(bankCardNoEdt, 4, editTextInputContent));
        bankCardNoTimeEdt.addTextChangedListener(new NumSpaceTextWatcher(bankCardNoTimeEdt, 2, editTextInputContent));
        bankCardCodeSmsEdt.addTextChangedListener(new NumSpaceTextWatcher(bankCardCodeSmsEdt, 5, editTextInputContent));
        // The name fields use the plain textWatcher, so a name edit also re-evaluates the button,
        // even though isCardDetailBtn does not read the names.
        bankCardPeopleNameEdt1.addTextChangedListener(textWatcher);
        bankCardPeopleNameEdt2.addTextChangedListener(textWatcher);
        numberKeyboardBinder = new NumberKeyboardBinder(absBookingPaymentActivity);
        numberKeyboardBinder.registerEditText(bankCardNoEdt);
        numberKeyboardBinder.registerEditText(bankCardNoTimeEdt);
        numberKeyboardBinder.registerEditText(bankCardCodeSmsEdt);
        numberKeyboardBinder.registerEditText(bankCardNoEdt);
        numberKeyboardBinder.registerEditText(bankCardNoTimeEdt);
        numberKeyboardBinder.registerEditText(bankCardCodeSmsEdt);
        // Start disabled with the same background and clickability as the else branch of setBtnbg,
        // before any watcher has fired.
        pmBookingPaymentBtn.setBackgroundResource(R.color.pm_color_994499ff);
        pmBookingPaymentBtn.setClickable(false);
    }


    /**
     * 设置btn背景颜色
     */
    private void setBtnbg() {
        // Applies the result of isCardDetailBtn: the drawable background with clicks on, or the
        // flat colour with clicks off. Every watcher in this class ends here.
        if (isCardDetailBtn()) {
            pmBookingPaymentBtn
                    .setBackgroundResource(R.drawable.pm_booking_payment_btn_bg);
            pmBookingPaymentBtn.setClickable(true);
        } else {
            pmBookingPaymentBtn.setBackgroundResource(R.color.pm_color_994499ff);
            pmBookingPaymentBtn.setClickable(false);
        }
    }

    /**
     * 设置按钮是否可用
     */
    private boolean isCardDetailBtn() {
        // True only while the card-number row is not visible and both expiry and code are
        // non-empty. For example, with the row GONE, a 1-char expiry and a 1-char code, this gives
        // true. With the row visible it gives false whatever is typed, so the full length checks
        // live in isCardDetailHttp.
        return (pmCardNoRel.getVisibility() != View.VISIBLE
                && bankCardCodeSmsEdt.getText().toString().length()>0
                && bankCardNoTimeEdt.getText().toString().length()>0);
    }

    /**
     * 该方法是处理detail
     */
    public void showDetail(BookingEntity entity) {
        // Toggles the panel. Collapsing shows the outer divider, and expanding hides it so it does
        // not sit above the rows. The link label switches between 查看详情 and 收起详情 to match.
        if (linearLayoutDetail.getVisibility() == View.VISIBLE) {
            linearLayoutDetail.setVisibility(View.GONE);
            checkDetailTv.setText("查看详情");
            softwareView.setVisibility(View.VISIBLE);
        } else {
            checkDetailTv.setText("收起详情");
            linearLayoutDetail.setVisibility(View.VISIBLE);
            softwareView.setVisibility(View.GONE);
            // Rows are built only on the first expansion. Collapsing keeps the children, so later
            // expansions reuse them, and an entity passed on a later call is ignored.
            if (linearLayoutDetail.getChildCount() < 1) {// 加载详情
                List<BookingProductInfoData> data = entity.getBookingProductInfoDatas();
                LinearLayout relativeLayoutdetailItem;
                BookingProductInfoData bookingProductInfoData;
                TextView typeTv;
                TextView nameTv;
                // When the list is empty, no rows are added but the panel still shows expanded.
                // setTextView hides the toggle in that case, so this path is normally not
                // reachable by a click.
                if (!PaymentUtil.isListEmpty(data)) {
                    int size = data.size();
                    for (int index = 0; index < size; index++) {
                        bookingProductInfoData = data.get(index);
                        // Inflating with a null parent drops the root's layout_ attributes, so
                        // addView gives each row the container's default layout params.
                        relativeLayoutdetailItem = (LinearLayout) LayoutInflater.from(absBookingPaymentActivity).inflate(R.layout.pm_booking_payment_detail_layout, null);
                        // Only the last row hides its own divider. With 3 items, indexes 0 and 1
                        // show it and index 2 hides it.
                        if (index == size - 1) {
                            relativeLayoutdetailItem.findViewById(R.id.software_view)
                                    .setVisibility(View.GONE);
                        } else {
                            relativeLayoutdetailItem.findViewById(R.id.software_view)
                                    .setVisibility(View.VISIBLE);
                        }
                        typeTv = (TextView) relativeLayoutdetailItem.findViewById(R.id.type_tv);
                        typeTv.setText(bookingProductInfoData.getType());
                        nameTv = (TextView) relativeLayoutdetailItem.findViewById(R.id.name_tv);
                        nameTv.setText(bookingProductInfoData.getDetail());
                        linearLayoutDetail.addView(relativeLayoutdetailItem);
                    }
                }
            }
        }
    }

    /**
     * 校验卡信息是否填写完整，不完整时提示
     */
    public boolean isCardDetailHttp() {
        // Checks run in this order, and only the first failure is shown as a toast before the
        // method returns false. Card number, surname and given name are checked only while the
        // card-number row is visible. Expiry and code are always checked.
        if (pmCardNoRel.getVisibility() == View.VISIBLE && bankCardNoEdt.getText().toString().length()<16) {
            PaymentUtil.showInfo(absBookingPaymentActivity, "请输入正确的卡号");
        } else if (bankCardNoTimeEdt.getText().toString().length()<5) {
            PaymentUtil.showInfo(absBookingPaymentActivity, "请输入正确的卡有效期信息");
        } else if (bankCardCodeSmsEdt.getText().toString().length()<3) {
            PaymentUtil.showInfo(absBookingPaymentActivity, "请输入正确的卡验证码信息");
        } else if (pmCardNoRel.getVisibility() == View.VISIBLE && bankCardPeopleNameEdt1.getText().toString().length()<1) {
            PaymentUtil.showInfo(absBookingPaymentActivity, "请输入持卡人姓");
        } else if (pmCardNoRel.getVisibility() == View.VISIBLE && bankCardPeopleNameEdt2.getText().toString().length()<1) {
            PaymentUtil.showInfo(absBookingPaymentActivity, "请输入持卡人名");
        } else {
            // true means every applicable check passed. No toast is shown in that case.
            return true;
        }
        return false;
    }


    /**
     * 清空所有输入框的值
     */
    public void initView() {
        // Clearing in this order means that, when setText fires textWatcher on the name fields,
        // expiry and code are already empty. The setBtnbg call then leaves the button disabled.
        bankCardNoEdt.setText("");
        bankCardNoTimeEdt.setText("");
        bankCardCodeSmsEdt.setText("");
        bankCardPeopleNameEdt1.setText("");
        bankCardPeopleNameEdt2.setText("");
    }


    /**
     * 设置文本的显示
     */
    public void setTextView(BookingEntity entity) {
        bookingPaymentNameTv.setText(entity.getProductName());
        // The total is formatted through MathUtils.doubleFormat. The text before it is set
        // separately from the entity's price unit.
        bookingPaymentTotalPriceTv.setText(MathUtils.doubleFormat(entity.getTotalPrice()));
        NewBookingUtils.priceUnit(bookingpaymentTotalPriceBeforeTv, entity.getPriceUnit());
        // The secondary price line is shown only when the entity has a non-empty string for it.
        // Otherwise it is GONE and takes no space.
        if (!PaymentUtil.isEmptyString(entity.getTotalPrice2())) {
            bookingPaymentTotalPrice2Tv.setText(entity.getTotalPrice2());
            bookingPaymentTotalPrice2Tv.setVisibility(View.VISIBLE);
        } else {
            bookingPaymentTotalPrice2Tv.setVisibility(View.GONE);
        }

        if (!PaymentUtil.isEmptyString(entity.getProductName())) {
            bookingPaymentNameTv.setText(entity.getProductName());
            bookingPaymentNameTv.setVisibility(View.VISIBLE);
        } else {
            bookingPaymentNameTv.setVisibility(View.GONE);
        }
        if (!PaymentUtil.isEmptyString(entity.getProductDetail())) {
            bookingPaymentDetailTv.setText(entity.getProductDetail());
            bookingPaymentDetailTv.setVisibility(View.VISIBLE);
        } else {
            bookingPaymentDetailTv.setVisibility(View.GONE);
        }
        if (!PaymentUtil.isEmptyString(entity.getProductTime())) {
            bookingPaymentTimeTv.setText(entity.getProductTime());
            bookingPaymentTimeTv.setVisibility(View.VISIBLE);
        } else {
            bookingPaymentTimeTv.setVisibility(View.GONE);
        }
        if (!PaymentUtil.isEmptyString(entity.getProductExplain())) {
            bookingPaymentInfoTv.setText(entity.getProductExplain());
            bookingPaymentInfoTv.setVisibility(View.VISIBLE);
        } else {
            bookingPaymentInfoTv.setVisibility(View.GONE);
        }
        // The detail toggle and its divider appear only when there are detail rows for showDetail
        // to build.
        if (!PaymentUtil.isListEmpty(entity.getBookingProductInfoDatas())) {
            checkDetailTv.setVisibility(View.VISIBLE);
            softwareView.setVisibility(View.VISIBLE);
        } else {
            checkDetailTv.setVisibility(View.GONE);
            softwareView.setVisibility(View.GONE);
        }
        // Default tips are written back into the entity, so later reads of getTipList on the same
        // entity return these two lines.
        if (PaymentUtil.isListEmpty(entity.getTipList())) {// 如果没有返回提示，使用默认提示
            List<String> list = new ArrayList<>();
            list.add("信用卡仅用于担保预订，房费由酒店收取。");
            list.add("酒店会在提交订单数日后或办理入住时扣去房费。");
            entity.setTipList(list);
        }
        // Runs on every call and appends rows, so calling setTextView again adds the tips a second
        // time.
        createMiddleLinearLayout(entity.getTipList());
        // desTv is only ever made VISIBLE here. With an empty cancel rule it keeps whatever
        // visibility it already had.
        if (!PaymentUtil.isEmptyString(entity.getCancelRule())) {
            desTv.setText(entity.getCancelRule());
            desTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Turns each non-empty tip into an inflated row appended to middleLinearLayout. Empty strings
     * are inflated but not added. Existing children are not removed, and the container is made
     * visible even when no row was added.
     */
    private void createMiddleLinearLayout(List<String> list) {
        TextView textView;
        RelativeLayout relativeLayout;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            relativeLayout = (RelativeLayout) LayoutInflater.from(absBookingPaymentActivity).inflate(R.layout.pm_booking_payment_middle_layout, null);
            textView = (TextView) relativeLayout.findViewById(R.id.pm_booking_payment_middle_tv);
            textView.setText(list.get(i));
            if (!PaymentUtil.isEmptyString(list.get(i))) {
                middleLinearLayout.addView(relativeLayout);
            }
        }
        middleLinearLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Switches the card section to saved-card mode. The recycler list, the read/agree row and the
     * save-card row are hidden. The card's icon, type, masked number and holder name are shown,
     * and the card-number entry row is hidden.
     */
    public void setPayDetailText(BookingCardInfo entity) {
        // If any step throws, the remaining steps are skipped and nothing is reported, so the
        // section can be left partly switched.
        try {
            recyclerView.setVisibility(View.GONE);
            bookingPaymentPayDetail.setVisibility(View.VISIBLE);
            pmBookingPaymentReadLin.setVisibility(View.GONE);
            pmBookingPaymentSaveAlwaysLin.setVisibility(View.GONE);
            SupportBankUtil.setBankIconByUrl(payIconImg, entity.getImgUrl());
            cardTypeTv.setText(entity.getName());
            // The stored number is decoded and decrypted, then passed through
            // BankCardUtil.showMarkStr before display. Only that result reaches the view.
            String cardNo = BankCardUtil.showMarkStr(PaymentUtil.decodingAndDecrypt(entity.getCreditCardNo()));
            cardNoTv.setText(cardNo);
            cardNoTv.setVisibility(View.VISIBLE);
            // Hiding this row before the holder name is set matters. The setText below fires
            // textWatcher, and setBtnbg then already sees saved-card mode.
            pmCardNoRel.setVisibility(View.GONE);
            haveCardPeopleNameRel2.setVisibility(View.GONE);
            haveCardPeopleNameTv.setText("持卡人");
            haveCardPeopleNameTv.setVisibility(View.VISIBLE);
            // INVISIBLE, unlike GONE, keeps this label's space in the layout, so the neighbouring
            // views keep their positions.
            haveCardPeopleNameTv1.setVisibility(View.INVISIBLE);
            bankCardPeopleNameEdt1.setText(entity.getCardHolder());
            // The holder name comes from the card, so the field is disabled and its clear icon
            // hidden to keep it read-only.
            bankCardPeopleNameEdt1.setEnabled(false);
            bankCardPeopleNameEdt1.setClearIconVisible(false);
        } catch (Exception e) {

        }
    }

    /**
     * 注销数字键盘绑定的输入框
     */
    public void onFinish() {
        // Only the three numeric fields were registered in bindView, so these are the only ones
        // released.
        numberKeyboardBinder.unregisterEditText(bankCardNoEdt);
        numberKeyboardBinder.unregisterEditText(bankCardCodeSmsEdt);
        numberKeyboardBinder.unregisterEditText(bankCardNoTimeEdt);
    }


    /**
     * Only afterTextChanged acts, re-evaluating the pay button once each edit is complete.
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            setBtnbg();
        }
    };


    /**
     * Callback handed to every NumSpaceTextWatcher created in bindView. Each input() notification
     * re-runs setBtnbg.
     */
    private NumSpaceTextWatcher.EditTextInputContent editTextInputContent = new NumSpaceTextWatcher.EditTextInputContent() {

        @Override
        public void input() {
            setBtnbg();
        }
    };


    /**
     * These accessors only swap stored references. Views, listeners and registrations set up in
     * bindView keep pointing at the objects bound there.
     */
    public TextView getBookingPaymentNameTv() {
        return bookingPaymentNameTv;
    }

    public void setBookingPaymentNameTv(TextView bookingPaymentNameTv) {
        this.bookingPaymentNameTv = bookingPaymentNameTv;
    }

    public TextView getBookingPaymentDetailTv() {
        return bookingPaymentDetailTv;
    }

    public void setBookingPaymentDetailTv(TextView bookingPaymentDetailTv) {
        this.bookingPaymentDetailTv = bookingPaymentDetailTv;
    }


    public TextView getBookingPaymentTimeTv() {
        return bookingPaymentTimeTv;
    }

    public void setBookingPaymentTimeTv(TextView bookingPaymentTimeTv) {
        this.bookingPaymentTimeTv = bookingPaymentTimeTv;
    }

    public TextView getBookingPaymentTotalPriceTv() {
        return bookingPaymentTotalPriceTv;
    }

    public void setBookingPaymentTotalPriceTv(TextView bookingPaymentTotalPriceTv) {
        this.bookingPaymentTotalPriceTv = bookingPaymentTotalPriceTv;
    }

    public TextView getBookingPaymentInfoTv() {
        return bookingPaymentInfoTv;
    }

    public void setBookingPaymentInfoTv(TextView bookingPaymentInfoTv) {
        this.bookingPaymentInfoTv = bookingPaymentInfoTv;
    }

    public LinearLayout getLinearLayoutDetail() {
        return linearLayoutDetail;
    }

    public void setLinearLayoutDetail(LinearLayout linearLayoutDetail) {
        this.linearLayoutDetail = linearLayoutDetail;
    }

    public TextView getCheckDetailTv() {
        return checkDetailTv;
    }

    public void setCheckDetailTv(TextView checkDetailTv) {
        this.checkDetailTv = checkDetailTv;
    }

    public View getSoftwareView() {
        return softwareView;
    }

    public void setSoftwareView(View softwareView) {
        this.softwareView = softwareView;
    }

    public LinearLayout getBookingPaymentPayDetail() {
        return bookingPaymentPayDetail;
    }

    public void setBookingPaymentPayDetail(LinearLayout bookingPaymentPayDetail) {
        this.bookingPaymentPayDetail = bookingPaymentPayDetail;
    }

    public LinearLayout getMiddleLinearLayout() {
        return middleLinearLayout;
    }

    public void setMiddleLinearLayout(LinearLayout middleLinearLayout) {
        this.middleLinearLayout = middleLinearLayout;
    }

    public ImageView getPayIconImg() {
        return payIconImg;
    }

    public void setPayIconImg(ImageView payIconImg) {
        this.payIconImg = payIconImg;
    }

    public TextView getCardTypeTv() {
        return cardTypeTv;
    }

    public void setCardTypeTv(TextView cardTypeTv) {
        this.cardTypeTv = cardTypeTv;
    }

    public TextView getCardNoTv() {
        return cardNoTv;
    }

    public void setCardNoTv(TextView cardNoTv) {
        this.cardNoTv = cardNoTv;
    }

    public RelativeLayout getPmCardNoRel() {
        return pmCardNoRel;
    }

    public void setPmCardNoRel(RelativeLayout pmCardNoRel) {
        this.pmCardNoRel = pmCardNoRel;
    }

    public PaymentClearEditText getBankCardNoEdt() {
        return bankCardNoEdt;
    }

    public void setBankCardNoEdt(PaymentClearEditText bankCardNoEdt) {
        this.bankCardNoEdt = bankCardNoEdt;
    }

    public PaymentClearEditText getBankCardNoTimeEdt() {
        return bankCardNoTimeEdt;
    }

    public void setBankCardNoTimeEdt(PaymentClearEditText bankCardNoTimeEdt) {
        this.bankCardNoTimeEdt = bankCardNoTimeEdt;
    }

    public PaymentClearEditText getBankCardCodeSmsEdt() {
        return bankCardCodeSmsEdt;
    }

    public void setBankCardCodeSmsEdt(PaymentClearEditText bankCardCodeSmsEdt) {
        this.bankCardCodeSmsEdt = bankCardCodeSmsEdt;
    }

    public PaymentClearEditText getBankCardPeopleNameEdt1() {
        return bankCardPeopleNameEdt1;
    }

    public void setBankCardPeopleNameEdt1(
            PaymentClearEditText bankCardPeopleNameEdt1) {
        this.bankCardPeopleNameEdt1 = bankCardPeopleNameEdt1;
    }

    public PaymentClearEditText getBankCardPeopleNameEdt2() {
        return bankCardPeopleNameEdt2;
    }

    public void setBankCardPeopleNameEdt2(
            PaymentClearEditText bankCardPeopleNameEdt2) {
        this.bankCardPeopleNameEdt2 = bankCardPeopleNameEdt2;
    }

    public ImageView getPmBookingPayQuitPayClImg() {
        return pmBookingPayQuitPayClImg;
    }

    public void setPmBookingPayQuitPayClImg(ImageView pmBookingPayQuitPayClImg) {
        this.pmBookingPayQuitPayClImg = pmBookingPayQuitPayClImg;
    }

    public ImageView getPmChangeSaveCardImg() {
        return pmChangeSaveCardImg;
    }

    public void setPmChangeSaveCardImg(ImageView pmChangeSaveCardImg) {
        this.pmChangeSaveCardImg = pmChangeSaveCardImg;
    }

    public TextView getPmBookingPaymentBtn() {
        return pmBookingPaymentBtn;
    }

    public void setPmBookingPaymentBtn(TextView pmBookingPaymentBtn) {
        this.pmBookingPaymentBtn = pmBookingPaymentBtn;
    }

    public LinearLayout getPmBookingPaymentReadLin() {
        return pmBookingPaymentReadLin;
    }

    public void setPmBookingPaymentReadLin(LinearLayout pmBookingPaymentReadLin) {
        this.pmBookingPaymentReadLin = pmBookingPaymentReadLin;
    }

    public RelativeLayout getPmBookingPaymentSaveAlwaysLin() {
        return pmBookingPaymentSaveAlwaysLin;
    }

    public void setPmBookingPaymentSaveAlwaysLin(RelativeLayout pmBookingPaymentSaveAlwaysLin) {
        this.pmBookingPaymentSaveAlwaysLin = pmBookingPaymentSaveAlwaysLin;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public NumberKeyboardBinder getNumberKeyboardBinder() {
        return numberKeyboardBinder;
    }

    /**
     * Replacing the binder after construction leaves the fields registered with the old one.
     * onFinish would then unregister them from the new binder.
     */
    public void setNumberKeyboardBinder(NumberKeyboardBinder numberKeyboardBinder) {
        this.numberKeyboardBinder = numberKeyboardBinder;
    }

    public TextWatcher getTextWatcher() {
        return textWatcher;
    }

    /**
     * The name fields keep the watcher attached in bindView. A watcher set here is never added to
     * them by this class.
     */
    public void setTextWatcher(TextWatcher textWatcher) {
        this.textWatcher = textWatcher;
    }

    public NumSpaceTextWatcher.EditTextInputContent getEditTextInputContent() {
        return editTextInputContent;
    }

    /**
     * The NumSpaceTextWatchers created in bindView were built with the earlier callback and keep
     * using it.
     */
    public void setEditTextInputContent(NumSpaceTextWatcher.EditTextInputContent editTextInputContent) {
        this.editTextInputContent = editTextInputContent;
    }
}
