/*
 * Abstract card-payment state that checks the card fields a user enters before paying or before
 * requesting an SMS code. The constructor reads orderId and totalPrice from the activity's Intent,
 * routes the controller's confirm button to confirmToPay, and registers the controller as an
 * observer that updateChange notifies. parseVerifyCardInfoFromAPI sets the card type and need
 * flags that decide which checks run. Each validator shows a message and returns false on its
 * first failure; on success it copies inputs into fields that getCreditCardInfo and getIdNo later
 * read. Subclasses supply the actual payment and SMS requests.
 */
package com.velralio.payment.extraction.state.card;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.Toast;

import com.payment.sdk.res.R;
import com.velralio.payment.AbsPaymentCounterActivity;
import com.velralio.payment.entity.Bankcard;
import com.velralio.payment.entity.CreditCardType;
import com.velralio.payment.entity.RequestCreditCardInfo;
import com.velralio.payment.entity.VerifyCreditCardForNewResponse;
import com.velralio.payment.extraction.PaymentDataBus;
import com.velralio.payment.extraction.PaymentServiceController;
import com.velralio.payment.extraction.facade.BusinessViewFacade;
import com.velralio.payment.extraction.facade.CashViewFacade;
import com.velralio.payment.extraction.state.BankCardUtil;
import com.velralio.payment.extraction.state.PayMethodUtil;
import com.velralio.payment.paymethod.creditcard.CreditCardPayUtil;
import com.velralio.payment.riskcontrol.rcitool.ExtCardInfo;
import com.velralio.payment.riskcontrol.rcitool.RiskControlInfoUtil;
import com.velralio.payment.utils.AndroidLWavesTextView;
import com.velralio.payment.utils.ElongValidator;
import com.velralio.payment.utils.PaymentCallback;
import com.velralio.payment.utils.PaymentCountlyUtils;
import com.velralio.payment.utils.PaymentUtil;
import com.velralio.payment.utils.UserClientUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.Map;

/**
 * 卡单支付 验证状态
 */
public abstract class BankCardValidState extends BankCardBaseState {

    /**
     * Receives the confirm-button callback and observes this state's changes; it is set once in
     * the constructor.
     */
    protected PaymentServiceController serviceController;

    protected ScrollView payment_newcardinfo_container;
    protected ScrollView payment_bankcardhistory_container;
    protected AndroidLWavesTextView confirmPay;
    protected BusinessViewFacade businessViewFacade;
    protected CashViewFacade cashViewFacade;
    protected ScrollView paymentCounterScrollView;
    protected String orderId;
    protected double totalPrice;

    protected Intent orderInfoIntent;

    public BankCardValidState(AbsPaymentCounterActivity paymentActivity, PaymentServiceController serviceController) {
        super(paymentActivity);
        initIntentData();
        this.serviceController = serviceController;
        // The callback is already non-null here, because field initializers run after super()
        // returns and before the rest of this constructor body.
        this.serviceController.setConfirmButtonCallback(cardConfirmPayCallback);
        this.addObserver(serviceController);
    }


    /***
     * 初始化 Intent 得到的基本数据信息
     */
    private void initIntentData() {
        orderInfoIntent = paymentActivity.getIntent();
        orderId = orderInfoIntent.getStringExtra("orderId");
        // Missing extras give a null orderId and a totalPrice of 0.
        totalPrice = orderInfoIntent.getDoubleExtra("totalPrice", 0);
    }

    /**
     * Lets the controller's confirm button take the same payment path as a click on
     * payment_counter_next.
     */
    protected PaymentCallback cardConfirmPayCallback = new PaymentCallback() {
        @Override
        public void callBack(Object obj) {
            confirmToPay();
        }
    };

    /***
     * 实际的付款动作
     */
    protected abstract void confirmToPay();


    protected abstract void reGetMsgCodeRequest();

