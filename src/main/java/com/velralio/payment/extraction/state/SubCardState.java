/*
 * Drives the bank-card part of a payment counter screen: it builds the input rows for either a
 * newly added card or a saved (history) card, handles the server replies for those cards, and
 * starts the matching payment request. Control enters through initNewCard (result of the add-card
 * screen), processTask (network replies, routed by API) and the inherited confirm and re-get-code
 * hooks. All methods share inherited state: payFlag marks whether a new or history card is active,
 * payBankCard and bankCardNumber hold the chosen card, and fastTradeNo links a sent SMS code to
 * the quick-pay request. The need* flags and bankcardType decide which rows are inflated and which
 * payment path runs.
 */
package com.velralio.payment.extraction.state;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.payment.AbsPaymentCounterActivity;
import com.velralio.payment.PaymentApi;
import com.velralio.payment.PaymentConfig;
import com.velralio.payment.R;
import com.velralio.payment.dialogutil.IHttpErrorConfirmListener;
import com.velralio.payment.entity.Bankcard;
import com.velralio.payment.entity.BankcardHistory;
import com.velralio.payment.entity.BankcardHistoryResponse;
import com.velralio.payment.entity.PaymentProductAttribute;
import com.velralio.payment.entity.RequestCreditCardInfo;
import com.velralio.payment.entity.ValidCreditCardEntity;
import com.velralio.payment.entity.VerifyCreditCardForNewResponse;
import com.velralio.payment.extraction.CardViewCache;
import com.velralio.payment.paymethod.creditcard.CreditCardPayUtil;
import com.velralio.payment.paymethod.pay.BankCardUtil;
import com.velralio.payment.utils.PaymentCountlyUtils;
import com.velralio.payment.utils.PaymentLogWriter;
import com.velralio.payment.utils.PaymentUtil;
import com.velralio.payment.utils.UserClientUtil;

import java.util.List;

/**
 * 添加新卡页面显示的状态
 * 
 */
public class SubCardState extends BaseCardState {

	/**
	 * 添加新卡请求码
	 */
	public static final int ACTIVITY_ADD_NEW_CARD = 10;
	
	public SubCardState(AbsPaymentCounterActivity activity) {
		super(activity);
	}
	
	/**
	 * Acts only on the add-card result code with RESULT_OK, non-null data and a non-empty "resp"
	 * extra; any other result leaves the current card view untouched.
	 */
	public void initNewCard(int requestCode, int resultCode, Intent data) {
		if (requestCode == ACTIVITY_ADD_NEW_CARD) {
			if (resultCode == Activity.RESULT_OK && data != null
					&& !PaymentUtil.isEmptyString(data.getStringExtra("resp"))) {
				// The card number comes from its own extra, separate from the JSON in "resp" that
				// is parsed into the verify response.
				bankCardNumber = data.getStringExtra("bankCardNumber");
				VerifyCreditCardForNewResponse response = JSON.parseObject(
						data.getStringExtra("resp"), VerifyCreditCardForNewResponse.class);
				processNewCardViewWithValidResponse(response);
			}
		}
	}
	
	/**
	 * 处理新增信用卡返回结果
	 * 
	 * @param response
	 */
	private void processNewCardViewWithValidResponse(VerifyCreditCardForNewResponse response) {
		// Switching to new-card mode drops any selected history card and hides the pay-method and
		// history panels, so only the new-card form and the confirm button stay visible.
		payFlag = PAYFLAG_NEWCARD;
		// 清空已选的支付卡
		if (!PaymentUtil.isEmptyString(payBankCard)) {
			payBankCard = null;
		}
		if (paymentDataBus.getPaymethod_container() != null) {
			paymentDataBus.getPaymethod_container().setVisibility(View.GONE);
		}
		if (payment_bankcardhistory_container != null) {
			payment_bankcardhistory_container.setVisibility(View.GONE);
		}
		confirmPay.setVisibility(View.VISIBLE);
		businessFacade.setFootViewAtt(false);
		// 返回验卡信息
		parseVerifyCardInfoFromAPI(response);
		// 初始化新增卡信息
		initNewCardView();
	}
	
