/*
 * Reads the card-payment parameters, display data and optional point data from intent extras,
 * shows the amount and card, and on confirm sends the card payment request. This class ends the
 * page only on a non-error reply to PaymentApi.payment_pay, returning RESULT_OK. The extra keys
 * must match the ones RiskControlInfoPage writes.
 */
package com.velralio.payment.riskcontrol;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velralio.android.payment.R;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.payment.PaymentApi;
import com.velralio.payment.base.BaseNetActivity;
import com.velralio.payment.entity.Point;
import com.velralio.payment.paymethod.creditcard.CreditCardPayUtil;
import com.velralio.payment.riskcontrol.rcitool.PayCreditCardBean;
import com.velralio.payment.riskcontrol.rcitool.RCIOrderCardBean;
import com.velralio.payment.utils.PaymentCountlyUtils;

/**
 * 国际卡风控信息确认页：展示应付金额和银行卡，确认后支付，成功后以 RESULT_OK 返回
 */
public class RCInfoValidActivity extends BaseNetActivity<IResponse<?>> {

	private PayCreditCardBean payCreditCardBean;
	private RCIOrderCardBean orderCardBean;
	private Point point;

	@Override
	protected void initLocalData(Bundle savedInstanceState) {
		// Any of these extras may be absent and then stays null. point is null when the caller
		// passed no point data.
		payCreditCardBean = (PayCreditCardBean) getIntent().getSerializableExtra("PayCreditCardBean");
		orderCardBean = (RCIOrderCardBean) getIntent().getSerializableExtra("RCIOrderCardBean");
		point = (Point) getIntent().getSerializableExtra("bundle_key_4_point");
	}

	@Override
	protected void initContentView() {
		setContentView(R.layout.pm_payment_rci_valid_activity);
		setHeader(R.string.payment_rci_title);
		findViewById(R.id.payment_counter_next).setOnClickListener(this);
	}

	@Override
	protected void initViewByLocalData() {
		// Without display data the views keep their layout defaults.
		if (orderCardBean != null) {
			((TextView) findViewById(R.id.payment_rci_price_tag)).setText(orderCardBean.rciPriceTag);
			((TextView) findViewById(R.id.payment_rci_price)).setText(orderCardBean.rciPrice);
			((TextView) findViewById(R.id.tv_bankcard_name)).setText(orderCardBean.bankName);
			((TextView) findViewById(R.id.tv_bankcard_type)).setText(orderCardBean.bankType);
			((TextView) findViewById(R.id.tv_bankcard_number)).setText(orderCardBean.bankNumber);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.payment_counter_next) {
			// A null payment bean makes the button do nothing, and a locked window ignores the
			// press.
			if (!isWindowLocked() && payCreditCardBean != null) {
				CreditCardPayUtil.requestPay(this, payCreditCardBean, point, 1);
				PaymentCountlyUtils.sendClickSpot("exoticcardPage", "confirmpay");
			}
		} else {
			super.onClick(v);
		}
	}

	@Override
	public void onTaskPost(ElongRequest request, IResponse<?> result) {
		super.onTaskPost(request, result);
		// The reply text is checked with checkResponseIsError. An error reply leaves the page
		// open, so confirm can be pressed again.
		if (result != null && request.getRequestOption().getHusky() == PaymentApi.payment_pay
				&& !checkResponseIsError(result.toString())) {
			setResult(RESULT_OK, null);
			finish();
		}
	}
}
