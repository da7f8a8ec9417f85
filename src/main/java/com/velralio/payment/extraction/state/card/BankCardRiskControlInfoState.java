/*
 * Base card-payment state that turns a card-verification response into screen updates and
 * risk-control setup. It records whether the card is international, stores a cleaned bank service
 * rate in the shared paymentDataBus, then refreshes the holder-name hint, the fee tip and the
 * confirm button. The needRCinfo flag chosen by the process methods decides whether a
 * RiskControlInfoPage is built and whether the confirm button reads as a next step or a final
 * payment. When the user goes on, startRickControlInfoPage packs order and card data from
 * paymentDataBus and inherited fields into two beans and hands them to that page.
 */
package com.velralio.payment.extraction.state.card;

import android.view.View;
import android.widget.TextView;

import com.velralio.android.payment.R;
import com.velralio.payment.AbsPaymentCounterActivity;
import com.velralio.payment.entity.Bankcard;
import com.velralio.payment.entity.PaymentSortBankCardInfo;
import com.velralio.payment.entity.RequestCreditCardInfo;
import com.velralio.payment.entity.RiskControlEntity;
import com.velralio.payment.entity.VerifyCreditCardForNewResponse;
import com.velralio.payment.extraction.PaymentServiceController;
import com.velralio.payment.extraction.state.BankCardUtil;
import com.velralio.payment.paymethod.creditcard.CreditCardPayUtil;
import com.velralio.payment.riskcontrol.RiskControlInfoPage;
import com.velralio.payment.riskcontrol.rcitool.PayCreditCardBean;
import com.velralio.payment.riskcontrol.rcitool.RCIOrderCardBean;
import com.velralio.payment.riskcontrol.rcitool.RiskControlInfoUtil;
import com.velralio.payment.utils.PaymentCountlyUtils;
import com.velralio.payment.utils.PaymentUtil;

import java.math.BigDecimal;
import java.util.Map;