	/**
	 * 加载新卡信息
	 * 
	 */
	public void initNewCardView() {
		// 显示新卡卡信息
		payment_newcardinfo_container = (ScrollView) paymentActivity.findViewById(R.id.payment_newcardinfo_container);
		// The scroll view's first child is the row container; it is emptied first so that a
		// repeated call does not stack duplicate rows.
		LinearLayout layout = (LinearLayout) payment_newcardinfo_container.getChildAt(0);
		layout.removeAllViews();	// 清空数据
		// Rows are added in a fixed order. Example: bankcardType 1 with every flag set gives bank
		// info, holder name, ID, expiry, CVV, phone, SMS code, protocol; bankcardType 2 skips
		// expiry and CVV.
		addView2Container(cardCache, R.layout.payment_counter_newcard_bankinfo_container, layout);
		initBankCardInfo(payment_newcardinfo_container);
		if (needCardHolders) {
			addView2Container(cardCache, R.layout.payment_counter_newcard_holdername_container, layout);
			initHolderName(payment_newcardinfo_container);
		}
		if (needCertificateNo) {
			addView2Container(cardCache, R.layout.payment_counter_newcard_idinfo_container, layout);
			initCertificateView(payment_newcardinfo_container);
		}
		if (bankcardType == 0 || bankcardType == 1) {
			if (needExpireDate) {
				addView2Container(cardCache, R.layout.payment_counter_newcard_expiretime_container, layout);
				initExpiretimeView(payment_newcardinfo_container);
			}
			if (needCvv) {
				addView2Container(cardCache, R.layout.payment_counter_newcard_cvv_container, layout);
				initCvvView(payment_newcardinfo_container);
			}
		} 
		// 快捷支付卡需要手机号、验证码和支付协议
		if (bankcardType == 1 || bankcardType == 2) {
			if (needCardHoldersPhone) {
				addView2Container(cardCache, R.layout.payment_counter_newcard_phone_container, layout);
				initPhoneNumberView(payment_newcardinfo_container);
				addView2Container(cardCache, R.layout.payment_counter_newcard_msgcode_container, layout);
				initMsgCodeView(payment_newcardinfo_container);
			}
			// For types 1 and 2 the protocol row is added even when no phone is needed; phone and
			// SMS-code rows always come together.
			addView2Container(cardCache, R.layout.payment_counter_newcard_protocol_container, layout);
			initPayProtocol(payment_newcardinfo_container);
		}
		payment_newcardinfo_container.setVisibility(View.VISIBLE);
		PaymentCountlyUtils.sendPageOpen("paymentNewcardpayPage", getClass().getSimpleName());
	}
	
