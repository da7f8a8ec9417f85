/*
 * Drives the cash-account (CA) and mileage switches on a payment counter screen and keeps the
 * bus's still-to-pay amount in step with them. The owning activity builds it, calls
 * setPaymentDataBus, then initPayPriceData. Later results arrive through processCAInfoFromAPI,
 * processCAInfoFromCashAccount and processCAInfoFromCashPage. Switch clicks go through onClick
 * into CABtnChecked or setSwitchMileage. These either open the cash page or the mileage dialog, or
 * recompute the amount in setSwitch and redraw the footer with updateStillNeedViewData. All
 * amounts live on the shared PaymentDataBus, and each change is pushed through updateChange to the
 * service controller, which the constructor registers as an observer.
 */
package com.velralio.payment.extraction.facade;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.velralio.android.payment.R;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.payment.AbsPaymentCounterActivity;
import com.velralio.payment.entity.CashAmountEntity;
import com.velralio.payment.entity.NotifyFacadeChange;
import com.velralio.payment.extraction.PaymentDataBus;
import com.velralio.payment.extraction.PaymentServiceController;
import com.velralio.payment.extraction.state.PayMethodUtil;
import com.velralio.payment.paymethod.camileage.AirChinaMileagePayDialog;
import com.velralio.payment.paymethod.cashpay.CashPayActivity;
import com.velralio.payment.paymethod.cashpay.CashPayUtil;
import com.velralio.payment.paymethod.pointpay.PointPayUtil;
import com.velralio.payment.riskcontrol.rcitool.RiskControlInfoUtil;
import com.velralio.payment.utils.AndroidLWavesTextView;
import com.velralio.payment.utils.PaymentCountlyUtils;
import com.velralio.payment.utils.PaymentLogWriter;
import com.velralio.payment.utils.PaymentUtil;
import com.velralio.payment.utils.UserClientUtil;

import java.math.BigDecimal;
import java.util.List;
import java.util.Observable;

/**
 * 
 * 类说明:现金UI工厂类
 * 
 */
public class CashViewFacade extends Observable implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {
	/**
	 * Activity onActivityResult请求code，CA支付
	 **/
	public final static int ACTIVITY_CASH_PAY = 9;
	/** 已支付价格 */
	private double PrePayAmount;
	// 现金UI
	private LinearLayout payment_usable_asset_lin, payment_useca_tip_container,
			payment_usemileage_tip_container;
	private ImageView switchBtn, switchMileageBtn;
	private LinearLayout middleLinearLayout;
	private TextView payment_ca_total_price, payment_mileage_total_price;
	private TextView payment_ca_total_price_prefix,
			payment_mileage_total_price_prefix;
	private RelativeLayout switchBtnParent;
	private View firstVSwitch;
	private View firstVSwitchMileage;
	private RelativeLayout switchBtnileageParent;
	/**
	 * Copied from the cash-account response and forwarded to the cash page, so that page knows
	 * whether a payment password exists.
	 */
	private boolean existPaymentPassword;
	private String orderId;
	/**
	 * Order total from the launch intent, later refreshed from the bus in processCAInfoFromAPI and
	 * processAirChinaPay; every still-to-pay formula starts from it.
	 */
	private double totalPrice;
	private Intent orderInfoIntent;
	private TextView priceTv;
	private AndroidLWavesTextView confirmPay;
	private PaymentDataBus paymentDataBus;
	private PaymentServiceController serviceController;
	/**
	 * Created lazily on the first mileage switch-on that still needs SMS verification and reused
	 * afterwards, so only one dialog instance exists.
	 */
	private AirChinaMileagePayDialog airChinaMileagePayDialog;
	private AbsPaymentCounterActivity paymentActivity;

	public CashViewFacade(AbsPaymentCounterActivity paymentActivity,
			PaymentServiceController serviceController) {
		super();
		this.paymentActivity = paymentActivity;
		// Only the intent is captured here; its extras are read later in initIntentData.
		orderInfoIntent = paymentActivity.getIntent();
		this.serviceController = serviceController;
		// Without this registration, updateChange would reach no controller.
		addObserver(serviceController);
	}

