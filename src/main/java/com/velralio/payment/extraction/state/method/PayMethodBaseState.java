/*
 * Fetches and stores the payment methods an order may use. The constructor reads order id and
 * total from the activity's intent and registers the service controller as observer;
 * setPaymentDataBus must then be called before requestPayProds sends the order to the server
 * through the activity. parserAPIPayMethod takes the response text, filters the methods, writes
 * amounts and point settings into the shared PaymentDataBus, replaces its method lists, then has
 * the subclass refresh its list and notifies the observer. Empty or unreadable responses open a
 * dialog whose confirm sends the request again.
 */
package com.velralio.payment.extraction.state.method;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.velralio.android.payment.R;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.payment.AbsPaymentCounterActivity;
import com.velralio.payment.PaymentApi;
import com.velralio.payment.base.PaymentConstants;
import com.velralio.payment.customview.NoScrollListview;
import com.velralio.payment.dialogutil.IHttpErrorConfirmListener;
import com.velralio.payment.entity.GetPayProdsByOrderIdV2Resp;
import com.velralio.payment.entity.PaymentSortBankCardInfo;
import com.velralio.payment.entity.PaymentSortInfo;
import com.velralio.payment.entity.Point;
import com.velralio.payment.entity.request.GetPayProdsByOrderIdV2Req;
import com.velralio.payment.extraction.PaymentDataBus;
import com.velralio.payment.extraction.PaymentServiceController;
import com.velralio.payment.utils.PaymentUtil;
import com.velralio.payment.utils.SubAcountUtils;
import com.velralio.payment.utils.UserClientUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Observable;

public abstract class PayMethodBaseState extends Observable {
	// 付款方式订单支付相关信息
	protected String orderId;
	protected double totalPrice;
	protected Intent orderInfoIntent;

	protected PaymentServiceController serviceController;

	// 支付方式数据仓库
	protected SparseArray<PaymentSortInfo> orderlyPayMenthods = new SparseArray<PaymentSortInfo>();
	protected View payment_paymethod_more_tag;
	protected NoScrollListview paymethod_container_listView;

	// 支付主界面，利用其实例可完成其他特定动作。
	protected AbsPaymentCounterActivity paymentActivity;
	// 支付数据库，存储支付时所需信息。
	protected PaymentDataBus paymentDataBus;

	/**
	 * The controller must be non-null, since java.util.Observable.addObserver rejects null.
	 */
	public PayMethodBaseState(AbsPaymentCounterActivity activity, PaymentServiceController serviceController) {
		this.paymentActivity = activity;
		this.orderInfoIntent = activity.getIntent();
		this.serviceController = serviceController;
		// 注册服务对象为状态的观察者
		this.addObserver(serviceController);

		// 初始化相关信息
		initIntentData();
	}
	
	private void initIntentData(){
		orderId = orderInfoIntent.getStringExtra("orderId");
		// Without these extras orderId is null and totalPrice 0; requestPayProds later overwrites
		// the total from the data bus.
		totalPrice = orderInfoIntent.getDoubleExtra("totalPrice", 0);
	}