    /**
     * 解析验证卡号返回的信息，确认需要提交的信息
     */
    protected void parseVerifyCardInfoFromAPI(VerifyCreditCardForNewResponse verifyCreditCardForNewResponse) {
        // Card type, category and product codes are kept so that getCreditCardInfo can send them
        // back in the request.
        this.bankcardType = verifyCreditCardForNewResponse.getBankcardType();
        this.cardCategoryId = verifyCreditCardForNewResponse.getCardCategoryId();
        this.paymentProductId = verifyCreditCardForNewResponse.getPaymentProductId();
        this.productCode = verifyCreditCardForNewResponse.getProductCode();
        this.productSubCode = verifyCreditCardForNewResponse.getProductSubCode();

        /**
         * 填写信息动态：值为 1 表示需要填写
         */
        this.needCvv = (verifyCreditCardForNewResponse.getNeedCvv() == 1) ? true : false;
        // Like needCvv above, each flag is true only for an exact 1; any other value, such as 0 or
        // 2, turns that field's check off in the validators below.
        this.needCertificateNo = (verifyCreditCardForNewResponse.getNeedCertificateNo() == 1) ? true : false;
        this.needCardHolders = (verifyCreditCardForNewResponse.getNeedCardHolders() == 1) ? true : false;
        this.needExpireDate = (verifyCreditCardForNewResponse.getNeedExpireDate() == 1) ? true : false;
        this.needCardHoldersPhone = (verifyCreditCardForNewResponse.getNeedCardHoldersPhone() == 1) ? true : false;
        this.supportCa = (verifyCreditCardForNewResponse.getSupportCa() == 1) ? true : false;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // 窗口被锁住，防止过快的重复点击
        if (paymentActivity.isWindowLocked() || v == null) {
            return;
        }
        int id = v.getId();
        // 确定支付事件
        if (id == R.id.payment_counter_next) {
            confirmToPay();
        }
        // 切换支付方式
        else if (id == R.id.payment_change_paymethod || id == R.id.payment_change_paymethod_mvt_new) {

            PayMethodUtil.popupPayMethodExchangeWindow(paymentActivity, "选择支付方式"
                    , paymentDataBus.getPaymethodAdapter());

            // The analytics page name follows the card flow. A history card uses the history page,
            // and a new card uses the exotic-card page when international or the new-card page
            // otherwise. Any other payFlag sends nothing.
            if (payFlag == PAYFLAG_HISTORYCARD) {
                PaymentCountlyUtils.sendClickSpot("historycardpaymentPage", "changemethod");
            } else if (payFlag == PAYFLAG_NEWCARD) {
                if (isInternationalCard()) {
                    PaymentCountlyUtils.sendClickSpot("exoticcardPage", "changemethod");
                } else {
                    PaymentCountlyUtils.sendClickSpot("newcardpaymentPage", "changemethod");
                }
            }
        }
        // 选择证件类型
        else if (id == R.id.certificate_type_select) {
            PaymentUtil.popupValueSingleCheckList(paymentActivity, 1, paymentActivity
                            .getString(R.string.payment_select_paper_type), typeAdapter,
                    idType, this);
        }
        // 选择日期
        else if (id == R.id.creditcard_expiretime_select) {
            selectDate();
        }
        // 信用卡的有效期的说明
        else if (id == R.id.payment_iv_expire_detail) {
            // Each help icon passes its own guidance code to the same popup helper.
            PaymentUtil.showPopupDetailGuidance(paymentActivity, 101);
        }
        // 信用卡的安全问答的说明
        else if (id == R.id.payment_iv_cvv_detail) {
            PaymentUtil.showPopupDetailGuidance(paymentActivity, 100);
        } else if (id == R.id.payment_rci_holdername_detail) {
            PaymentUtil.showPopupDetailGuidance(paymentActivity, 102);
        } else if (id == R.id.quick_pay_instruction) {
            // Tapping the instruction text flips the agreement checkbox that validQuickPayNeedData
            // requires to be checked.
            checkBox.setChecked(!checkBox.isChecked());
        }
        // 获取短信
        else if (id == R.id.bt_payment_get_msgCode) {
            // The request is sent before the click is tracked; the page names match the history
            // and new-card flows, with no international variant here.
            reGetMsgCodeRequest();
            if (payFlag == PAYFLAG_HISTORYCARD) {
                PaymentCountlyUtils.sendClickSpot("historycardpaymentPage", "getcode");
            } else if (payFlag == PAYFLAG_NEWCARD) {
                PaymentCountlyUtils.sendClickSpot("newcardpaymentPage", "getcode");
            }
        }
    }