	/**
	 * 处理异步请求的 卡历史 获取结果
	 * 
	 * @param response
	 */
	public void processCardhistoryFromAPI(IResponse<?> response) {
		try {
			// An error reply, an empty parsed reply, or no qualifying card all end in
			// processPayMethodWithCardHistory(true); only a selected card with showAllPayProducts
			// == 1 uses false.
			if (paymentActivity.checkResponseIsError(response.toString())) {
				paymentActivity.processPayMethodWithCardHistory(true);
			} else {
				BankcardHistoryResponse historyResponse = JSON.parseObject(response.toString(),
						BankcardHistoryResponse.class);
				// 没有历史记录 处理方法 直接为添加运行卡
				if (PaymentUtil.isEmptyString(historyResponse)) {
					paymentDataBus.getHistoryCards().clear(); // 将历史卡列表清空
					paymentActivity.processPayMethodWithCardHistory(true);
				} else {
					// 如果有历史卡保存历史卡 删除无效卡
					if (!PaymentUtil.isEmptyString(historyResponse
							.getBankcardHistoryHistoryList())
							&& historyResponse.getBankcardHistoryHistoryList()
							.size() > 0) {
						List<BankcardHistory> bankcardHistoryHistoryList = historyResponse
								.getBankcardHistoryHistoryList();

						// The history list is cleared only when the reply carries a non-empty
						// list; it is then refilled from that reply alone.
						paymentDataBus.getHistoryCards().clear(); // 将历史卡列表清空

						for (BankcardHistory bankcardHistory : bankcardHistoryHistoryList) {
							// 保存带有支付产品属性的关联历史卡
							if (!PaymentUtil.isEmptyString(bankcardHistory
									.getPaymentProductAttribute())) {
								// Later entries overwrite earlier ones, so the last entry with a
								// product attribute wins; historyPayCard is not reset here, so a
								// value from an earlier reply stays if this list has none.
								historyPayCard = bankcardHistory;
							}
							Bankcard bankcard = bankcardHistory
									.getBankcard();
							// Only cards whose validResult is exactly 1 go into the history list;
							// the product-attribute card is picked before this check.
							if (bankcard.getValidResult() == 1) {
								paymentDataBus.getHistoryCards().add(
										bankcard);
							}
						}
					}
					// 有关联的历史卡且显示全部支付产品时，更新界面
					if (!PaymentUtil.isEmptyString(historyPayCard)
							&& historyResponse.getShowAllPayProducts() == 1) {
						PaymentProductAttribute paymentProductAttribute = historyPayCard
								.getPaymentProductAttribute();
						// The selected card supplies the number used by later requests, and its
						// product attribute is converted into the same response type the new-card
						// path uses, so one view builder serves both.
						payBankCard = historyPayCard.getBankcard();
						bankCardNumber = payBankCard.getBankcardNo();
						paymentActivity.processPayMethodWithCardHistory(false);
						businessFacade.setFootViewAtt(true);
						initHistoryPayCardView(BankCardUtil
								.convertProductAttribute2ValidResponse(paymentProductAttribute,
										payBankCard));
					} else {
						paymentActivity.processPayMethodWithCardHistory(true);
					}
				}
			}
		} catch (Exception e) {
			PaymentLogWriter.logException("BaseCardState", "processCardhistoryFromAPI", e);
		}
	}
	
