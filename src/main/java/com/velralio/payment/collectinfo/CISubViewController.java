/*
 * Drives the collect-info page for the cards an order supports. parsePaymentProduct turns the JSON
 * list in the data bus into CreditCard entries and an ordered sparse array of pay-method beans.
 * showPayMehtodList shows those beans in a list whose taps go to the activity. Once a card is
 * chosen, the new-card area shows its masked number. The confirm button then checks name, expiry
 * and security code before sending one collection-info pay request, and processTask closes the
 * page with RESULT_OK when that reply is not an error.
 */
package com.velralio.payment.collectinfo;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.velralio.android.payment.R;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.payment.PaymentApi;
import com.velralio.payment.base.BaseActivity;
import com.velralio.payment.base.BaseNetActivity;
import com.velralio.payment.collectinfo.citool.CollectInfoUtil;
import com.velralio.payment.collectinfo.citool.CreditCard;
import com.velralio.payment.entity.CIDataBus;
import com.velralio.payment.entity.CurrentPayCard;
import com.velralio.payment.extraction.state.PayMethodBean;
import com.velralio.payment.extraction.state.BankCardUtil;
import com.velralio.payment.extraction.state.method.PayMethodBaseAdapter;
import com.velralio.payment.utils.PaymentUtil;

import java.util.List;

/**
 * 信息收集页：列出订单支持的卡，选中的卡校验通过后填写持卡人、有效期和验证码并提交
 */
public class CISubViewController extends CIBaseViewController implements View.OnClickListener {

	/**
	 * Kept so onClick can tell the confirm button apart from any other view it might receive.
	 */
	private View confirmButton;

	public CISubViewController(BaseActivity activity, CIDataBus dataBus) {
		super(activity, dataBus);
	}

	/**
	 * 订单支持的卡（JSON数组，每项为 bankcode、bankDesc、cardDesc）
	 */
	@Override
	public void parsePaymentProduct(Object obj) {
		String supportPayModeInfo = dataBus.getSupportPayModeInfo();
		// With no data, nothing is parsed and the earlier method list stays as it was.
		if (PaymentUtil.isEmptyString(supportPayModeInfo)) {
			return;
		}
		List<CreditCard> cards = JSON.parseArray(supportPayModeInfo, CreditCard.class);
		dataBus.setSupportBankList(cards);
		SparseArray<PayMethodBean> methods = dataBus.getOrderlyPayMenthods();
		// Cleared before refilling so no beans from an earlier parse remain beyond the new count.
		methods.clear();
		for (int i = 0; i < cards.size(); i++) {
			PayMethodBean bean = new PayMethodBean();
			bean.setCiCard(cards.get(i));
			bean.setMethodType(CollectInfoUtil.getPayMethodType(cards.get(i)));
			// Keys run from 0 to size-1 and match list positions, so get(position) in the click
			// listener finds the tapped bean.
			methods.put(i, bean);
		}
	}

	@Override
	protected void setPayContainerVisibleAtt(PayStateType payStateType) {
		// The NEWCARD state hides the method list and shows the card form; any other state does
		// the reverse.
		paymentActivity.findViewById(R.id.payment_ci_paymethod_list)
				.setVisibility(payStateType == PayStateType.NEWCARD ? View.GONE : View.VISIBLE);
		paymentActivity.findViewById(R.id.payment_ci_newcard_container)
				.setVisibility(payStateType == PayStateType.NEWCARD ? View.VISIBLE : View.GONE);
	}