	/*
	 * 初始化支付金额数据
	 */
	public void initPayPriceData() {
		// initIntentData dereferences paymentDataBus, so setPaymentDataBus must run first; any
		// exception here is only logged, and the remaining init steps are skipped.
		try {
			initIntentData();
			initCashView();
			initNeedPayView();
			// A null argument notifies observers without a change descriptor.
			updateChange(null);
		} catch (Exception e) {
			PaymentLogWriter.logException("paymentActivity", "CashViewFacade", e);
		}
	}

	/*
	 * 初始化数据
	 */
	private void initIntentData() {
		orderId = orderInfoIntent.getStringExtra("orderId");
		// A missing extra yields 0.
		totalPrice = orderInfoIntent.getDoubleExtra("totalPrice", 0);
		paymentDataBus.setCaProCash(totalPrice);
	}

	/*
	 * 初始化view
	 */
	private void initCashView() {
		middleLinearLayout = (LinearLayout) paymentActivity
				.findViewById(R.id.middle_linear_layout);
		confirmPay = (AndroidLWavesTextView) paymentActivity
				.findViewById(R.id.payment_counter_next);
		priceTv = (TextView) paymentActivity
				.findViewById(R.id.payment_order_price_tv);

		payment_usable_asset_lin = (LinearLayout) paymentActivity
				.findViewById(R.id.payment_usable_asset_lin);
		payment_useca_tip_container = (LinearLayout) paymentActivity
				.findViewById(R.id.payment_useca_tip_container);

		payment_usemileage_tip_container = (LinearLayout) paymentActivity
				.findViewById(R.id.payment_usemileage_tip_container);

		payment_usable_asset_lin.setVisibility(View.GONE);
		payment_useca_tip_container.setVisibility(View.GONE);
		payment_usemileage_tip_container.setVisibility(View.GONE);

		payment_useca_tip_container.setOnClickListener(this);
		payment_ca_total_price = (TextView) paymentActivity
				.findViewById(R.id.payment_ca_total_price);
		payment_mileage_total_price = (TextView) paymentActivity
				.findViewById(R.id.payment_mileage_total_price);
		payment_ca_total_price_prefix = (TextView) paymentActivity
				.findViewById(R.id.payment_ca_total_price_prefix);
		payment_mileage_total_price_prefix = (TextView) paymentActivity
				.findViewById(R.id.payment_mileage_total_price_prefix);

		switchBtn = (ImageView) paymentActivity.findViewById(R.id.iv_switch);
		switchMileageBtn = (ImageView) paymentActivity
				.findViewById(R.id.iv_switch_mileage);
		switchBtnParent = (RelativeLayout) paymentActivity
				.findViewById(R.id.ll_iv_switch_parent);

		firstVSwitch = paymentActivity.findViewById(R.id.first_v_switch);
		firstVSwitchMileage = paymentActivity
				.findViewById(R.id.first_v_switch_mileage);

		switchBtnParent.setOnClickListener(this);

		switchBtnileageParent = (RelativeLayout) paymentActivity
				.findViewById(R.id.ll_iv_switch_parent_mileage);
		switchBtnileageParent.setOnClickListener(this);

	}

	/**
	 * 初始化还需要支付的view
	 */
	private void initNeedPayView() {
		// Overwrites the unformatted value set in initIntentData with the formatted one before the
		// footer is drawn.
		paymentDataBus.setCaProCash(PaymentUtil
				.doubleFormatReturnDouble(totalPrice));
		updateStillNeedViewData();
	}