	/**
	 * 初始化所选卡信息
	 * 
	 * @param response
	 */
	public void initHistoryPayCardView(VerifyCreditCardForNewResponse response) {
		// 隐藏新增卡Content和PM
		if (payment_newcardinfo_container != null) {
			// Hides the new-card form and pay methods, lazily looks up the history container, and
			// marks the history-card mode before building rows.
			payment_newcardinfo_container.setVisibility(View.GONE);
		}
		if (paymentDataBus.getPaymethod_container() != null) {
			paymentDataBus.getPaymethod_container().setVisibility(View.GONE);
		}
		// 显示历史卡pay content
		if (payment_bankcardhistory_container == null) {
			payment_bankcardhistory_container = (ScrollView) paymentActivity.findViewById(R.id.payment_bankcardhistory_container);
		}
		payment_bankcardhistory_container.setVisibility(View.VISIBLE);
		payFlag = PAYFLAG_HISTORYCARD;
		confirmPay.setVisibility(View.VISIBLE);

		// 返回验卡信息
		parseVerifyCardInfoFromAPI(response);
		LinearLayout layout = (LinearLayout) payment_bankcardhistory_container.getChildAt(0);
		// Cleared for the same reason as the new-card form: repeated selection must not duplicate
		// rows.
		layout.removeAllViews();	// 清空数据
		addView2Container(cardCache, R.layout.payment_counter_newcard_bankinfo_container, layout);
		initBankCardInfo(payment_bankcardhistory_container);
		// ---------------填充卡信息 holder idinfo
		if (!PaymentUtil.isEmptyString(payBankCard)) {
			tv_bankcard_holdername.setText(payBankCard.getBankcardHolder());
			// The stored number is decoded and decrypted, then passed through showMarkStr before
			// being shown.
			String bankcardNo = PaymentUtil.decodingAndDecrypt(payBankCard.getBankcardNo());
			String numberAsterisk = BankCardUtil.showMarkStr(bankcardNo);
			tv_bankcard_number.setText(numberAsterisk);
		}
		// ---------------Holder信息
		if (needCertificateNo && PaymentUtil.isEmptyString(payBankCard.getCertificateNo())) {
			// 证件信息
			addView2Container(cardCache, R.layout.payment_counter_newcard_idinfo_container, layout);
			initCertificateView(payment_bankcardhistory_container);
		}
		// ---------------初始化信用卡后四位
		if ((bankcardType == 0) && !needCvv) {
			addView2Container(cardCache, R.layout.payment_counter_last4number_container, layout);
			initLast4NumberView(payment_bankcardhistory_container);
		}
		// ---------------输入信用卡CVV
		if ((bankcardType == 0
				|| bankcardType == 1) && needCvv) {
			addView2Container(cardCache, R.layout.payment_counter_newcard_cvv_container, layout);
			initCvvView(payment_bankcardhistory_container);
		}
		// 需要持卡人手机号时添加手机号和短信验证码
		if ((bankcardType == 1
				|| bankcardType == 2)
				&& needCardHoldersPhone) {
			addView2Container(cardCache, R.layout.payment_counter_newcard_phone_container, layout);
			initPhoneNumberView(payment_bankcardhistory_container);
			bindHistoryCardPhoneNumber();
			addView2Container(cardCache, R.layout.payment_counter_newcard_msgcode_container, layout);
			initMsgCodeView(payment_bankcardhistory_container);
			// A new phone row invalidates any earlier SMS session, so gotoQuickPay will ask for a
			// fresh code before paying.
			fastTradeNo = "";// 重置
		}
		// 解析历史卡有效期（年-月）
		String bankcardValidDate = payBankCard.getBankcardValidDate();
		if (!PaymentUtil.isEmptyString(bankcardValidDate)) {
			// The stored date is split on '-': the first part becomes expireYear and the second
			// expireMonth.
			String[] split = bankcardValidDate.split("-");
			expireYear = Integer.valueOf(split[0]);
			expireMonth = Integer.valueOf(split[1]);
		}
	}
	
	/**
	 * 填充选中历史支付卡号码
	 */
	private void bindHistoryCardPhoneNumber() {
		if (!PaymentUtil.isEmptyString(payBankCard)) {
			// The saved mobile number is used only as a masked hint; the phone field itself stays
			// empty.
			historypHoneNumber = payBankCard.getMobile();			
		}
		if (!PaymentUtil.isEmptyString(historypHoneNumber) && historypHoneNumber.length() > 7) {
			// 将中间4位变为*号
			StringBuilder sBuilder = new StringBuilder();
			char[] charArray = historypHoneNumber.toCharArray();
			for (int i = 0; i < charArray.length; i++) {
				// Indexes 3 to 6 become '*'. Example: "abcdefghij" gives "abc****hij"; "abcdefgh"
				// gives "abc****h". Numbers of 7 characters or fewer set no hint.
				if (i > 2 && i < 7) {
					sBuilder.append('*');
				} else {
					sBuilder.append(charArray[i]);
				}
			}
			if (needCardHoldersPhone) {
				phoneView.setHint(sBuilder.toString() + "(未更换可不填)");
			}
		}
	}
		