	@Override
	protected void showPayMehtodList() {
		ListView listView = (ListView) paymentActivity.findViewById(R.id.payment_ci_paymethod_list);
		PayMethodBaseAdapter adapter = new PayMethodBaseAdapter(paymentActivity, dataBus.getOrderlyPayMenthods()) {
			@Override
			protected void bindBankCardMethodData(View convertView, ViewHolder holder, PayMethodBean payMethodBean) {
				// Bank-card rows are drawn like common rows, from the card's bank description and
				// card description.
				bindCommonMethodData(convertView, holder, payMethodBean);
			}

			@Override
			protected void bindCommonMethodData(View convertView, ViewHolder holder, PayMethodBean payMethodBean) {
				CreditCard card = payMethodBean.getCiCard();
				if (holder.pay_method_name != null) {
					holder.pay_method_name.setText(card.getBankDesc());
				}
				if (holder.pay_method_promotion != null) {
					holder.pay_method_promotion.setText(card.getCardDesc());
				}
			}
		};
		// The list view and adapter are also stored in the data bus.
		dataBus.setPaymethod_container(listView);
		dataBus.setPaymethodAdapter(adapter);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				((AbsPaymentCollectInfoActivity) paymentActivity)
						.onPayMethodItemClick(dataBus.getOrderlyPayMenthods().get(position));
			}
		});
	}

	/**
	 * 信息收集页没有历史卡，显示支持的卡
	 */
	@Override
	protected void showHistoryCardView() {
		showPayMehtodList();
	}

	@Override
	protected void showNewCardView() {
		// The stored card number is decrypted and then masked before it is shown.
		CurrentPayCard card = dataBus.getCurrentPayCard();
		((TextView) paymentActivity.findViewById(R.id.payment_ci_card_number)).setText(
				BankCardUtil.showMarkStr(PaymentUtil.decodingAndDecrypt(card.getCardNumber())));
	}

	@Override
	public void setConfirmButton(View confirmButton) {
		this.confirmButton = confirmButton;
		// The controller itself is the listener, so onClick must filter on this view.
		confirmButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v != confirmButton || paymentActivity.isWindowLocked()) {
			return;
		}
		String surName = text(R.id.payment_ci_surname);
		String firstName = text(R.id.payment_ci_firstname);
		String cvc = text(R.id.payment_ci_cvc);
		String expiration = text(R.id.payment_ci_expiration);
		// Checks run in order and show only the first failing message; both the surname and the
		// first name are required.
		if (PaymentUtil.isEmptyString(surName) || PaymentUtil.isEmptyString(firstName)) {
			PaymentUtil.showInfo(paymentActivity, paymentActivity.getString(R.string.payment_pl_input_holder_name));
		} else if (!expiration.matches("(0[1-9]|1[0-2])/\\d{2}")) {
			PaymentUtil.showInfo(paymentActivity, paymentActivity.getString(R.string.payment_choose_validity));
		} else if (!cvc.matches("\\d{3,4}")) {
			PaymentUtil.showInfo(paymentActivity, paymentActivity.getString(R.string.payment_identifying_code_liiegal));
		} else {
			CurrentPayCard card = dataBus.getCurrentPayCard();
			// The full name is built as first name, a space, then surname, so "A" and "B" give "A
			// B". The expiry goes as typed, and the card number as stored in the data bus.
			CollectInfoUtil.CICardPayRequest((BaseNetActivity) paymentActivity, dataBus.getOrderId(),
					firstName + " " + surName, firstName, surName, cvc, expiration, card.getCardNumber(),
					card.getCreditCard().getBankcode(), dataBus.getNotifyUrl());
		}
	}

	private String text(int id) {
		// Returns the trimmed text of the EditText with that id.
		return ((EditText) paymentActivity.findViewById(id)).getText().toString().trim();
	}

	@Override
	protected void processTask(ElongRequest request, IResponse<?> response) {
		// Only the collection_info_pay reply closes the page; other replies routed here are
		// ignored.
		if (response != null && request.getRequestOption().getHusky() == PaymentApi.collection_info_pay
				&& !((BaseNetActivity) paymentActivity).checkResponseIsError(response.toString())) {
			// RESULT_OK with no data tells the calling screen that the card information was
			// submitted.
			paymentActivity.setResult(Activity.RESULT_OK, null);
			paymentActivity.finish();
		}
	}
}
