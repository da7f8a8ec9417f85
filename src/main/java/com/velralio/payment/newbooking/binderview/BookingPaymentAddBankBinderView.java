/*
 * Binds the views of the add-bank-card payment screen for its activity and fills in the price and
 * product text from the BookingEntity in the launching intent. It also keeps the pay button's
 * background and clickability in step with what the user has typed. Every edit in the five input
 * fields, and every call to setBtnbg, checks that all five are non-empty and that checkQuitPay is
 * set. Before submitting, isCardDetailHttp runs length checks and shows a message for the first
 * one that fails. setPayDetailText reveals the card-number area, which also turns on the
 * card-number and name checks, and onFinish releases the numeric keyboard bindings.
 */
package com.velralio.payment.newbooking.binderview;

import android.text.Editable;
import android.text.TextWatcher;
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
import com.velralio.payment.keyboard.numberkeyboard.NumberKeyboardBinder;
import com.velralio.payment.newbooking.BookingPaymentAddBankActivity;
import com.velralio.payment.newbooking.NewBookingUtils;
import com.velralio.payment.newbooking.present.AbsBookingPaymentAddBankPresent;
import com.velralio.payment.utils.MathUtils;
import com.velralio.payment.utils.PaymentUtil;

/**
 * One instance belongs to one activity and holds the view references found in init for the life of
 * that screen.
 */
public class BookingPaymentAddBankBinderView {
    /**
     * Used as the context for the messages that isCardDetailHttp shows.
     */
    private BookingPaymentAddBankActivity absBookingPaymentActivity;
    private TextView bookingPaymentBankTotalPriceBeforeTv;// 总额标题
    private TextView bookingPaymentBankTotalPriceTv;// 总额价格
    private LinearLayout bookingPaymentPayDetail;// 卡信息区域

    private LinearLayout middleLinearLayout;// 第三块主内容
    private TextView explainTv;// 商品信息
    private ImageView payIconImg;// 银行logo
    private TextView cardTypeTv;// 卡类型
    private TextView cardNoTv;// 卡号
    private RelativeLayout pmCardNoRel;// 卡号及持卡人姓名输入区域

    private PaymentClearEditText bankCardNoEdt;// 编辑框银行卡号
    private PaymentClearEditText bankCardNoTimeEdt;// 编辑框银行卡有效时间
    private PaymentClearEditText bankCardCodeSmsEdt;// 编辑框银行卡验证码
    private PaymentClearEditText bankCardPeopleNameEdt1;// 编辑框银行卡持卡人姓名
    private PaymentClearEditText bankCardPeopleNameEdt2;// 编辑框银行卡持卡人名字
    private ImageView pmBookingPayQuitPayClImg;// 同意协议按钮 checkbox
    private ImageView pmChangeSaveCardImg;// 保存信息 checkbox
    private TextView pmBookingPaymentBtn;

    private AbsBookingPaymentAddBankPresent absBookingPaymentAddBankPresent;

    private NumberKeyboardBinder numberKeyboardBinder;

    /**
     * Read once in init from the intent extra and used only there, to fill in the price and the
     * product text.
     */
    private BookingEntity bookingEntity;

    /**
     * Starts true, so the agreement counts as accepted until setCheckQuitPay(false) is called.
     */
    private boolean checkQuitPay = true;

    /**
     * Attached only to the two name fields; only afterTextChanged matters, so the button state is
     * recomputed after the text has settled.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            setBtnbg();
        }
    };
    /**
     * Callback handed to each NumSpaceTextWatcher in init, so edits in the numeric fields also
     * recompute the button state.
     */
    private NumSpaceTextWatcher.EditTextInputContent editTextInputContent = new NumSpaceTextWatcher.EditTextInputContent() {
        @Override
        public void input() {
            setBtnbg();
        }
    };

    /**
     * The activity's layout must already be set, since init looks up views and attaches listeners
     * to them at once.
     */
    public BookingPaymentAddBankBinderView(BookingPaymentAddBankActivity absBookingPaymentActivity) {
        this.absBookingPaymentActivity = absBookingPaymentActivity;
        init(absBookingPaymentActivity);
    }