	/**
	 * 向服务端请求该订单支持的支付方式
	 */
	public void requestPayProds() {
		// paymentDataBus is assigned only by setPaymentDataBus, so that call must come first. A
		// bizType of -1 shows an error and sends nothing.
		if (paymentDataBus.getBizType() == -1) {
			PaymentUtil.showInfo(paymentActivity, paymentActivity.getString(R.string.payment_get_paytype_error));
		} else {
			try {
				// The trade token's answer may have changed the total since the intent gave it.
				totalPrice = paymentDataBus.getTotalPrice();
				GetPayProdsByOrderIdV2Req getPayProdsRequest = new GetPayProdsByOrderIdV2Req();
				getPayProdsRequest.bizType = paymentDataBus.getBizType();
				getPayProdsRequest.language = 7801;
				getPayProdsRequest.orderId = orderId;
				// BigDecimal.valueOf(double) uses the double's shortest decimal form. For example,
				// 0.1 stays 0.1.
				getPayProdsRequest.orderAmount = BigDecimal.valueOf(totalPrice);
				getPayProdsRequest.tradeToken = paymentDataBus.getTradeToken();
				getPayProdsRequest.channelType = PaymentConstants.CHANNEL_TYPE;
				// orderType keeps its default unless the data bus marks a sub-account, in which
				// case it is 1.
				if (SubAcountUtils.isSubAcount(paymentDataBus)) {
					getPayProdsRequest.orderType = 1;
				}
				if (UserClientUtil.isLogin()) {
					getPayProdsRequest.cardNo = UserClientUtil.getCardNo();
				}

				paymentActivity.requestHttp(getPayProdsRequest, PaymentApi.getPayProdsByOrderIdV2, StringResponse.class, true);

			} catch (Exception e) {
				// Any exception while building or sending ends in an error message, with no retry
				// dialog.
				PaymentUtil.showInfo(paymentActivity, paymentActivity.getString(R.string.payment_get_payprod_error));
			}
		}

	}