	/**
	 * 处理请求结构
	 * 
	 * @param request
	 * @param response
	 */
	public void processTask(ElongRequest request, IResponse<?> response) {
		try {
			JSONObject jsObject = JSON.parseObject(response.toString());
			// Replies are routed by comparing the request's husky option with PaymentApi
			// constants; a reply for any other API is ignored.
			if ((PaymentApi) request.getRequestOption().getHusky() == PaymentApi.quickpay_getmsgcode) {
				if (processQuickPayResult(jsObject)) {
					// fastTradeNo is stored only on a successful code request; gotoQuickPay
					// refuses to pay while it is empty.
					fastTradeNo = jsObject.getString("fastTradeNo");
					// 获取验证码按钮倒计时
					regetMsgCodeButtonTimer(bt_payment_get_msgCode);
				}
			} else if ((PaymentApi) request.getRequestOption().getHusky() == PaymentApi.payment_VerifyCreditCardForNew) {
				processHistoryCardValidResult(jsObject);
			} else if ((PaymentApi) request.getRequestOption().getHusky() == PaymentApi.payment_ValidCreditCard) {
				processLastFourNumCheckResult(jsObject);
			} else if ((PaymentApi) request.getRequestOption().getHusky() == PaymentApi.payment_get_bankcard_history) {
				processCardhistoryFromAPI(response);
			}
		} catch (Exception e) {
			// Any parse or handling error is only logged, so the screen stays in its current
			// state.
			PaymentLogWriter.logException("BaseCardState", "", e);
		}
	}
	
	/**
	 * 历史卡后四位校验结果处理
	 * 
	 * @param jsObject
	 */
	private void processLastFourNumCheckResult(JSONObject jsObject) {
		boolean isError = jsObject.getBooleanValue("IsError");
		if (isError) {
			String errorCode = jsObject.getString("ErrorCode");
			// Code 1055 gives the same last-four failure message as a local mismatch; 1056 opens a
			// dialog whose confirm sends the user to add a new card, as a debit card for
			// bankcardType 2 and a credit card otherwise; any other code goes to the activity's
			// generic error check.
			if ("1055".equals(errorCode)) {
				PaymentUtil.showInfo(paymentActivity, paymentActivity.getString(R.string.payment_creditcardlastnumberfail));
			} else if ("1056".equals(errorCode)) {
				PaymentUtil.showInfo(
						paymentActivity,
						"为了保障您的账户安全，请在新增客史中输入完整卡信息",
						new IHttpErrorConfirmListener() {
							@Override
							public void onHttpErrorConfirm(ElongRequest request) {
								if (bankcardType == 2) {
									paymentActivity.gotoAddNewCard("payment_debitcard");
								} else {
									paymentActivity.gotoAddNewCard("payment_creditcard");
								}
							}

							@Override
							public void onHttpContinue(ElongRequest request) {
							}
						});
			} else {
				paymentActivity.checkResponseIsError(jsObject.toString());
			}
		} else {
			ValidCreditCardEntity entity = JSON.toJavaObject(jsObject, ValidCreditCardEntity.class);
			RequestCreditCardInfo creditCardInfo = entity.getCreditCardInfo();
			RequestCreditCardInfo convert2PayCardInfo = BankCardUtil.convert2PayCardInfo(creditCardInfo);
			if (PaymentUtil.isEmptyString(convert2PayCardInfo)) {
				PaymentUtil.showInfo(paymentActivity, paymentActivity.getString(R.string.payment_creditcardlastnumberfail));
			} else {
				// The card number returned by the server is decoded here and compared with what
				// the user typed, so the check happens on the device.
				String decodeStr = PaymentUtil.decodingAndDecrypt(convert2PayCardInfo.CreditCardNumber);
				if (PaymentUtil.isEmptyString(decodeStr)) {
					PaymentUtil.showInfo(paymentActivity, paymentActivity.getString(R.string.payment_creditcardlastnumberfail));
				} else {
					if (needCvv) {
						// The CVV is copied in only when the card needs one, since the history
						// payment request is built from this converted info.
						convert2PayCardInfo.VerifyCode = verifyCode;
					}
					// Example: a decoded "123456789012" gives "9012"; the input must be 1 to 4
					// characters and equal to it, so in practice exactly "9012" passes and payment
					// is sent.
					String lastFourNumber = decodeStr.substring(decodeStr.length() - 4);
					if (!PaymentUtil.isEmptyString(lastFourNumber) && !PaymentUtil.isEmptyString(last4NumberStr)
							&& last4NumberStr.length() > 0 && last4NumberStr.length() < 5
							&& lastFourNumber.equals(last4NumberStr)) {
						// 匹配成功
						historyCardPay(convert2PayCardInfo);
					} else {
						PaymentUtil.showInfo(paymentActivity, paymentActivity.getString(R.string.payment_creditcardlastnumberfail));
					}
				}
			}
		}
	}
	/**
	 * 快捷支付获取验证码结果处理
	 * 
	 * @param jsObject
	 */
	private boolean processQuickPayResult(JSONObject jsObject) {
		// Returns false only when the reply sets IsError, after showing its message or a fallback
		// text.
		boolean flag = true;
		boolean isError = jsObject.getBooleanValue("IsError");
		if (isError) {
			flag = false;
			String errorMessage = jsObject.getString("ErrorMessage");
			if (PaymentUtil.isEmptyString(errorMessage)) {
				errorMessage = "未知错误";
			}
			PaymentUtil.showInfo(paymentActivity, errorMessage);
		}
		return flag;
	}
	
