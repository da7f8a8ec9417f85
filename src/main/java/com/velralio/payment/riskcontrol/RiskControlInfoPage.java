/*
 * Launches RCInfoValidActivity for a result from the counter activity, packing the card, display,
 * risk-control and point data into extras. The result comes back to the counter activity under
 * ThirdPayFacade.ACTIVITY_NEW_CARD_PAY. releaseData drops the risk-control entity, so a later
 * launch carries null for it.
 */
package com.velralio.payment.riskcontrol;

import android.content.Intent;
import android.os.Bundle;

import com.velralio.payment.AbsPaymentCounterActivity;
import com.velralio.payment.entity.RiskControlEntity;
import com.velralio.payment.extraction.PaymentDataBus;
import com.velralio.payment.extraction.facade.ThirdPayFacade;
import com.velralio.payment.riskcontrol.rcitool.PayCreditCardBean;
import com.velralio.payment.riskcontrol.rcitool.RCIOrderCardBean;

/**
 * 收银台历史卡支付的风控信息页：打开风控信息确认页，支付结果回到收银台
 */
public class RiskControlInfoPage {

	private AbsPaymentCounterActivity paymentActivity;
	private RiskControlEntity riskControlEntity;

	public RiskControlInfoPage(AbsPaymentCounterActivity paymentActivity, RiskControlEntity riskControlEntity) {
		this.paymentActivity = paymentActivity;
		this.riskControlEntity = riskControlEntity;
	}

	public void startRickControlInfoPage(RCIOrderCardBean orderCardBean, PayCreditCardBean payCardBean,
			PaymentDataBus paymentDataBus) {
		Intent intent = new Intent(paymentActivity, RCInfoValidActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("PayCreditCardBean", payCardBean);
		bundle.putSerializable("RCIOrderCardBean", orderCardBean);
		bundle.putSerializable("RiskControlEntity", riskControlEntity);
		// Point data is sent as null when isSeconedPointPay is set.
		bundle.putSerializable("bundle_key_4_point", paymentDataBus.isSeconedPointPay ? null : paymentDataBus.point4PointPay);
		intent.putExtras(bundle);
		paymentActivity.startActivityForResult(intent, ThirdPayFacade.ACTIVITY_NEW_CARD_PAY);
	}

	/**
	 * 风控信息在单独的页面采集，收银台的返回键不由它处理
	 */
	public boolean mOnKeyDown() {
		// Always false, so the key event is not consumed here.
		return false;
	}

	public void releaseData() {
		riskControlEntity = null;
	}
}