	public void parserAPIPayMethod(String paymentJsonStr) {
		// Empty text, an empty parsed entity or an empty method list each open the retry dialog
		// instead.
		if (PaymentUtil.isEmptyString(paymentJsonStr)) {
			tryGetPayMethod();
		} else {
			try {
				GetPayProdsByOrderIdV2Resp paymentEntity = JSON.parseObject(paymentJsonStr, GetPayProdsByOrderIdV2Resp.class);
				// 判断服务端返回支付方式集合的为空判断
				if (PaymentUtil.isEmptyString(paymentEntity)) {
					tryGetPayMethod();
					return;
				}

				// 当服务端返回可支持的支付方式集合为空时，提示用户重试
				List<PaymentSortInfo> tags = paymentEntity.paymentSortInfos;
				if (PaymentUtil.isEmptyString(tags) || tags.size() < 1) {
					tryGetPayMethod();
				} else {
					List<PaymentSortInfo> realShowPayMethod = new ArrayList<PaymentSortInfo>();
					// 取消担保时，银行卡只保留留有手机号的
					for (PaymentSortInfo temp : tags) {
						// With cancelingCoverage 1, null entries are dropped and bank card entries
						// survive only with a mobile number; any other value keeps every entry,
						// nulls included.
						if (paymentDataBus.cancelingCoverage == 1) {
							if (temp == null) {
								continue;
							}
							PaymentSortBankCardInfo bankCardInfo = temp.paymentSortBankCardInfo;
							if (bankCardInfo != null) {
								if (!TextUtils.isEmpty(bankCardInfo.mobile)) {
									realShowPayMethod.add(temp);
								}
							} else {
								realShowPayMethod.add(temp);
							}
						} else {
							realShowPayMethod.add(temp);
						}
					}
					// Checked before any data bus field is written, so this path leaves the bus
					// unchanged while the dialog closes the page.
					if (paymentEntity.orderAmount.doubleValue() != 0 && paymentEntity.payAmount.doubleValue() == 0) {
						// 订单金额不为0而应付金额为0，提示订单状态已变化
						processHadSharePayResult(paymentActivity.getString(R.string.payment_order_state_change));
						return;
					}

					// Positive server amounts win, otherwise the bus values stand. Example: total
					// 300, server cash 0 with bus cash 50, server points 20 gives realCa 50,
					// realPoint 20 and setCaProCash(300 - 50 - 20) = 230.
					double realCaAmount = paymentEntity.caAmount.doubleValue() > 0 ? paymentEntity.caAmount.doubleValue() : paymentDataBus.getCaPayAmount();
					double realPointAmount = paymentEntity.pointAmount.doubleValue() > 0 ? paymentEntity.pointAmount.doubleValue() : paymentDataBus.pointAmount;
					paymentDataBus.setCaProCash(totalPrice - realCaAmount - realPointAmount);
					paymentDataBus.caAmountFromServer = paymentEntity.caAmount.doubleValue();
					paymentDataBus.pointAmountFromServer = paymentEntity.pointAmount.doubleValue();
					paymentDataBus.isSeconedPointPay = paymentEntity.pointAmount.doubleValue() > 0;
					paymentDataBus.isSeconedCashPay = paymentEntity.caAmount.doubleValue() > 0;
					if (paymentEntity.pointAmount.doubleValue() > 0) {
						Point point = new Point();
						// Locale.US keeps a dot as decimal separator so Double.parseDouble can
						// read the text back; "#.00" keeps two decimals, so 3.456 becomes "3.46"
						// and then 3.46.
						point.point_amt = Double.parseDouble(new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US)).format(paymentEntity.pointAmount));
						point.point_member_card_no = UserClientUtil.getCardNo();
						paymentDataBus.point4PointPay = point;
						paymentDataBus.pointAmount = paymentEntity.pointAmount.doubleValue();
						paymentDataBus.pointAmountForUI = paymentEntity.pointAmount.doubleValue();
					}

					if (paymentEntity.caAmount.doubleValue() > 0) {
						paymentDataBus.setCaPayAmount(paymentEntity.caAmount.doubleValue());
					}
					// pointOpen is only ever switched on here: once true it stays true whatever
					// the server sends.
					if (!paymentDataBus.pointOpen) {
						paymentDataBus.pointOpen = paymentEntity.pointAmount.doubleValue() > 0;
					}
					paymentDataBus.setUsePointsType(paymentEntity.usePointsType);
					// Point info is stored and its exclude types applied only for usePointsType 1
					// or 2; with no point info the type is forced to 0.
					if (!PaymentUtil.isEmptyString(paymentEntity.pointsInfo)) {
						if (paymentEntity.usePointsType == 1) {
							paymentDataBus.setPointsInfo(paymentEntity.pointsInfo);
							supportChinaAir(realShowPayMethod,paymentEntity.pointsInfo.getPointsExcludeTypes());
						} else if (paymentEntity.usePointsType == 2) {
							paymentDataBus.setPointsInfo(paymentEntity.pointsInfo);
							supportChinaAir(realShowPayMethod,paymentEntity.pointsInfo.getPointsExcludeTypes());
						}
					} else {
						paymentDataBus.setUsePointsType(0);
					}

					if (!PaymentUtil.isListEmpty(paymentEntity.cashierHint)) {
						paymentDataBus.setCashierHint(paymentEntity.cashierHint);
					}
					// Every method list and card cache in the bus is emptied before the new
					// methods go in, so a repeated response replaces rather than appends.
					paymentDataBus.getAPIPayMethodMap().clear();
					paymentDataBus.getBankNamesCredit().clear();
					paymentDataBus.getBankNamesDebit().clear();
					paymentDataBus.setSupportForeignCard(false);
					paymentDataBus.list4APIPayMethod.clear();
					paymentDataBus.list4ApiPaySortMethods.clear();
					paymentDataBus.getHistoryCardsAll().clear();
					paymentDataBus.getHistoryCards().clear();
					paymentDataBus.setBankServiceRate(0);
					paymentDataBus.setHistoryPayCard(null);
					paymentDataBus.setDefaultDisplayCount(paymentEntity.defaultDisplayCount);
					// 将服务端返回的支付方式存储到数据仓库
					paymentDataBus.list4ApiPaySortMethods.addAll(realShowPayMethod);
					updateChange();
				}
			} catch (Exception e) {
				tryGetPayMethod();
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Sets supportChinaAirFlag false on each method whose productSubCode equals an excluded type;
	 * it never sets the flag true and does nothing when either list is empty.
	 */
	private void supportChinaAir(List<PaymentSortInfo> realShowPayMethod,List<String> pointsExcludeTypes){
		if(PaymentUtil.isListEmpty(pointsExcludeTypes)){
			return;
		}
		if(PaymentUtil.isListEmpty(realShowPayMethod)){
			return;
		}
		int typeSize = pointsExcludeTypes.size();
		int paymentSortInfoSize = realShowPayMethod.size(); 
		for(int i=0;i<typeSize;i++){
			for(int j=0;j<paymentSortInfoSize;j++){
				if(pointsExcludeTypes.get(i).equals(realShowPayMethod.get(j).productSubCode)){
					realShowPayMethod.get(j).supportChinaAirFlag = false;
				}
			}
		}
	}

	/**
	 * java.util.Observable.notifyObservers does nothing unless setChanged ran first; the subclass
	 * refresh happens before observers are told.
	 */
	private void updateChange() {
		refreshPayMethodContainer(0, null);
		setChanged();
		notifyObservers();
	}
	
	/**
	 * 确认提示，点击确定后关闭支付页面
	 */
	public void processHadSharePayResult(String tips) {
		PaymentUtil.showInfo(paymentActivity, tips, new IHttpErrorConfirmListener() {

			@Override
			public void onHttpErrorConfirm(ElongRequest request) {
				// Confirming reports RESULT_CANCELED and closes the payment page; continuing does
				// nothing.
				paymentActivity.setResult(Activity.RESULT_CANCELED, null);
				paymentActivity.finish();
			}

			@Override
			public void onHttpContinue(ElongRequest request) {
			}
		});
	}

	/**
	 * 尝试获取支付方式
	 */
	private void tryGetPayMethod() {
		String msg = paymentActivity.getString(R.string.payment_try_get_paymethod);
		PaymentUtil.showInfo(paymentActivity, msg, new IHttpErrorConfirmListener() {
			@Override
			public void onHttpErrorConfirm(ElongRequest request) {
				// Confirming sends the request again, so failures can repeat for as long as the
				// user keeps confirming.
				requestPayProds();
			}

			@Override
			public void onHttpContinue(ElongRequest request) {
			}
		},true);
	}

	public void setPaymentDataBus(PaymentDataBus paymentDataBus) {
		this.paymentDataBus = paymentDataBus;
	}

	/**
	 * 获得当前用户选中的支付方式
	 */
	public PaymentSortInfo getSelectedPayMethodBean() {
		// Returns the first entry with defaultCheckFlag set, or null when the array is empty or
		// nothing is checked; keys are read as 0 to size-1.
		PaymentSortInfo selectedPayMethodBean = null;
		int size = orderlyPayMenthods.size();
		if (size != 0) {
			for (int i = 0; i < size; i++) {
				if (orderlyPayMenthods.get(i).defaultCheckFlag == true) {
					selectedPayMethodBean = orderlyPayMenthods.get(i);
					break;
				}
			}
			return selectedPayMethodBean;
		}

		return selectedPayMethodBean;
	}

	public SparseArray<PaymentSortInfo> getOrderlyPayMenthods() {
		return orderlyPayMenthods;
	}

	/**
	 * Clears defaultCheckFlag on the array passed in, which need not be this state's own field.
	 */
	public void resetPayMenthodsRecommend(SparseArray<PaymentSortInfo> orderlyPayMenthods) {
		int size = orderlyPayMenthods.size();
		if (size != 0) {
			for (int i = 0; i < size; i++) {
				orderlyPayMenthods.get(i).defaultCheckFlag = false;
			}
		}
	}

	public void filtPayMethodWithCASwitch(int usePointsType, boolean openCA, boolean openPoint) {

	}

	/**
	 * 状态的销毁操作<br>
	 * 1、集合对象回收<br>
	 * 2、基本变量值回收<br>
	 * 3、Activity回收
	 */
	public void release() {
		// After release the stored method array and paymentDataBus are null, so methods that read
		// them must not be called again.
		orderId = null;
		totalPrice = 0.0;
		orderInfoIntent = null;
		if (orderlyPayMenthods != null) {
			orderlyPayMenthods.clear();
			orderlyPayMenthods = null;
		}
		paymentDataBus = null;
		PaymentUtil.releaseActivity(paymentActivity);
	}

	/**
	 * Subclasses redraw the method list here; updateChange calls it with 0 and null once the bus
	 * holds the new methods.
	 */
	public abstract void refreshPayMethodContainer(int pos, List<PaymentSortInfo> payMethods);
}