	/*
	 * 设置是否使用现金账户
	 * @param openCA 是否打开现金账户
	 */
	public void setSwitch(boolean openCA) {

		// CA and mileage cannot both be on: turning CA on while mileage is open shows a toast and
		// closes mileage first.
		if (openCA && paymentDataBus.isMileageOpen()) {
			PaymentUtil.showToast(paymentActivity, paymentActivity
					.getResources().getString(R.string.payment_china_air_or_ca_pay), true);
			setSwitchMileage(false);
		}

		try {
			// 二次支付 积分不再进行计算
			if (!paymentDataBus.isSeconedPointPay) {
				// The order total is cast to int, so a total of 99.9 feeds 99 into the point
				// calculation.
				BigDecimal pointAmountBigdecimal = PointPayUtil
						.getPointAmountByPointConfig(
								paymentDataBus.orderPointConfigResponse,
								(int) paymentDataBus.getTotalPrice());
				// UI显示积分抵扣金额 直接算法返回的值，未加任何限制
				paymentDataBus.pointAmountForUI = pointAmountBigdecimal
						.doubleValue();
				// 显示需要的积分总额
				if (paymentDataBus.orderPointConfigResponse != null
						&& paymentDataBus.orderPointConfigResponse.ratio != null) {
					// Points shown = deduction amount × ratio, truncated to long; for example, 5.0
					// × 100 gives 500.
					paymentDataBus.usedPoint4UIShow = (long) (paymentDataBus.pointAmountForUI * paymentDataBus.orderPointConfigResponse.ratio
							.intValue());
				}
				// isCAOpen still holds the previous switch state here, because setCAOpen(openCA)
				// runs only later. With CA on, the existing pointAmount is capped at the new
				// computed value; with CA off, it is replaced by it.
				if (paymentDataBus.isCAOpen()) {
					if (paymentDataBus.pointOpen) {
						// 打开了
						paymentDataBus.pointAmount = Math.min(
								paymentDataBus.pointAmount,
								pointAmountBigdecimal.doubleValue());
					} else {
						// 关闭了
						paymentDataBus.pointAmount = 0;
					}
				} else {
					if (paymentDataBus.pointOpen) {
						// 打开了
						paymentDataBus.pointAmount = pointAmountBigdecimal
								.doubleValue();
					} else {
						// 关闭了
						paymentDataBus.pointAmount = 0;
					}
				}
			}
		} catch (Exception e) {
			// 积分接口服务端可能没有准备就绪
			// 代码稳定性防护，防止意想不到的情况走入此计算
			Log.e("积分接口数据异常", e.toString());
		}

		// Example for a first payment with CA on: total 100, prepaid 0, points 10 and CA amount 30
		// give 60 still to pay. With CA off, the same inputs give 90. A second payment always
		// subtracts the CA amount.
		if (!paymentDataBus.isSeconedCashPay) {
			// 首次支付
			if (openCA) {
				// CA账户开了的状态
				paymentDataBus.setCaProCash(totalPrice - PrePayAmount
						- paymentDataBus.pointAmount
						- paymentDataBus.getCaPayAmount());
			} else {
				// CA账户关了的状态
				paymentDataBus.setCaProCash(totalPrice - PrePayAmount
						- paymentDataBus.pointAmount);
			}
		} else {
			// 二次支付
			paymentDataBus.setCaProCash(totalPrice - PrePayAmount
					- paymentDataBus.pointAmount
					- paymentDataBus.getCaPayAmount());
		}

		paymentDataBus.setCAOpen(openCA);
		switchBtn.setSelected(openCA);
		switchBtnParent.setSelected(openCA);
		firstVSwitch.setSelected(openCA);

		// On a second payment, the CA label keeps the already-paid text set by secondPay.
		if (!paymentDataBus.isSeconedCashPay) {
			payment_ca_total_price.setText(PayMethodUtil.setCAbalance(
					paymentDataBus.getRemainingAmount(), openCA));
		}

		// A negative amount leaves the footer unchanged, though observers are still notified
		// below.
		if (paymentDataBus.getCaProCash() >= 0) {
			updateStillNeedViewData();
		}

		updateChange(new NotifyFacadeChange(paymentDataBus.pointOpen, openCA));
	}