    /**
     * The order matters: views are found first, then listeners are attached, then the button is
     * disabled, and last the booking data fills the header.
     */
    private void init(BookingPaymentAddBankActivity activity) {
        absBookingPaymentAddBankPresent = activity.getAbsBookingPaymentAddBankPresent();
        bookingPaymentPayDetail = (LinearLayout) activity.findViewById(R.id.booking_payment_pay_detail);
        bookingPaymentBankTotalPriceBeforeTv = (TextView) activity.findViewById(R.id.booking_payment_bank_total_price_before_tv);
        bookingPaymentBankTotalPriceTv = (TextView) activity.findViewById(R.id.booking_payment_bank_total_price_tv);
        middleLinearLayout = (LinearLayout) activity.findViewById(R.id.middle_linear_layout);
        explainTv = (TextView) activity.findViewById(R.id.explain_tv);
        payIconImg = (ImageView) activity.findViewById(R.id.pm_pay_icon_img);
        cardTypeTv = (TextView) activity.findViewById(R.id.card_type_tv);
        cardNoTv = (TextView) activity.findViewById(R.id.card_no_tv);
        pmCardNoRel = (RelativeLayout) activity.findViewById(R.id.pm_card_no_rel);
        bankCardNoEdt = (PaymentClearEditText) activity.findViewById(R.id.bank_card_no_edt);
        bankCardNoTimeEdt = (PaymentClearEditText) activity.findViewById(R.id.bank_card_no_time_edt);
        bankCardCodeSmsEdt = (PaymentClearEditText) activity.findViewById(R.id.bank_card_code_sms_edt);
        bankCardPeopleNameEdt1 = (PaymentClearEditText) activity.findViewById(R.id.bank_card_pepple_name_edt1);
        bankCardPeopleNameEdt2 = (PaymentClearEditText) activity.findViewById(R.id.bank_card_pepple_name_edt2);
        pmBookingPayQuitPayClImg = (ImageView) activity.findViewById(R.id.pm_booking_pay_quit_pay_cl_img);
        pmChangeSaveCardImg = (ImageView) activity.findViewById(R.id.pm_change_save_card_img);

        pmBookingPaymentBtn = (TextView) activity.findViewById(R.id.pm_booking_payment_btn);

        //事件监听
        activity.findViewById(R.id.common_head_back).setOnClickListener(activity);
        // Along with the back header above, these icons and text links all send their clicks to
        // the activity itself, which acts as the click listener.
        activity.findViewById(R.id.card_no_time_over_img).setOnClickListener(activity);
        activity.findViewById(R.id.code_sms_img).setOnClickListener(activity);
        activity.findViewById(R.id.have_card_people_name_img1).setOnClickListener(activity);
        activity.findViewById(R.id.have_card_people_name_img2).setOnClickListener(activity);

        activity.findViewById(R.id.change_type_tv).setOnClickListener(activity);//底部文字点击 选择类型
        activity.findViewById(R.id.pm_quick_pay_protocol_tv).setOnClickListener(activity); // 协议文字点击
        activity.findViewById(R.id.pm_booking_pay_quit_pay_cl_tv).setOnClickListener(activity);// 同意协议文字点击
        activity.findViewById(R.id.pm_change_save_card_tv).setOnClickListener(activity);// 保存信息文字点击

        // The checkbox images only forward clicks; the agreement state is held here in
        // checkQuitPay and is changed from outside through setCheckQuitPay.
        pmBookingPayQuitPayClImg.setOnClickListener(activity);
        pmChangeSaveCardImg.setOnClickListener(activity);

        // On Android, setting a click listener also makes a view clickable; the
        // setClickable(false) further down undoes that for the initial state.
        pmBookingPaymentBtn.setOnClickListener(activity);

        //输入监听
        bankCardNoEdt.addTextChangedListener(new NumSpaceTextWatcher(bankCardNoEdt, 4, editTextInputContent));
        // Each numeric field gets its own NumSpaceTextWatcher, built with that field, the number
        // given for it and the shared callback. The callback is captured here, so replacing
        // editTextInputContent later does not reach these watchers.
        bankCardNoTimeEdt.addTextChangedListener(new NumSpaceTextWatcher(bankCardNoTimeEdt, 2, editTextInputContent));
        bankCardCodeSmsEdt.addTextChangedListener(new NumSpaceTextWatcher(bankCardCodeSmsEdt, 5, editTextInputContent));
        // The name fields get the plain watcher because they are free text.
        bankCardPeopleNameEdt1.addTextChangedListener(textWatcher);
        bankCardPeopleNameEdt2.addTextChangedListener(textWatcher);
        //设置能够自定义键盘 的输入框
        numberKeyboardBinder = new NumberKeyboardBinder(activity);
        // Only the three numeric fields are linked to the custom keyboard, and onFinish unlinks
        // the same three.
        numberKeyboardBinder.registerEditText(bankCardNoEdt);
        numberKeyboardBinder.registerEditText(bankCardNoTimeEdt);
        numberKeyboardBinder.registerEditText(bankCardCodeSmsEdt);
        numberKeyboardBinder.registerEditText(bankCardNoEdt);
        numberKeyboardBinder.registerEditText(bankCardNoTimeEdt);
        numberKeyboardBinder.registerEditText(bankCardCodeSmsEdt);


        // The intent must carry this extra, since its getters are called a few lines below without
        // a check.
        bookingEntity = activity.getIntent().getParcelableExtra("bookingEntity");

        //初始不可点击
        pmBookingPaymentBtn.setBackgroundResource(R.color.pm_color_994499ff);
        // This must follow the setOnClickListener call above, or that call would leave the button
        // clickable while it still shows the disabled color.
        pmBookingPaymentBtn.setClickable(false);

        // 设置金额和explain
        NewBookingUtils.priceUnit(bookingPaymentBankTotalPriceBeforeTv, bookingEntity.getPriceUnit());
        // The total is shown through MathUtils.doubleFormat, and priceUnit fills the title view
        // just before it.
        bookingPaymentBankTotalPriceTv.setText(MathUtils.doubleFormat(bookingEntity.getTotalPrice()));
        // The product text is shown only when PaymentUtil.isEmptyString says it has content;
        // otherwise the view is removed from the layout with GONE.
        if (!PaymentUtil.isEmptyString(bookingEntity.getProductExplain())) {
            explainTv.setText(bookingEntity.getProductExplain());
            explainTv.setVisibility(View.VISIBLE);
        } else {
            explainTv.setVisibility(View.GONE);
        }
    }

