/*
 * Screen for paying with the member's cash account. It reads the order and balance from the
 * intent, computes the amount still due after prepayment and points, and on confirm sends the
 * typed payment password through CashPayUtil. When the password check answers, onTaskPost does one
 * of two things. If the balance covers the remainder, it pays the full remainder from the cash
 * account and later finishes with RESULT_OK. If the balance is short, it finishes with
 * RESULT_CA_PART_PAY and the balance, so the caller can combine it with another method.
 */
package com.velralio.payment.paymethod.cashpay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velralio.android.payment.R;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.payment.PaymentApi;
import com.velralio.payment.base.BaseNetActivity;
import com.velralio.payment.entity.CashAccount;
import com.velralio.payment.entity.Point;
import com.velralio.payment.entity.request.PayRequest;
import com.velralio.payment.utils.PaymentCountlyUtils;
import com.velralio.payment.utils.PaymentUtil;
import com.velralio.payment.utils.UserClientUtil;

/**
 * 现金账户支付：校验支付密码后，余额够付时直接用现金账户支付并以 RESULT_OK 返回；
 * 不够时以结果码10返回可用的现金账户金额（"bundle_key_4_capay_amount"），其余由收银台的其他方式支付
 */
public class CashPayActivity extends BaseNetActivity<IResponse<?>> {

	/** 部分使用现金账户 */
	public static final int RESULT_CA_PART_PAY = 10;

	private double totalPrice;
	private double remainingAmount;
	private boolean existPaymentPassword;
	private double prePayAmount;
	private double pointAmount;
	private Point point;
	private double needPayAmount;
	private EditText pwdEdit;

	@Override
	protected void initLocalData(Bundle savedInstanceState) {
		Intent intent = getIntent();
		totalPrice = intent.getDoubleExtra("totalPrice", 0);
		remainingAmount = intent.getDoubleExtra("remainingAmount", 0);
		existPaymentPassword = intent.getBooleanExtra("existPaymentPassword", false);
		prePayAmount = intent.getDoubleExtra("PrePayAmount", 0);
		point = (Point) intent.getSerializableExtra("bundle_key_4_point");
		// Points count only when the point switch extra is true; otherwise pointAmount stays 0 and
		// no point object goes into the pay request.
		pointAmount = intent.getBooleanExtra("bundle_key_4_point_swich", false)
				? intent.getDoubleExtra("bundle_key_4_point_amount", 0) : 0;
		// Example: total 100, prepaid 20 and points 10 give needPayAmount 70, rounded by
		// doubleFormatReturnDouble.
		needPayAmount = PaymentUtil.doubleFormatReturnDouble(totalPrice - prePayAmount - pointAmount);
	}

	@Override
	protected void initContentView() {
		setContentView(R.layout.pm_payment_cash_pay_activity);
		setHeader(R.string.payment_cash_account);
		pwdEdit = (EditText) findViewById(R.id.payment_cash_pwd);
		findViewById(R.id.payment_counter_next).setOnClickListener(this);
	}

	@Override
	protected void initViewByLocalData() {
		((TextView) findViewById(R.id.payment_cash_balance)).setText("￥" + PaymentUtil.doubleFormat(remainingAmount));
		((TextView) findViewById(R.id.payment_cash_need_pay)).setText("￥" + PaymentUtil.doubleFormat(needPayAmount));
		String tips = getIntent().getStringExtra("caSupportData");
		TextView tipsView = (TextView) findViewById(R.id.payment_cash_support_tips);
		tipsView.setText(tips);
		tipsView.setVisibility(PaymentUtil.isEmptyString(tips) ? View.GONE : View.VISIBLE);
		// Without a payment password the field is disabled and the hint asks the user to set one
		// first; onClick also stops in that case.
		pwdEdit.setEnabled(existPaymentPassword);
		if (!existPaymentPassword) {
			pwdEdit.setHint(R.string.payment_cash_set_pwd_first);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.payment_counter_next) {
			if (isWindowLocked()) {
				return;
			}
			if (!existPaymentPassword) {
				PaymentUtil.showInfo(this, getString(R.string.payment_cash_set_pwd_first));
				return;
			}
			String pwd = pwdEdit.getText().toString().trim();
			if (PaymentUtil.isEmptyString(pwd)) {
				PaymentUtil.showInfo(this, getString(R.string.payment_cash_input_pwd));
				return;
			}
			// No charge token is passed; the answer returns through onTaskPost under
			// PaymentApi.myelong_verifyPayPwd.
			CashPayUtil.verifyCAPwdNew(this, pwd, null);
			PaymentCountlyUtils.sendClickSpot("cashaccountPage", "confirm");
		} else {
			super.onClick(v);
		}
	}

	@Override
	public void onTaskPost(ElongRequest request, IResponse<?> result) {
		super.onTaskPost(request, result);
		// A null result or one flagged by checkResponseIsError stops the flow here, so neither a
		// payment nor an activity result is sent.
		if (result == null || checkResponseIsError(result.toString())) {
			return;
		}
		// The request's husky tells which API answered and is compared by reference with the
		// PaymentApi constants.
		Object husky = request.getRequestOption().getHusky();
		if (husky == PaymentApi.myelong_verifyPayPwd) {
			// Example: with needPayAmount 70 and remainingAmount 80, 70 is paid from the cash
			// account; with remainingAmount 50 the activity returns code 10 and 50 for the caller
			// to apply.
			if (remainingAmount >= needPayAmount) {
				payWithCashAccount();
			} else {
				Intent data = new Intent();
				data.putExtra("bundle_key_4_capay_amount", remainingAmount);
				setResult(RESULT_CA_PART_PAY, data);
				finish();
			}
		} else if (husky == PaymentApi.payment_pay) {
			setResult(RESULT_OK, null);
			finish();
		}
	}

	/**
	 * 余额够付时全部用现金账户支付
	 */
	private void payWithCashAccount() {
		Intent intent = getIntent();
		CashAccount ca = new CashAccount();
		// The cash account is charged only the computed remainder, while total_amt carries the
		// full order price.
		ca.setCaAmt(needPayAmount);
		ca.setMemberCardNo(String.valueOf(UserClientUtil.getCardNo()));
		ca.setCaCurrency(4601);
		PayRequest payRequest = new PayRequest();
		payRequest.ca = ca;
		// Point data is attached only when points were switched on and their amount is positive.
		payRequest.point = pointAmount > 0 ? point : null;
		payRequest.cardNo = UserClientUtil.getCardNo();
		payRequest.order_id = intent.getStringExtra("orderId");
		payRequest.total_amt = totalPrice;
		payRequest.business_type = String.valueOf(intent.getIntExtra("bizType", -1));
		payRequest.notify_url = intent.getStringExtra("notifyUrl");
		payRequest.trade_no = intent.getStringExtra("tradeToken");
		payRequest.companyCode = intent.getStringExtra("bundle_key_4_companycode");
		// The answer comes back to onTaskPost under PaymentApi.payment_pay, which finishes with
		// RESULT_OK.
		requestHttp(payRequest, PaymentApi.payment_pay, StringResponse.class, true);
	}
}