	/**
	 * 
	 * 功能描述:设置是否使用正航积分
	 */
	public void setSwitchMileage(boolean openMileage) {
		// Mirrors setSwitch: opening mileage while CA is open shows a toast and turns CA off
		// through CABtnChecked(false), which ends in setSwitch(false).
		if (openMileage && paymentDataBus.isCAOpen()) {
			PaymentUtil.showToast(paymentActivity, paymentActivity
					.getResources().getString(R.string.payment_china_air_or_ca_pay), true);
			CABtnChecked(false);
		}
		// Type 2 means mileage is already used. Otherwise, switching mileage on needs SMS
		// verification in the dialog, and mileage is marked open only later, by the dialog's
		// success callback.
		if (openMileage
				&& paymentDataBus.getUsePointsType() != 2
				&& !paymentDataBus.isInputedMileageSms()) {
			// 没有输入手机验证码
			if (null == airChinaMileagePayDialog) {
				airChinaMileagePayDialog = new AirChinaMileagePayDialog(
						paymentActivity, paymentActivity, paymentDataBus,
						airChinaPaySuccess);
				paymentDataBus.setAirChinaMileagePayDialog(airChinaMileagePayDialog);
				airChinaMileagePayDialog
						.setOnKeyListener(new DialogInterface.OnKeyListener() {
							@Override
							public boolean onKey(DialogInterface dialog,
									int keyCode, KeyEvent event) {
								// Returning false leaves every key event, including back, to the
								// dialog's default handling.
								return false;
							}
						});

			}
			if (!airChinaMileagePayDialog.isShowing()) {
				airChinaMileagePayDialog.show();
			}
		} else {
			if (paymentDataBus.getUsePointsType() != 2) {
				// This resets the still-to-pay amount to total minus prepaid and the point and CA
				// deductions; type 2 also subtracts the mileage already used.
				paymentDataBus.setCaProCash(totalPrice - PrePayAmount
						- paymentDataBus.pointAmount
						- (paymentDataBus.isCAOpen() || paymentDataBus.isSeconedCashPay
								? paymentDataBus.getCaPayAmount() : 0));
			} else {
				// Example for type 2: total 100, prepaid 0 and used mileage amount 40 give 60.
				// Point and CA deductions are not applied here.
				paymentDataBus.setCaProCash(totalPrice - PrePayAmount
						- paymentDataBus.getPointsInfo().getUsedPointsAmt());
			}
			paymentDataBus.setMileageOpen(openMileage);
			// In type 2, the mileage label keeps the used-amount text from secondAirChinaPay.
			if (paymentDataBus.getUsePointsType() != 2) {
				payment_mileage_total_price.setText(PayMethodUtil
						.setCAbalance(paymentDataBus.getPointsInfo().getPointsAmt(),
								openMileage));
			}
			switchMileageBtn.setSelected(openMileage);
			firstVSwitch.setSelected(openMileage);
			firstVSwitchMileage.setSelected(openMileage);
			paymentDataBus.setMileageOpen(openMileage);
			updateStillNeedViewData();
		}
	}

	@Override
	public void onClick(View v) {
		// 如果点击过快，直接返回不处理，防止重复点击问题
		if (paymentActivity.isWindowLocked() || v == null) {
			return;
		}
		int id = v.getId();
		if (id == R.id.ll_iv_switch_parent) {
			// 如果是二次支付，则不允许点击
			if (!paymentDataBus.isSeconedCashPay) {
				// The new CA state is the inverse of the current selection. The views are flipped
				// before CABtnChecked decides whether to open the cash page or apply the change.
				boolean isSeleced = switchBtn.isSelected();
				boolean isChecked = !isSeleced ? true : false;
				switchBtn.setSelected(!isSeleced);
				switchBtnParent.setSelected(!isSeleced);
				
				firstVSwitch.setSelected(!isSeleced ? true : false);
				CABtnChecked(isChecked);
			}
		} else if (id == R.id.ll_iv_switch_parent_mileage) {
			// 积分开关的点击事件
			if (paymentDataBus.getUsePointsType() != 2) {
				boolean isSeleced = switchMileageBtn.isSelected();
				boolean isChecked = !isSeleced ? true : false;
				switchMileageBtn.setSelected(!isSeleced);
				firstVSwitch.setSelected(!isChecked);
				firstVSwitchMileage.setSelected(isChecked ? false : true);
				setSwitchMileage(isChecked);
				// 新统计点
				PaymentCountlyUtils.sendPageOpen("paymentPage", "integra");
			}
		}
	}