    /**
     * 基于卡包信息 的显示
     */
    public void setPayDetailText(BookingCardInfo bookingCardInfo) {
        // This shows the details area with the bank icon, loaded from the card info's URL, and the
        // card name. It hides the plain card number and shows the input area. Once pmCardNoRel is
        // VISIBLE, isCardDetailHttp also checks the card number and both name fields.
        bookingPaymentPayDetail.setVisibility(View.VISIBLE);
        SupportBankUtil.setBankIconByUrl(payIconImg, bookingCardInfo.getImgUrl());
        cardTypeTv.setText(bookingCardInfo.getName());
        cardNoTv.setVisibility(View.GONE);
        pmCardNoRel.setVisibility(View.VISIBLE);
        // The name fields are turned on here, so they can be typed in once a card is chosen.
        bankCardPeopleNameEdt1.setEnabled(true);
        bankCardPeopleNameEdt2.setEnabled(true);
    }

    /**
     * 判断按钮是否需要高亮
     */
    public void setBtnbg() {
        // The two branches use the same resource pair that init applies for the disabled start
        // state.
        if (isCardDetailBtn()) {
            pmBookingPaymentBtn.setBackgroundResource(R.drawable.pm_booking_payment_btn_bg);
            pmBookingPaymentBtn.setClickable(true);
        } else {
            pmBookingPaymentBtn.setBackgroundResource(R.color.pm_color_994499ff);
            pmBookingPaymentBtn.setClickable(false);
        }

    }

    /**
     * 所有输入框均有内容且已同意协议时返回true
     */

    private boolean isCardDetailBtn() {

        // The check counts raw characters in all five fields, whether or not pmCardNoRel is
        // visible. For example, filling four fields and leaving the second name empty gives false
        // and keeps the button disabled.
        if (!(bankCardNoEdt.getText().toString().length() > 0 && bankCardCodeSmsEdt.getText().toString().length() > 0 && bankCardNoTimeEdt.getText().toString().length() > 0 && bankCardPeopleNameEdt1.getText().toString().length() > 0 && bankCardPeopleNameEdt2.getText().toString().length() > 0))
            return false;
        // A false checkQuitPay disables the button even when every field is filled.
        if (!checkQuitPay) return false;
        return true;
    }