	/**
	 * 处理验证历史卡信息返回结果
	 * 
	 * @param jsObject
	 */
	public void processHistoryCardValidResult(JSONObject jsObject) {
		try {
			boolean isError = jsObject.getBooleanValue("IsError");
			String errorMessage = jsObject.getString("ErrorMessage");
			String validDescMessage = jsObject.getString("validDescMessage");
			// getIntValue yields 0 when validResult is absent, so a reply without it is treated as
			// an invalid card.
			int validResult = jsObject.getIntValue("validResult");
			if (isError) {
				if (PaymentUtil.isEmptyString(errorMessage)) {
					errorMessage = paymentActivity.getString(R.string.payment_unknown_error);
				}
				PaymentUtil.showInfo(paymentActivity, errorMessage);
			} else if (validResult == 0) {// 卡无效
				if (PaymentUtil.isEmptyString(validDescMessage)) {
					validDescMessage = "未知错误";
				}
				PaymentUtil.showInfo(paymentActivity, validDescMessage);
			} else { // 卡有效后进行历史卡处理
				VerifyCreditCardForNewResponse response = JSON.parseObject(jsObject.toString(),
						VerifyCreditCardForNewResponse.class);
				// The international-card notice only informs; processing continues.
				if (response.getInternationalCard() == 1) { // 国际卡提示
					PaymentUtil.showInfo(
							paymentActivity,
							paymentActivity.getResources().getString(
									R.string.payemnt_add_new_bankcard_internationalCard));
				}
				updateChange(null); // 变更支付列表
				businessFacade.setFootViewAtt(false);
				// 设置获取银行信息支付卡信息
				payBankCard = paymentActivity.getTempPayBankCard();
				bankCardNumber = payBankCard.getBankcardNo();
				// 进行历史卡处理，显示历史卡信息和输入信息界面
				initHistoryPayCardView(response);
			}
		} catch (JSONException e) {
			if (PaymentConfig.DEBUG) {
				PaymentLogWriter.logException("BaseCardState", "", e);
			}
			// 发生JSON转换异常 需要让客户重新选择支付方式
			paymentActivity.processPayMethodWithCardHistory(true);
		}
	}
	
	/**
	 * 重新获取验证码请求
	 */
	@Override
	protected void reGetMsgCodeRequest() {
		// 判断选中的卡类型 历史卡or 新增卡
		boolean isValid = false;
		// Any payFlag other than the two modes leaves isValid false and sends nothing.
		if (payFlag == PAYFLAG_HISTORYCARD) {
			// 重新获取历史卡验证码逻辑
			isValid = validHistoryCardLocalData();
		} else if (payFlag == PAYFLAG_NEWCARD) {
			// 没有选中历史卡，新增卡逻辑
			isValid = validGetMsgData();
		}
		if (isValid) {
			getMsgCodeRequest();
			// Recording that a code was requested and the CA state at that moment lets
			// gotoQuickPay detect a CA toggle between code and payment.
			paymentDataBus.setHadGetMsgCode(true); // 验证码请求完成
			paymentDataBus.setRequestMsgCodeCAOpen(paymentDataBus.isCAOpen()); // 请求验证码时CA状态
		}
	}
	