	/**
	 * 功能描述:CA 点击
	 */
	private void CABtnChecked(boolean isChecked) {

		paymentDataBus.setCAOpen(isChecked);
		// Turning CA on opens the cash page in two cases. The first is when the balance covers the
		// still-to-pay amount, which also clears the password flag so it is entered again. The
		// second is when no password has been entered yet. Otherwise, including every switch-off,
		// the change is applied directly and point info is reprocessed.
		if (isChecked
				&& paymentDataBus.getRemainingAmount() >= paymentDataBus
						.getCaProCash()) {
			paymentDataBus.setInputedPwd(false);
			gotoCashPage();
		} else if (isChecked && !paymentDataBus.isInputedPwd()) {
			gotoCashPage();
			PaymentCountlyUtils.sendClickSpot("paymentPage", "cashaccount");
		} else {
			setSwitch(isChecked);
			paymentDataBus.pointViewFacade.processPointInoFromAPI();
			updateChange(new NotifyFacadeChange(paymentDataBus.pointOpen,
					isChecked));
			PaymentCountlyUtils.sendClickSpot("paymentPage", "cash_on_off");
		}

	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		// 二次支付的时候不再选择现金账户
		if (paymentDataBus.getCaPayAmount() > 0) {
			return;
		}
		if (isChecked && !paymentDataBus.isInputedPwd()
				&& paymentDataBus.getCaPayAmount() <= 0) {
			gotoCashPage();
			PaymentCountlyUtils.sendClickSpot("paymentPage", "cashaccount");
		} else {
			setSwitch(isChecked);
			PaymentCountlyUtils.sendClickSpot("paymentPage", "cash_on_off");
		}
	}

	/**
	 * 
	 * 功能描述:接口返回CA信息
	 */
	public void processCAInfoFromAPI() {
		// The token answer may have changed the bus's total since initIntentData.
		totalPrice = paymentDataBus.getTotalPrice();
		// Second payment after CA was used: the CA switch is forced on and disabled, and the
		// remaining balance is zeroed, so the switch stays locked on.
		if (paymentDataBus.getCaPayAmount() > 0
				&& paymentDataBus.isSeconedCashPay) {
			// 二次支付
			// 如果CA账户支付之后,还需要补交的金额大于等于0
			if (paymentDataBus.getCaProCash() >= 0) {
				// A non-negative remaining amount shows the second-pay labels; otherwise only the
				// mileage section is refreshed.
				secondPay();
			} else {
				processAirChinaPay();
			}
			paymentDataBus.setCAOpen(true); // 二次支付 CA账户默认开启
			switchBtn.setSelected(true);
			switchBtnParent.setSelected(true);
			firstVSwitch.setSelected(true);
			switchBtn.setEnabled(false); // 二次支付 CA账户不可点击
			paymentDataBus.setRemainingAmount(0);
			payment_usable_asset_lin.setVisibility(View.VISIBLE);
			payment_useca_tip_container.setVisibility(View.VISIBLE);
		} else {
			// If CA is already selected, only the sections are shown; otherwise the account
			// balance is requested first.
			if (switchBtn.isSelected()) {
				payment_usable_asset_lin.setVisibility(View.VISIBLE);
				payment_useca_tip_container.setVisibility(View.VISIBLE);
				payment_usemileage_tip_container.setVisibility(View.VISIBLE);
				processAirChinaPay();
			} else {
				requestCash();
				processAirChinaPay();
			}
		}
	}

	/**
	 * 
	 * 功能描述:正航积分模块数据
	 */
	public void processAirChinaPay() {
		totalPrice = paymentDataBus.getTotalPrice();
		// 使用积分类型
		if (paymentDataBus.getUsePointsType() == 0) {
			// 没有积分
			payment_usemileage_tip_container.setVisibility(View.GONE);
		} else if (paymentDataBus.getUsePointsType() == 1) {
			// 显示积分
			payment_usemileage_tip_container.setVisibility(View.VISIBLE);
			payment_usable_asset_lin.setVisibility(View.VISIBLE);
			payment_mileage_total_price.setText("￥"
					+ PaymentUtil.doubleFormat(paymentDataBus.getPointsInfo()
							.getPointsAmt()));
		} else if (paymentDataBus.getUsePointsType() == 2) {
			payment_usemileage_tip_container.setVisibility(View.VISIBLE);
			payment_usable_asset_lin.setVisibility(View.VISIBLE);
			secondAirChinaPay();
			// Since the type is 2, setSwitchMileage skips the dialog and recomputes the amount
			// from the used mileage.
			setSwitchMileage(true);
		}

	}