    /**
     * 验证历史信用卡的当地数据填写
     *
     * @return
     */
    protected boolean validHistoryCardLocalData() {
        // Checks a saved card's extra inputs in a fixed order: certificate, last four digits, CVV,
        // then phone. The first failure shows a message and returns false, while steps that
        // already passed have stored their values.
        String certificateNo = null;
        String last4Number = "";
        // 验证信用卡信息
        if (needCertificateNo && PaymentUtil.isEmptyString(payBankCard.getCertificateNo())) {
            certificateNo = certificate_number.getText().toString();
            if (PaymentUtil.isEmptyString(certificateNo)) {
                PaymentUtil.showInfo(paymentActivity, paymentActivity.getString(R.string.payment_idnum_error));
                return false;
            }
            if (idType == 0 && !CreditCardPayUtil.validIDInfomation(paymentActivity, certificateNo)) {
                return false;
            }
            idNo = certificateNo;
        }
        // 卡类型为 0 时需要卡号后四位
        if (bankcardType == 0) {
            // With CVV required and a saved card present, the last four digits come from the card
            // itself. Otherwise the view must hold exactly four characters after trimming, so
            // "123" or "12345" is rejected. If neither source exists, an empty string is stored.
            if (needCvv && payBankCard != null) {
                last4Number = payBankCard.getBankcardListFourNum();
            } else if (last4NumberView != null) {
                last4Number = last4NumberView.getText().toString().trim();
                // 如果last4Number为空，则提示用户输入
                if (PaymentUtil.isEmptyString(last4Number) || last4Number.length() != 4) {
                    Toast.makeText(paymentActivity, paymentActivity.getString(R.string.payment_pls_enter_last_fournum),
                            Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
            last4NumberStr = last4Number;
        }
        // 使用CVV码验证
        if ((bankcardType == 0 || bankcardType == 1) && needCvv) {
            // Type 0 or 1 cards with needCvv must give 3 or 4 characters: "12" is rejected, while
            // "123" and "1234" pass and become verifyCode.
            String cvvNumStr = cvvEdit.getText().toString();
            // 如果CVV2为空，提示用户输入
            if (PaymentUtil.isEmptyString(cvvNumStr)) {
                Toast.makeText(paymentActivity, paymentActivity.getString(R.string.payment_pls_enter_safe_verify_code),
                        Toast.LENGTH_SHORT).show();
                return false;
            }
            // 验证位数
            if (cvvNumStr.length() < 3 || cvvNumStr.length() > 4) {
                PaymentUtil.showInfo(paymentActivity,
                        paymentActivity.getString(R.string.payment_identifying_code_liiegal));
                return false;
            }
            verifyCode = cvvNumStr;
        }
        // 验证手机号
        if (bankcardType == 1 || bankcardType == 2) {
            // phoneNumber is a field, so when needCardHoldersPhone is false it keeps whatever an
            // earlier step stored before the history fallback is tried.
            if (needCardHoldersPhone) {
                phoneNumber = phoneView.getText().toString();
            }
            // 有可能需要填写预留手机号，而用户又没有手动填写。则从历史数据中再获取一道。
            if (historypHoneNumber != null && historypHoneNumber.length() > 0 && phoneNumber.length() == 0) {
                phoneNumber = historypHoneNumber;
            }
            // 如果手机号为空
            if (PaymentUtil.isEmptyString(phoneNumber)) {
                PaymentUtil.showInfo(paymentActivity, paymentActivity.getString(R.string.payment_tel_null));
                return false;
            }
            // 验证手机号
            if (!PaymentUtil.isPhoneNo(phoneNumber)) {
                PaymentUtil.showInfo(paymentActivity, paymentActivity.getString(R.string.payment_tel_warning));
                return false;
            }
        }
        return true;
    }

    /**
     * 验证是否获取 短信验证码请求
     *
     * @return
     */
    protected boolean validGetMsgData() {
        // Type 0 cards never pass this check, so no SMS request goes out for them.
        if (bankcardType == 0) {
            return false;
        } else {
            // 验证所有的信息
            if (!validCreditCardNeedData()) {
                return false;
            }

            // 信用卡 需要验证手机号
            if (needCardHoldersPhone) {
                // The phone is read fresh from the view and stored only after both the empty check
                // and the format check pass.
                String phoneLocal = phoneView.getText();
                // 如果手机号为空
                if (PaymentUtil.isEmptyString(phoneLocal)) {
                    PaymentUtil.showInfo(paymentActivity, paymentActivity.getString(R.string.payment_tel_null));
                    return false;
                }
                // 验证手机号
                if (!PaymentUtil.isPhoneNo(phoneLocal)) {
                    PaymentUtil.showInfo(paymentActivity, paymentActivity.getString(R.string.payment_tel_warning));
                    return false;
                }

                phoneNumber = phoneLocal;
            }
        }

        return true;
    }

    /**
     * 验证信用卡本地需要填写的数据
     *
     * @return
     */
    protected boolean validCreditCardNeedData() {
        // 需要填写持卡人姓名
        if (needCardHolders) {
            // The holder-name rules split on isInternationalCard; cardHolder is set only after
            // every rule in the chosen branch passes.
            String cardHolderStr = cr_holder_name.getText().toString();
            // 验证持卡人信息
            if (PaymentUtil.isEmptyString(cardHolderStr)) {
                PaymentUtil.showInfo(paymentActivity, paymentActivity.getString(R.string.payment_pl_input_holder_name));
                return false;
            }

            if (isInternationalCard()) {
                if (cardHolderStr.length() > 30) {
                    PaymentUtil.showInfo(paymentActivity, paymentActivity.getString(R.string.payment_rci_holdername_word_limit));
                    return false;
                } else if (cardHolderStr.startsWith("/") || cardHolderStr.endsWith("/") || cardHolderStr.contains("//") || !cardHolderStr.contains("/")) {
                    PaymentUtil.showInfo(paymentActivity, paymentActivity.getString(R.string.payment_rci_holdername_word_format));
                    return false;
                } else if (!RiskControlInfoUtil.isMatchPattern(20, cardHolderStr)) {
                    PaymentUtil.showInfo(paymentActivity, paymentActivity.getString(R.string.payment_rci_holdername_word_illegal));
                    return false;
                }
            } else {
                // Domestic names must be 2 to 20 characters long, so a one-character name is
                // rejected.
                boolean containsName = cardHolderStr.length() >= 2 && cardHolderStr.length() <= 20;
                if (!containsName) {
                    PaymentUtil.showInfo(paymentActivity, paymentActivity.getString(R.string.payment_holdername_format));
                    return false;
                }

                if (ElongValidator.checkStringWithLimitCharacter(cardHolderStr,
                        ElongValidator.CHARACTER_LIMITSTRING_WITHOUT_XINGHAO)
                        || ElongValidator.checkStringWithLimitWords(
                        cardHolderStr, paymentActivity.getString(R.string.payment_limitwords))) {
                    PaymentUtil.showInfo(paymentActivity,
                            paymentActivity.getString(R.string.payment_holdername_illegal));
                    return false;
                }

                // The regex admits only '*', '/', ASCII letters and CJK ideographs in the Unicode
                // range 4E00 to 9FA5, so "Li3" fails on the digit.
                if (!ElongValidator.checkStringWithRegex(cardHolderStr, "^[*/a-zA-Z\u4e00-\u9fa5]+$")) {
                    PaymentUtil.showInfo(paymentActivity,
                            paymentActivity.getString(R.string.payment_name_warning_addcreditcard));
                    return false;
                }
            }
            cardHolder = cardHolderStr;
        }
        // 验证证件信息
        if (needCertificateNo) {
            // This is the same certificate rule as for saved cards, but it is required whenever
            // needCertificateNo is set. idNo holds the plain number until getIdNo encrypts it.
            String certificateNo;
            certificateNo = certificate_number.getText().toString();
            // 如果证件号码为空
            if (PaymentUtil.isEmptyString(certificateNo)) {
                PaymentUtil.showInfo(paymentActivity, paymentActivity.getString(R.string.payment_idnum_error));
                return false;
            }

            // 身份证需要验证
            if (idType == 0 && !CreditCardPayUtil.validIDInfomation(paymentActivity, certificateNo)) {
                return false;
            }
            idNo = certificateNo;
        }

        // 卡类型为 0 或 1 时需填写有效期、安全问答
        if (bankcardType == 0 || bankcardType == 1) {
            // 验证有效期
            if (needExpireDate) {
                // Only presence is checked here; the expiry text is not parsed, and the request
                // takes expireYear and expireMonth from separate fields.
                String repaymentDate = common_newcreditcard_expire_time.getText().toString();

                if (PaymentUtil.isEmptyString(repaymentDate)) {
                    PaymentUtil.showInfo(paymentActivity, paymentActivity.getString(R.string.payment_choose_validity));
                    return false;
                }
            }
            // 验证安全问答
            if (needCvv) {
                // Unlike the saved-card path, an empty CVV shows a popup message rather than a
                // toast; the 3-to-4 length rule is the same.
                String cvvNumStr = cvvEdit.getText().toString();
                // 如果CVV2为空，提示用户输入
                if (PaymentUtil.isEmptyString(cvvNumStr)) {
                    PaymentUtil.showInfo(paymentActivity, paymentActivity.getString(R.string.payment_pls_input_idcode));
                    return false;
                }
                // CVV的位数验证
                if (cvvNumStr.length() < 3 || cvvNumStr.length() > 4) {
                    PaymentUtil.showInfo(paymentActivity, paymentActivity.getString(R.string.payment_identifying_code_liiegal));
                    return false;
                }
                verifyCode = cvvNumStr;
            }
        }
        return true;
    }

    /**
     * 验证使用历史信用卡快捷支付的当地需要填写的数据
     *
     * @return
     */
    protected boolean validHistoryQuickPayLocalData() {
        // Saved-card quick pay reuses the saved-card checks, then also requires a non-empty SMS
        // code.
        if (!validHistoryCardLocalData()) {
            return false;
        }
        // 必须输入短信验证码
        if (PaymentUtil.isEmptyString(et_payment_show_msgcode.getText().toString())) {
            PaymentUtil.showInfo(paymentActivity, paymentActivity.getString(R.string.payment_msg_code_empty));
            return false;
        }

        return true;
    }

    /**
     * 验证使用信用卡快捷支付的当地需要填写的数据
     *
     * @return
     */
    protected boolean validQuickPayNeedData() {
        // 验证所有的信息
        if (!validCreditCardNeedData()) {
            return false;
        }

        // 银行卡，只需要验证手机号和短信验证码
        if (needCardHoldersPhone) {
            // Checks run in this order: card fields, phone when required, SMS code, then the
            // agreement checkbox. The first one that fails shows its message.
            String phoneLocal = phoneView.getText();
            // 如果手机号为空
            if (PaymentUtil.isEmptyString(phoneLocal)) {
                PaymentUtil.showInfo(paymentActivity, paymentActivity.getString(R.string.payment_tel_null));
                return false;
            }
            // 验证手机号
            if (!PaymentUtil.isPhoneNo(phoneLocal)) {
                PaymentUtil.showInfo(paymentActivity, paymentActivity.getString(R.string.payment_tel_warning));
                return false;
            }
            phoneNumber = phoneLocal;
        }

        // 验证短信验证码是否为空
        if (PaymentUtil.isEmptyString(et_payment_show_msgcode.getText().toString())) {
            PaymentUtil.showInfo(paymentActivity, paymentActivity.getString(R.string.payment_msg_code_empty));
            return false;
        }

        // 验证快捷支付约束是否勾选
        if (!(checkBox.isChecked())) {
            PaymentUtil.showInfo(paymentActivity, paymentActivity.getString(R.string.payment_check_quick_pay_Agreement));
            return false;
        }

        return true;
    }

    /**
     * 获取历史卡号的模型
     *
     * @param bankcard
     * @return
     */
    protected RequestCreditCardInfo getHistoryCardInfo(Bankcard bankcard) {
        // Only the history Id, the card number and the category Id are filled; the other request
        // fields stay at their defaults.
        CreditCardType creditCardType = new CreditCardType();
        creditCardType.Id = String.valueOf(bankcard.getCardCategoryId());

        RequestCreditCardInfo requestCreditCardInfo = new RequestCreditCardInfo();
        requestCreditCardInfo.Id = bankcard.getCardHistoryId();
        requestCreditCardInfo.CreditCardNumber = bankcard.getBankcardNo();
        requestCreditCardInfo.CreditCardType = creditCardType;

        return requestCreditCardInfo;
    }


    /**
     * Builds the new-card request from fields set by parseVerifyCardInfoFromAPI and by the
     * validators. validCreditCardNeedData needs to pass first, or cardHolder, verifyCode and idNo
     * may be null or left from an earlier attempt.
     */
    protected RequestCreditCardInfo getCreditCardInfo() {
        CreditCardType creditCardType = new CreditCardType();
        creditCardType.Id = String.valueOf(cardCategoryId);
        creditCardType.Name = BankCardUtil.getBankName(paymentDataBus, cardCategoryId, this.bankcardType);
        // The boolean flags go back as 1 or 0, mirroring the parse step.
        creditCardType.Cvv = needCvv ? 1 : 0;
        creditCardType.IdentityCard = needCertificateNo ? 1 : 0;
        creditCardType.ProductCode = productCode;
        creditCardType.ProductSubCode = productSubCode;

        RequestCreditCardInfo requestCreditCardInfo = new RequestCreditCardInfo();
        requestCreditCardInfo.CreditCardType = creditCardType;
        requestCreditCardInfo.ElongCardNo = UserClientUtil.getCardNo();
        requestCreditCardInfo.HolderName = cardHolder;

        requestCreditCardInfo.CreditCardNumber = this.bankCardNumber;
        // 证件类型
        requestCreditCardInfo.CertificateType = getIdType();
        // getIdNo returns the encrypted, encoded number for a new card, or null when none was
        // entered.
        String certificateNo = getIdNo();
        requestCreditCardInfo.CertificateNumber = certificateNo;
        requestCreditCardInfo.VerifyCode = verifyCode;

        /**
         * 有效期
         */
        requestCreditCardInfo.ExpireYear = expireYear;
        requestCreditCardInfo.ExpireMonth = expireMonth;

        /**
         * 扩展信息
         */
        ExtCardInfo svrExInfo = new ExtCardInfo();
        // An ExtCardInfo with no fields set here is attached.
        requestCreditCardInfo.extCardInfo = svrExInfo;


        return requestCreditCardInfo;
    }

    /**
     * 获取历史卡号的Id，如果不是历史卡就返回 0
     *
     * @return
     */
    protected long getHistoryId() {
        // Returns 0 for new cards or when payBankCard counts as empty.
        if (payFlag == PAYFLAG_HISTORYCARD && !PaymentUtil.isEmptyString(payBankCard)) {
            return payBankCard.getCardHistoryId();
        }
        return 0;
    }

    // 返回证件类型
    public int getIdType() {

        // 如果是历史记录的卡
        if (payFlag == PAYFLAG_HISTORYCARD && !PaymentUtil.isEmptyString(payBankCard)) {
            // Saved cards map their stored certificate type through BankCardUtil. New cards use
            // idType as an index into IDTYPE_INDEX4CREDITCARD, so idType 0 yields element 0 and
            // must stay within the array. Any other payFlag returns idType unchanged.
            return BankCardUtil.getIdType(payBankCard.getCertificateType());
        }
        // 如果是新建立的卡
        else if (payFlag == PAYFLAG_NEWCARD) {
            return PaymentUtil.IDTYPE_INDEX4CREDITCARD[idType];
        }

        return idType;
    }

    public String getIdNo() {
        // 如果是历史记录的卡
        if (payFlag == PAYFLAG_HISTORYCARD && !PaymentUtil.isEmptyString(payBankCard)) {
            // A saved card's number is returned as stored, while a new card's plain idNo is
            // encrypted and encoded first.
            return payBankCard.getCertificateNo();
        }
        // 如果是新建立的卡
        else if (payFlag == PAYFLAG_NEWCARD && !PaymentUtil.isEmptyString(idNo)) {
            // 对idNO进行加密和编码
            return PaymentUtil.encryptAndEncoding(idNo);
        }
        return null;
    }

    /**
     * 重新获取验证码按钮的倒计时
     */
    protected void regetMsgCodeButtonTimer(final Button getCodeBt) {
        // Runs for 60 s in 1 s steps, and the label shows whole seconds left: with 59,400 ms left
        // it displays 59. The button stays disabled until onFinish re-enables it with the re-get
        // text.
        CountDownTimer timer = new CountDownTimer(1000 * 60, 1000) {// 设置总时间为60s,间隔时间为1s

            @Override
            public void onTick(long millisUntilFinished) {
                getCodeBt.setText(paymentActivity.getString(R.string.regetcodeaftertips, millisUntilFinished / 1000));
                getCodeBt.setEnabled(false);
            }

            @Override
            public void onFinish() {
                getCodeBt.setText(paymentActivity.getString(R.string.payment_reget_identifying_code));
                getCodeBt.setEnabled(true);
            }

        };
        timer.start();
    }

    public void setCardContainerVisible(boolean isNewCardVisible, boolean isHistoryCardVisible) {
        // Each container is optional, and GONE removes it from the layout rather than only hiding
        // it.
        if (payment_newcardinfo_container != null) {
            if (isNewCardVisible) {
                payment_newcardinfo_container.setVisibility(View.VISIBLE);
            } else {
                payment_newcardinfo_container.setVisibility(View.GONE);
            }
        }

        if (payment_bankcardhistory_container != null) {
            if (isHistoryCardVisible) {
                payment_bankcardhistory_container.setVisibility(View.VISIBLE);
            } else {
                payment_bankcardhistory_container.setVisibility(View.GONE);
            }
        }
    }
    /**
     * 通知观察者数据发生变化
     *
     * @param map
     */
    protected void updateChange(Map<String,Object> map) {
        // setChanged comes first so that the following notifyObservers delivers the map to
        // observers such as serviceController.
        setChanged();

        notifyObservers(map);

    }

    /**
     * 通知观察者数据发生变化
     *
     * @param keyboardHeight
     */
    protected void updateChange(int keyboardHeight) {
        setChanged();
        // Same notification, but here the argument is the keyboard height boxed as an Integer, so
        // observers get either a Map or an Integer.
        notifyObservers(keyboardHeight);

    }
    public void setConfirmPayButton(AndroidLWavesTextView paymentConfirmButtonView) {
        this.confirmPay = paymentConfirmButtonView;

    }


    public void setBusinessViewFacade(BusinessViewFacade businessViewFacade) {
        this.businessViewFacade = businessViewFacade;

    }
    public void setCashViewFacade(CashViewFacade cashViewFacade) {
        this.cashViewFacade = cashViewFacade;
    }


    /**
     * onClick and getCreditCardInfo read paymentDataBus, which this setter replaces.
     */
    public void setPaymentDataBus(PaymentDataBus paymentDataBus) {
        this.paymentDataBus = paymentDataBus;
    }
    public void setPaymentCounterScrollView(ScrollView paymentCounterScrollView) {
        this.paymentCounterScrollView = paymentCounterScrollView;

    }

}