    /**
     * Returns true only when all checks pass. The checks run in a fixed order, so at most one
     * message appears per call and it names the first failing field.
     */
    public boolean isCardDetailHttp() {
        boolean falg = false;
        // Lengths are measured on the text as displayed, so any characters added by the field's
        // watcher count too. This check and the two name checks apply only while pmCardNoRel is
        // VISIBLE.
        if (pmCardNoRel.getVisibility() == View.VISIBLE && bankCardNoEdt.getText().toString().length() < 16) {
            PaymentUtil.showInfo(absBookingPaymentActivity, "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u5361\u53f7");
        } else if (bankCardNoTimeEdt.getText().toString().length() < 5) {
            PaymentUtil.showInfo(absBookingPaymentActivity, "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u5361\u6709\u6548\u671f\u4fe1\u606f");
        } else if (bankCardCodeSmsEdt.getText().toString().length() < 3) {
            PaymentUtil.showInfo(absBookingPaymentActivity, "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u5361\u9a8c\u8bc1\u7801\u4fe1\u606f");
        } else if (pmCardNoRel.getVisibility() == View.VISIBLE && bankCardPeopleNameEdt1.getText().toString().length() < 1) {
            PaymentUtil.showInfo(absBookingPaymentActivity, "\u8bf7\u8f93\u5165\u6301\u5361\u4eba\u59d3");
        } else if (pmCardNoRel.getVisibility() == View.VISIBLE && bankCardPeopleNameEdt2.getText().toString().length() < 1) {
            PaymentUtil.showInfo(absBookingPaymentActivity, "\u8bf7\u8f93\u5165\u6301\u5361\u4eba\u540d");
        } else {
            falg=true;
        }
        // This stays false whenever any branch above showed a message.
        return falg;
    }

    /**
     * 解除自定义键盘与输入框的绑定
     */
    public void onFinish() {
        // Call this when the screen finishes, to release the three fields registered in init.
        numberKeyboardBinder.unregisterEditText(bankCardNoEdt);
        numberKeyboardBinder.unregisterEditText(bankCardCodeSmsEdt);
        numberKeyboardBinder.unregisterEditText(bankCardNoTimeEdt);
    }

    /**
     * The getters and setters below only read or swap references. Swapping a view does not move
     * the listeners or watchers attached in init to the new view.
     */
    public TextView getBookingPaymentBankTotalPriceBeforeTv() {
        return bookingPaymentBankTotalPriceBeforeTv;
    }

    public void setBookingPaymentBankTotalPriceBeforeTv(TextView bookingPaymentBankTotalPriceBeforeTv) {
        this.bookingPaymentBankTotalPriceBeforeTv = bookingPaymentBankTotalPriceBeforeTv;
    }

    public TextView getBookingPaymentBankTotalPriceTv() {
        return bookingPaymentBankTotalPriceTv;
    }

    public void setBookingPaymentBankTotalPriceTv(TextView bookingPaymentBankTotalPriceTv) {
        this.bookingPaymentBankTotalPriceTv = bookingPaymentBankTotalPriceTv;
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

    /**
     * After this is called, isCardDetailBtn and isCardDetailHttp read the new view, but the
     * watcher and keyboard binding from init stay on the old one.
     */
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

    public void setBankCardPeopleNameEdt1(PaymentClearEditText bankCardPeopleNameEdt1) {
        this.bankCardPeopleNameEdt1 = bankCardPeopleNameEdt1;
    }

    public PaymentClearEditText getBankCardPeopleNameEdt2() {
        return bankCardPeopleNameEdt2;
    }

    public void setBankCardPeopleNameEdt2(PaymentClearEditText bankCardPeopleNameEdt2) {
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

    public TextView getExplainTv() {
        return explainTv;
    }

    public void setExplainTv(TextView explainTv) {
        this.explainTv = explainTv;
    }

    public NumSpaceTextWatcher.EditTextInputContent getEditTextInputContent() {
        return editTextInputContent;
    }

    /**
     * Watchers built in init keep the callback they were given, so this affects only code that
     * reads the field later.
     */
    public void setEditTextInputContent(NumSpaceTextWatcher.EditTextInputContent editTextInputContent) {
        this.editTextInputContent = editTextInputContent;
    }

    public boolean isCheckQuitPay() {
        return checkQuitPay;
    }

    /**
     * This does not refresh the button, so setBtnbg must be called afterward for the new agreement
     * state to show.
     */
    public void setCheckQuitPay(boolean checkQuitPay) {
        this.checkQuitPay = checkQuitPay;
    }
}