	private void getMsgCodeRequest() {
		String expireYearStr = null, expireMonthStr = "0";
		if (needExpireDate) {
			// Year 0 is sent as null, while the month is always stringified. Example:
			// needExpireDate with year 0 and month 7 sends (null, "7"); without needExpireDate it
			// sends (null, "0").
			expireYearStr = expireYear != 0 ? String.valueOf(expireYear) : expireYearStr;
			expireMonthStr = String.valueOf(expireMonth);
		}
		BankCardUtil.getQuickPayGetMsgRequest(paymentActivity, String.valueOf(paymentDataBus.getBizType()),
				paymentDataBus.getTradeToken(), orderId, totalPrice, productCode, productSubCode,
				UserClientUtil.getCardNo(), getHistoryId(), bankcardType,
				bankCardNumber, cardHolder, expireYearStr, expireMonthStr, phoneNumber,
				verifyCode, getIdType(), getIdNo(),
				paymentDataBus.isCAOpen(), paymentDataBus.getRemainingAmount(), paymentDataBus.getCaPayAmount());
	}
	
	/**
	 * 点击确认支付 确认信息无误，通过选择支付卡类型进行相应的处理
	 */
	@Override
	protected void confirmToPay() {
		/**
		 * 先进行常用判断
		 */
		if (paymentDataBus.isCAOpen() && !supportCa) {
			// Paying with CA open on a card that does not support it stops here; the message
			// depends only on whether bankcardType is 2.
			String message = bankcardType == 2 ? paymentActivity
					.getString(R.string.payment_nosupport_ca_with_debit) : paymentActivity
							.getString(R.string.payment_nosupport_ca_with_credit);
			PaymentUtil.showInfo(paymentActivity, message);
			return;
		}
		// 信用卡
		if (bankcardType == 0) {
			gotoCreditCardPay();
		}
		// 快捷支付
		if (bankcardType == 1) {
			// Types 1 and 2 share the quick-pay path; any other type value does nothing.
			gotoQuickPay();
		}
		// 借记卡
		if (bankcardType == 2) {
			gotoQuickPay();
		}
	}
	
	/**
	 * 信用卡支付 通知页面，添加新卡支付请求
	 */
	private void gotoCreditCardPay() {
		if (payFlag == PAYFLAG_HISTORYCARD) {
			if (validHistoryCardLocalData()) {
				// For a history card no payment is sent here; the last-four verification reply
				// reaches processLastFourNumCheckResult, which calls historyCardPay on a match.
				BankCardUtil.requestVerifyLastFourNum(paymentActivity,
						paymentDataBus.getBizType(), getHistoryCardInfo(payBankCard), last4NumberStr);
			}
			// 添加统计基本数据
			PaymentCountlyUtils.sendClickSpot("paymentConfirmedPage", "historycardconfirmpay");
		} else if (payFlag == PAYFLAG_NEWCARD) {
			if (validCreditCardNeedData()) {
				paymentDataBus.setPayMethod(0); // 信用卡支付
				CreditCardPayUtil.requestPay(paymentActivity, orderId,
						paymentDataBus.getRemainingAmount(), paymentDataBus.getNotifyUrl(),
						paymentDataBus.getTradeToken(), paymentDataBus.getBizType(),
						getCreditCardInfo(), totalPrice,
						paymentDataBus.isCAOpen(), paymentDataBus.getCaPayAmount(), paymentProductId);
			}
			PaymentCountlyUtils.sendClickSpot("paymentConfirmedPage", "newcardconfirmpay");
		}
	}
	