	/*
	 * 二次支付 公共部分
	 */
	public void secondPayPublic() {
		// Requires CA already paid, the CA switch on and a non-negative remaining amount. The
		// second-pay flag is set before the labels are redrawn.
		if (paymentDataBus.getCaPayAmount() > 0 && switchBtn.isSelected()
				&& paymentDataBus.getCaProCash() >= 0) {
			paymentDataBus.isSeconedCashPay = true;
			secondPay();
		}
	}

	/*
	 * 二次支付
	 */
	private void secondPay() {
		// Unlike updateStillNeedViewData, the button here shows the amount without the bank
		// service charge.
		confirmPay.setText("确认支付(还需支付￥"
				+ PaymentUtil.doubleFormat(paymentDataBus.getCaProCash()) + ")");
		paymentDataBus.setStillNeddPayPriceStr("￥"
				+ PaymentUtil.doubleFormat(paymentDataBus.getCaProCash()));
		payment_ca_total_price
				.setText("￥"
						+ PaymentUtil.doubleFormat(paymentDataBus
								.getCaPayAmount()));
		payment_ca_total_price_prefix.setText(paymentActivity.getResources()
				.getString(R.string.payment_already_sell));
		payment_usemileage_tip_container.setVisibility(View.GONE);
	}

	/*
	 * 二次支付---正航积分
	 */
	public void secondAirChinaPay() {
		confirmPay.setText("确认支付(还需支付￥"
				+ PaymentUtil.doubleFormat(paymentDataBus.getCaProCash()) + ")");
		payment_mileage_total_price_prefix.setText(paymentActivity
				.getResources().getString(R.string.payment_already_sell));
		paymentDataBus.setStillNeddPayPriceStr("￥"
				+ PaymentUtil.doubleFormat(paymentDataBus.getCaProCash()));
		payment_mileage_total_price.setText("￥"
				+ PaymentUtil.doubleFormat(paymentDataBus.getPointsInfo().getUsedPointsAmt()));
		payment_mileage_total_price.setTextColor(paymentActivity
				.getResources().getColor(R.color.pm_payment_common_black));
		paymentDataBus.setMileageOpen(true);
		payment_useca_tip_container.setVisibility(View.GONE);
	}

	/**
	 * 
	 * 功能描述:请求现金帐户信息
	 * 
	 */
	private void requestCash() {
		// Skips the request when the activity does not support CA, CA was already paid, the user
		// is not logged in, or the card number is 0.
		boolean supportCA = paymentActivity.supportCA();
		if (!supportCA || paymentDataBus.getCaPayAmount() > 0) {
			return;
		}

		boolean isLogin = UserClientUtil.isLogin();
		long cardNo = UserClientUtil.getCardNo();

		if (!isLogin || cardNo == 0) {
			return;
		}

		CashPayUtil.getCashAccoutData(paymentActivity, paymentDataBus.getBizType(), 
				paymentActivity.useHongbaoFormCA(), totalPrice);
	}