public abstract class BankCardRiskControlInfoState extends
		BankCardLogicValidState {

	public BankCardRiskControlInfoState(
			AbsPaymentCounterActivity paymentActivity,
			PaymentServiceController serviceController) {
		super(paymentActivity, serviceController);
	}

	/**
	 * Whether extra risk-control info must be collected for the current card. The process methods
	 * set it before calling initRiskControlInfoPage, which reads this field rather than a
	 * parameter, so that order must be kept.
	 */
	protected boolean needRCinfo = false;

	// 是否为国际卡
	protected boolean isInternationalCard = false;

	/**
	 * Exists only while needRCinfo is true; initRiskControlInfoPage releases and replaces it on
	 * every verification result.
	 */
	protected RiskControlInfoPage riskInfoPageInstance;

	/**
	 * Resolved from the activity layout the first time updateBankServiceRateView runs, then
	 * reused.
	 */
	protected TextView rci_rate_policy_tag; // 银行服务费提示View

	/**
	 * New-card path. The rate is stored before updateBankServiceRateView reads it back from
	 * paymentDataBus. Collection is needed only when getCollectIntercardInfo() returns 1; for
	 * example, 0 gives a payment-amount button and no risk page.
	 */
	protected void processRCIFromNewCardValidResult(
			VerifyCreditCardForNewResponse newCardValidResponse) {
		isInternationalCard = (newCardValidResponse.getInternationalCard() == 1);

		updateRCIHolderNameView(isInternationalCard);
		BigDecimal bankServiceRate = newCardValidResponse.getBankServiceRate();
		processBankServiceRateData(bankServiceRate);
		updateBankServiceRateView();

		updateChange(2);

		needRCinfo = (newCardValidResponse.getCollectIntercardInfo() == 1);
		RiskControlEntity riskControlEntity = newCardValidResponse
				.getRiskControlEntity();
		updateRCIConfirmButton(needRCinfo);

		initRiskControlInfoPage(riskControlEntity);

		// The page-open analytics event is sent only when the risk page will actually be used.
		if (needRCinfo) {
			PaymentCountlyUtils.sendPageOpen(
					"exoticcardPage",
					getClass().getSimpleName());
		}

	}

	/**
	 * History-card path. A 1 from getCollectIntercardInfo does not settle the matter here: the
	 * server entity and the saved card go to RiskControlInfoUtil, whose map supplies the final
	 * flag under need_rce and the entity to show under new_rce.
	 */
	protected void processRCIFromHistoryCardResult(
			VerifyCreditCardForNewResponse historyCardValidResponse,
			Bankcard payBankCard) {
		isInternationalCard = (historyCardValidResponse.getInternationalCard() == 1);

		updateRCIHolderNameView(isInternationalCard);
		BigDecimal bankServiceRate = historyCardValidResponse
				.getBankServiceRate();
		processBankServiceRateData(bankServiceRate);
		updateBankServiceRateView();
		updateChange(2);

		// Any value other than 1 skips collection, and passing null discards any page left from an
		// earlier card.
		if (historyCardValidResponse.getCollectIntercardInfo() != 1) {
			needRCinfo = false;
			updateRCIConfirmButton(needRCinfo);
			initRiskControlInfoPage(null);
		} else {
			Map<String, Object> hisMap = RiskControlInfoUtil
					.parseRiskControlEntityFromHistoryCard(
							historyCardValidResponse.getRiskControlEntity(),
							payBankCard);
			needRCinfo = (Boolean) hisMap.get("need_rce");
			RiskControlEntity riskControlEntity = (RiskControlEntity) hisMap
					.get("new_rce");
			updateRCIConfirmButton(needRCinfo);
			initRiskControlInfoPage(riskControlEntity);
		}

	}

	/**
	 * Same flow as the Bankcard overload, for a card taken from the sorted payment-method list.
	 */
	protected void processRCIFromHistoryCardResult(
			VerifyCreditCardForNewResponse historyCardValidResponse,
			PaymentSortBankCardInfo payBankCard) {
		isInternationalCard = (historyCardValidResponse.getInternationalCard() == 1);

		updateRCIHolderNameView(isInternationalCard);
		BigDecimal bankServiceRate = historyCardValidResponse
				.getBankServiceRate();
		processBankServiceRateData(bankServiceRate);
		updateBankServiceRateView();
		updateChange(2);

		if (historyCardValidResponse.getCollectIntercardInfo() != 1) {
			needRCinfo = false;
			updateRCIConfirmButton(needRCinfo);
			initRiskControlInfoPage(null);
		} else {
			Map<String, Object> hisMap = RiskControlInfoUtil
					.parseRiskControlEntityFromHistoryCard(
							historyCardValidResponse.getRiskControlEntity(),
							payBankCard);
			needRCinfo = (Boolean) hisMap.get("need_rce");
			RiskControlEntity riskControlEntity = (RiskControlEntity) hisMap
					.get("new_rce");
			updateRCIConfirmButton(needRCinfo);
			initRiskControlInfoPage(riskControlEntity);
		}

	}

	/**
	 * Shows the next-step label when risk info must be collected first. Otherwise the label reads
	 * "Confirm payment (still to pay ¥…)", with the amount formatted from
	 * paymentDataBus.getCaProCash().
	 */
	protected void updateRCIConfirmButton(boolean needRCinfo) {
		if (needRCinfo) {
			confirmPay.setText(R.string.payment_next_step);
		} else {
			confirmPay.setText("确认支付(还需支付￥"
					+ PaymentUtil.doubleFormat(paymentDataBus.getCaProCash())
					+ ")");
		}
	}

	/**
	 * An international card gets the risk-control holder-name hint and the detail view is shown;
	 * any other card gets the plain hint and the detail is hidden. The null checks let this run on
	 * layouts without these views.
	 */
	protected void updateRCIHolderNameView(boolean isInternalCard) {
		if (isInternalCard) {
			if (cr_holder_name != null) {
				cr_holder_name
						.setHint(R.string.payment_creditcard_rci_holdername_tip);
			}

			if (payment_rci_holdername_detail != null) {
				payment_rci_holdername_detail.setVisibility(View.VISIBLE);
			}
		} else {
			if (cr_holder_name != null) {
				cr_holder_name
						.setHint(R.string.payment_creditcard_holdername_tip);
			}
			if (payment_rci_holdername_detail != null) {
				payment_rci_holdername_detail.setVisibility(View.GONE);
			}
		}
	}

	protected void processBankServiceRateData(BigDecimal rate) {
		// Rates that PaymentUtil.isEmptyString flags, and zero or negative rates, are stored as
		// doubleFormatReturnDouble(0), so later checks can treat a rate <= 0 as no fee. For
		// example, -0.5 is stored as zero, while 0.006 is stored unchanged.
		if (PaymentUtil.isEmptyString(rate) || rate.doubleValue() <= 0) {
			paymentDataBus.setBankServiceRate(PaymentUtil
					.doubleFormatReturnDouble(0));
		} else {
			paymentDataBus.setBankServiceRate(rate.doubleValue());
		}
	}

	/**
	 * The tip text is always set, but the view is shown only when both the amount still due and
	 * the rate are positive. For example, amount 100 with rate 0 keeps it hidden.
	 */
	public void updateBankServiceRateView() {
		if (rci_rate_policy_tag == null) {
			rci_rate_policy_tag = (TextView) (paymentActivity
					.findViewById(R.id.payment_counter_rci_rate_policy_tag));
		}
		String tips = RiskControlInfoUtil.getBankRateTips(
				paymentDataBus.getCaProCash(),
				paymentDataBus.getBankServiceRate());
		rci_rate_policy_tag.setText(tips);

		if (paymentDataBus.getCaProCash() <= 0
				|| paymentDataBus.getBankServiceRate() <= 0) {
			rci_rate_policy_tag.setVisibility(View.GONE);
		} else {
			rci_rate_policy_tag.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The previous page is released first so a page built for an earlier card is never reused. A
	 * new page is created only when needRCinfo is already true.
	 */
	protected void initRiskControlInfoPage(RiskControlEntity riskControlEntity) {
		if (riskInfoPageInstance != null) {
			riskInfoPageInstance.releaseData();
			riskInfoPageInstance = null;
		}
		if (needRCinfo) {
			riskInfoPageInstance = new RiskControlInfoPage(paymentActivity,
					riskControlEntity);
		}

	}

	/**
	 * Both beans are built at call time, so they reflect paymentDataBus as it is now. This needs
	 * riskInfoPageInstance to exist, which means needRCinfo was true at the last
	 * initRiskControlInfoPage.
	 */
	protected void startRickControlInfoPage(
			RequestCreditCardInfo realCreditCardForPay) {
		RCIOrderCardBean orderCardBean = envelopeRCIOrderCardParams();
		PayCreditCardBean payCardBean = envelopePayParams(realCreditCardForPay);

		riskInfoPageInstance.startRickControlInfoPage(orderCardBean,
				payCardBean, paymentDataBus);
	}

	/**
	 * The no-arg form lets envelopePayParams fall back to getCreditCardInfo(), and it also records
	 * the next-step click.
	 */
	protected void startRickControlInfoPage() {
		startRickControlInfoPage(null);
		PaymentCountlyUtils.sendClickSpot(
				"exoticcardPage",
				"nextstep");
	}

	/**
	 * Collects the order summary shown on the risk page: label, remaining price, bank icon and
	 * name looked up from cardCategoryId, card type text and masked card number.
	 */
	protected RCIOrderCardBean envelopeRCIOrderCardParams() {
		RCIOrderCardBean orderCardBean = new RCIOrderCardBean();
		// 构造 风控信息订单支付模块
		orderCardBean.rciPriceTag = "应付款";
		orderCardBean.rciPrice = paymentDataBus.getStillNeddPayPriceStr();

		orderCardBean.bankCardTypeInfo = CreditCardPayUtil.getBankIconById(
				String.valueOf(cardCategoryId),
				paymentDataBus.bankCardTypeInfos);

		orderCardBean.bankName = BankCardUtil.getBankName(paymentDataBus,
				cardCategoryId, bankcardType);

		// bankcardType 2 is shown as a debit card; any other value is shown as a credit card.
		orderCardBean.bankType = bankcardType == 2 ? paymentActivity
				.getString(R.string.payment_debit_card) : paymentActivity
				.getString(R.string.payment_credit_card);

		// The stored number is decoded and decrypted first, then masked for display.
		orderCardBean.bankNumber = BankCardUtil.showMarkStr(PaymentUtil
				.decodingAndDecrypt(bankCardNumber));
		return orderCardBean;
	}

	protected PayCreditCardBean envelopePayParams() {
		return envelopePayParams(null);
	}

	/**
	 * Copies order, amount, point, token and product data from paymentDataBus and inherited
	 * fields. An explicit card info takes precedence over getCreditCardInfo(). caAmount and
	 * caPayAmount carry the same value, as do pointAmount and pointPayAmount.
	 */
	protected PayCreditCardBean envelopePayParams(
			RequestCreditCardInfo realCreditCardInfo) {
		PayCreditCardBean cardBean = new PayCreditCardBean();
		cardBean.orderId = orderId;
		cardBean.caAmount = paymentDataBus.getCaPayAmount();
		cardBean.isSeconedCashPay = paymentDataBus.isSeconedCashPay;
		cardBean.pointAmount = paymentDataBus.pointAmount;
		cardBean.notifyUrl = paymentDataBus.getNotifyUrl();
		cardBean.tradeToken = paymentDataBus.getTradeToken();
		cardBean.bizType = paymentDataBus.getBizType();
		if (realCreditCardInfo != null) {
			cardBean.creditCardInfo = realCreditCardInfo;
		} else {
			cardBean.creditCardInfo = getCreditCardInfo();
		}
		cardBean.totalPrice = paymentDataBus.getTotalPrice();
		cardBean.isOpenCA = paymentDataBus.isCAOpen();
		cardBean.caPayAmount = paymentDataBus.getCaPayAmount();
		cardBean.pointPayAmount = paymentDataBus.pointAmount;
		cardBean.productId = paymentProductId;
		cardBean.isSaveCardHistory = paymentDataBus.isSaveCardHistory();
		// The service fee is derived from the amount still due and the rate that
		// processBankServiceRateData has already cleaned.
		cardBean.cc_customer_service_amt = RiskControlInfoUtil
				.getBankServicePrice(paymentDataBus.getCaProCash(),
						paymentDataBus.getBankServiceRate());
		return cardBean;
	}

	protected boolean needRCinfo() {
		return needRCinfo;
	}

	@Override
	protected boolean isInternationalCard() {
		return isInternationalCard;
	}

	/**
	 * Returns true only when a risk page exists and its mOnKeyDown returns true; otherwise it
	 * returns false.
	 */
	public boolean resolveRCIPageOnKeyDown() {
		if (!PaymentUtil.isEmptyString(riskInfoPageInstance)
				&& riskInfoPageInstance.mOnKeyDown()) {
			return true;
		} else {
			return false;
		}
	}
}