	/**
	 * 快捷支付卡、借记卡
	 */
	private void gotoQuickPay() {
		boolean flag = false;
		if (payFlag == PAYFLAG_HISTORYCARD) {
			flag = validHistoryQuickPayLocalData();
			// 添加统计基本数据
			PaymentCountlyUtils.sendClickSpot("paymentConfirmedPage", "historycardconfirmpay");
		} else if (payFlag == PAYFLAG_NEWCARD) {
			flag = validQuickPayNeedData();
			PaymentCountlyUtils.sendClickSpot("paymentConfirmedPage", "newcardconfirmpay");
		}
		if (flag) {
			// 未获取验证码时提示先获取验证码
			if (PaymentUtil.isEmptyString(fastTradeNo)) {
				PaymentUtil.showInfo(paymentActivity, paymentActivity.getString(R.string.payment_pls_get_msgcode_first));
			} else if (paymentDataBus.isHadGetMsgCode()
					&& paymentDataBus.isRequestMsgCodeCAOpen() != paymentDataBus.isCAOpen()) {
				// 已经请求验证码且请求至支付之间的ca状态发生改变，则弹出toast提醒用户重新获取验证码
				PaymentUtil.showInfo(paymentActivity, paymentActivity.getString(R.string.payment_pls_get_msgcode_again));
			} else {
				String expireYearStr = null, expireMonthStr = "0";
				if (needExpireDate) {
					expireYearStr = expireYear != 0 ? String.valueOf(expireYear) : expireYearStr;
					// Unlike getMsgCodeRequest, month 0 keeps the default "0" here, so both send
					// "0" for a zero month.
					expireMonthStr = expireMonth != 0 ? String.valueOf(expireMonth) : expireMonthStr;
				}
				// This local verifyCode is the SMS code typed by the user; this.verifyCode, passed
				// earlier in the same call, is the inherited field.
				String verifyCode = et_payment_show_msgcode.getText().toString();
				paymentDataBus.setPayMethod(0);
				BankCardUtil.getQuickPayRequest(paymentActivity,
						orderId, paymentDataBus.getRemainingAmount(), paymentDataBus.getNotifyUrl(),
						paymentDataBus.getTradeToken(), paymentDataBus.getBizType(), totalPrice,
						paymentDataBus.isCAOpen(), paymentDataBus.getCaPayAmount(), paymentProductId,
						cardHolder, expireYearStr, expireMonthStr, fastTradeNo,
						bankCardNumber, this.verifyCode, getIdType(), getIdNo(),
						productCode, productSubCode, phoneNumber, verifyCode, getHistoryId(),
						Integer.valueOf(cardCategoryId), bankcardType);
			}
		}
	}
	
	/**
	 * 历史卡付款
	 * 
	 * @param convert2PayCardInfo
	 */
	private void historyCardPay(RequestCreditCardInfo convert2PayCardInfo) {
		// Called only after the server-returned number matched the typed last four digits.
		paymentDataBus.setPayMethod(0); // 信用卡支付
		CreditCardPayUtil.requestPay(paymentActivity, orderId,
				paymentDataBus.getRemainingAmount(), paymentDataBus.getNotifyUrl(),
				paymentDataBus.getTradeToken(), paymentDataBus.getBizType(),
				convert2PayCardInfo, totalPrice,
				paymentDataBus.isCAOpen(), paymentDataBus.getCaPayAmount(), paymentProductId);
	}
	
	/**
	 * 将布局加载到容器中
	 * 
	 */
	private void addView2Container(CardViewCache cardViewCache, int viewId, LinearLayout layout) {
		// Inflating with the container as root attaches the new row directly; the init* methods
		// then find their views inside the container.
		View.inflate(paymentActivity, viewId, layout);
	}
	
	@Override
	public void release() {
		
	}
}