	/**
	 * 
	 * 功能描述:接口返回CA信息
	 */
	public void processCAInfoFromCashAccount(IResponse<?> iresponse) {
		// An error response means there is no cash account, so the controller falls back to
		// choosing from card payment history.
		boolean isError = paymentActivity.checkResponseIsError(iresponse.toString());
		if (isError) {
			// 没有现金账号，请查询银行卡支付记录选择
			serviceController.processPayMethodWithCardHistory(true);
		} else {
			CashAmountEntity cashAmountEntity = JSON.parseObject(
					iresponse.toString(), CashAmountEntity.class);
			existPaymentPassword = cashAmountEntity.getExistPaymentPassword();
			paymentDataBus.setExistPaymentPassword(existPaymentPassword);
			paymentDataBus.setRemainingAmount(cashAmountEntity
					.getRemainingamount());
			// Example: total 100, prepaid 0 and points 10 give 90; the CA balance is not deducted
			// until the switch is turned on.
			paymentDataBus
					.setCaProCash(totalPrice - PrePayAmount - paymentDataBus.pointAmount);// 当支持积分的时候，现金支付的金额需要叠加积分支付额度
			confirmPay.setText("确认支付(还需支付￥"
					+ PaymentUtil.doubleFormat(paymentDataBus.getCaProCash())
					+ ")");
			UserClientUtil.setHasSetPwdForCashAccount(existPaymentPassword);
			// The CA area appears only for a positive balance.
			if (paymentDataBus.getRemainingAmount() > 0) {
				payment_useca_tip_container.setVisibility(View.VISIBLE);
				payment_usable_asset_lin.setVisibility(View.VISIBLE);
				payment_ca_total_price
						.setText(("￥" + PaymentUtil.doubleFormat(paymentDataBus
								.getRemainingAmount())));
			}
		}
	}

	/*
	 * 跳转至现金账户支付界面
	 */
	private void gotoCashPage() {
		Intent intent = new Intent(paymentActivity, CashPayActivity.class);
		// SINGLE_TOP reuses a cash page already on top of the stack instead of stacking a second
		// one.
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("totalPrice", totalPrice);
		intent.putExtra("remainingAmount", paymentDataBus.getRemainingAmount());
		intent.putExtra("existPaymentPassword", existPaymentPassword);
		intent.putExtra("PrePayAmount", PrePayAmount);
		intent.putExtra("orderId", orderId);
		intent.putExtra("notifyUrl", paymentDataBus.getNotifyUrl());
		intent.putExtra("tradeToken", paymentDataBus.getTradeToken());
		intent.putExtra("bizType", paymentDataBus.getBizType());
		intent.putExtra("caSupportData", serviceController.getCASupportTips());
		// On a second point payment no point payload is passed, but the point amount and switch
		// state still are.
		intent.putExtra("bundle_key_4_point",
				paymentDataBus.isSeconedPointPay ? null
						: paymentDataBus.point4PointPay);
		intent.putExtra("bundle_key_4_point_amount",
				paymentDataBus.pointAmount);
		intent.putExtra("bundle_key_4_point_swich",
				paymentDataBus.pointOpen);
		intent.putExtra("bundle_key_4_companycode",
				paymentDataBus.companyCode);

		// The result comes back under request code ACTIVITY_CASH_PAY.
		paymentActivity.startActivityForResultFadeIn(intent,
				ACTIVITY_CASH_PAY);

	}

	/*
	 * 使用现金账户支付
	 */
	public void processCAInfoFromCashPage() {

		payment_useca_tip_container.setVisibility(View.VISIBLE);
		payment_usable_asset_lin.setVisibility(View.VISIBLE);

		payment_ca_total_price.setText(PayMethodUtil.setCAbalance(
				paymentDataBus.getRemainingAmount(), true));
		// Marking the password as entered before setSwitch(true) matters for later switch-on
		// checks that read this flag. They then apply the change directly instead of reopening the
		// cash page, unless the balance covers the amount.
		paymentDataBus.setInputedPwd(true);
		setSwitch(true);

	}

	/**
	 * 设置CA提示区域是否显示
	 * 
	 * @param showTipContainer 是否显示CA提示区域
	 */
	public void setCAContainerGone(boolean showTipContainer, boolean showSwitch) {
		// Guards against calls after release, which nulls this container.
		if (payment_useca_tip_container != null) {
			if (showTipContainer) {
				payment_useca_tip_container.setVisibility(View.VISIBLE);
				payment_usable_asset_lin.setVisibility(View.VISIBLE);
			} else {
				payment_usable_asset_lin.setVisibility(View.GONE);
				payment_useca_tip_container.setVisibility(View.GONE);
				payment_usemileage_tip_container.setVisibility(View.GONE);
			}
		}
	}

	/*
	 * ------物价刷新
	 */
	public void updateChange(Object notifyFacadeChange) {
		// java.util.Observable delivers notifyObservers only after setChanged, so this order is
		// required.
		setChanged();
		notifyObservers(notifyFacadeChange);
	}

	/*
	 * 积分支付回调接口
	 */
	private AirChinaMileagePayDialog.AirChinaPaySuccess airChinaPaySuccess = new AirChinaMileagePayDialog.AirChinaPaySuccess() {

		@Override
		public void onSuccess() {
			// After SMS success, the whole mileage balance counts as used and the type becomes 2.
			// setSwitchMileage then takes the recompute branch instead of reopening the dialog,
			// and processAirChinaPay redraws the used-mileage labels.
			paymentDataBus.setUsePointsType(2);
			paymentDataBus.getPointsInfo().setUsedPointsAmt(
					paymentDataBus.getPointsInfo().getPointsAmt());
			paymentDataBus.setInputedMileageSms(true);
			setSwitchMileage(true);

			// 使用现金账户与积分账户的时候，应该重新计算
			processAirChinaPay();

			updateChange(new NotifyFacadeChange(paymentDataBus.pointOpen, true));

			PaymentCountlyUtils.sendPageOpen("paymentPage", "integrapay");
		}
		
		@Override
		public void onfail() {
			// Failure closes the mileage switch through the non-dialog branch.
			setSwitchMileage(false);
		}
	};
	
	/**
	 * 商户细化
	 */
	public void updateRule() {
		// Rows are built only for a non-empty hint list.
		if (!PaymentUtil.isListEmpty(paymentDataBus.getCashierHint()))
			createMiddleLinearLayout(paymentDataBus.getCashierHint());
	}

	private void createMiddleLinearLayout(List<String> list) {
		int size = list.size();
		RelativeLayout relativeLayout = null;
		TextView textView = null;
		// Each hint inflates its own row. Empty strings are inflated but not added, and the
		// container becomes visible even if no row was added.
		for (int i = 0; i < size; i++) {
			relativeLayout = (RelativeLayout) LayoutInflater.from(
					paymentActivity).inflate(
					R.layout.pm_booking_payment_middle_layout, null);
			textView = (TextView) relativeLayout
					.findViewById(R.id.pm_booking_payment_middle_tv);
			textView.setText(list.get(i));
			if (!PaymentUtil.isEmptyString(list.get(i))) {
				middleLinearLayout.addView(relativeLayout);
			}
		}
		middleLinearLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * 
	 * 功能描述:更新 底部还需要支付UI
	 * 
	 */
	public void updateStillNeedViewData() {
		// Example: if the still-to-pay amount is 60 and the service charge computes to 0.6, the
		// button and price show 60.6, while the bus string keeps 60.
		double rateData = RiskControlInfoUtil.getBankServicePrice(
				paymentDataBus.getCaProCash(), paymentDataBus
						.getBankServiceRate());
		confirmPay.setText("确认支付(还需支付￥"
				+ PaymentUtil.doubleFormat(paymentDataBus.getCaProCash() + rateData) + ")");
		priceTv.setText("￥"
				+ PaymentUtil.doubleFormat(paymentDataBus.getCaProCash() + rateData));
		paymentDataBus.setStillNeddPayPriceStr("￥"
				+ PaymentUtil.doubleFormat(paymentDataBus.getCaProCash()));
	}

	/**
	 * 功能描述: 内存释放
	 */
	public void release() {
		// Afterwards paymentDataBus and switchBtn are null, so methods that read them, including
		// isSwitchBtn, would throw.
		payment_useca_tip_container = null;
		payment_usable_asset_lin = null;
		switchBtn = null;
		PrePayAmount = 0;
		existPaymentPassword = false;
		orderId = null;
		totalPrice = 0;
		orderInfoIntent = null;
		paymentDataBus = null;
		serviceController = null;
		PaymentUtil.releaseActivity(paymentActivity);
	}

	// set 方法
	public void setPaymentDataBus(PaymentDataBus paymentDataBus) {
		// Must be called before initPayPriceData and any handler, since every method reads its
		// amounts from this bus.
		this.paymentDataBus = paymentDataBus;

	}

	public boolean isSwitchBtn() {
		return switchBtn.isSelected();
	}

}
