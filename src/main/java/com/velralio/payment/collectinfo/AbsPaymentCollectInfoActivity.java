/*
 * Base screen that collects payment card details for an order. initLocalData first lets the
 * subclass set bizType, then copies the launch Intent's order fields into a CIDataBus.
 * initContentView builds the header, the hidden confirm button, the CIBusinessViewFacade for
 * description, price and footer views, and the CISubViewController that shares the same dataBus.
 * requestServerData checks the amount and notify URL before asking the controller to show the
 * current pay state. Picking a pay method opens AddNewBankCardActivity, and its returned Intent
 * puts the card into dataBus and switches the controller to NEWCARD. Views sent through the
 * Observer callback are kept and the price is refreshed.
 */
package com.velralio.payment.collectinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velralio.android.payment.R;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.payment.base.BaseNetActivity;
import com.velralio.payment.collectinfo.citool.CollectInfoUtil;
import com.velralio.payment.collectinfo.citool.CreditCard;
import com.velralio.payment.dialogutil.IHttpErrorConfirmListener;
import com.velralio.payment.entity.CIDataBus;
import com.velralio.payment.entity.CurrentPayCard;
import com.velralio.payment.extraction.state.PayMethodBean;
import com.velralio.payment.paymethod.newbankcard.AddNewBankCardActivity;
import com.velralio.payment.utils.AndroidLWavesTextView;
import com.velralio.payment.utils.MathUtils;
import com.velralio.payment.utils.PaymentCountlyUtils;
import com.velralio.payment.utils.PaymentUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public abstract class AbsPaymentCollectInfoActivity extends
		BaseNetActivity<IResponse<?>> implements Observer {
	/** 支付页处于增加支付卡信息界面 */
	public static final int ACTIVITY_ADD_NEW_CARD = 10;
	/************************* 业务类型变量 *************************/
	/** 业务类型 */
	protected int bizType = -1;
	/** UI交互类 */
	private CIBusinessViewFacade businessFacade;
	/** 前端控制器 */
	private CISubViewController payViewController;
	/***************** 页面其他组件 value *****************/
	private CIDataBus dataBus;
	/***************** 页面其他组件 value end *****************/
	/******** 以下变量为底部灰色文字 ********/
	protected TextView foot1, foot2;
	/** 紧急呼叫的View */
	protected  TextView emergencyView;
	/** 特别声明的开关控件 */
	protected ImageView emergencySwitch;
	/** 紧急呼叫的Container */
	protected  View emergencyContaniner;
	/** 点付总金额 */
	protected TextView payment_order_totalprice;
	/** 点付总金额Tag */
	protected TextView payment_order_totalprice_tag;
	/******** 以下变量为界面上方导航栏 ********/
	/** 标题文字 */
	protected TextView title;
	/** 底部确认按钮 */
	protected AndroidLWavesTextView confirmPay;

	@Override
	public void initLocalData(Bundle savedInstanceState) {//解析intent数据！
		// The subclass must assign bizType here; otherwise -1 is what gets copied into dataBus
		// below.
		setBizType();// 设置业务类型

		Intent intent = getIntent();
		dataBus = new CIDataBus();
		dataBus.setBizType(bizType);
		dataBus.setOrderId(intent.getStringExtra("orderId"));
		dataBus.setProdDescription(intent.getStringExtra("prodDescription"));
		// A missing totalPrice becomes 0.0, which requestServerData reports as an empty amount.
		dataBus.setTotalPrice(intent.getDoubleExtra("totalPrice", 0.0));
		dataBus.setNotifyUrl(intent.getStringExtra("notifyUrl"));
		dataBus.setSupportPayModeInfo(intent.getStringExtra("supportPayModeInfo"));
		// Defaults to true, so back behaves normally unless the launcher passes false.
		dataBus.setCanBack(intent.getBooleanExtra("isCanback", true));
	}

	/** 加在主布局 */
	@Override
	public void initContentView() {
		setContentView(R.layout.pm_payment_collectioninfo_counter);
		initHeader();
		/***** 底部确认信息面板 *****/
		initConfirmButton();
		/***** 首先加载【当前】业务的布局txt值 *****/
		businessFacade = new CIBusinessViewFacade(this);
		businessFacade.initDescriptionView();
		businessFacade.setFootViewAtt(true);
		// Runs the subclass style hooks once the header, confirm button and facade have been set
		// up.
		refreshBusinessViewStyle();
		/***** 初始化控制模式 *****/
		payViewController = new CISubViewController(this, dataBus);
		/***** 从基类中传入底部确认按钮 *****/
		payViewController.setConfirmButton(confirmPay);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Sends a page-open event on every resume, including a return from the add-card screen.
		PaymentCountlyUtils.sendPageOpen("BookingPaymenPage", getClass().getSimpleName());
	}

	@Override
	public void requestServerData() {
		// Checks run in order: with a total of exactly 0.0, only the empty-amount message is
		// shown. The notify URL is checked only for a non-zero total, and the controller is
		// switched only when both checks pass.
		if (dataBus.getTotalPrice() == 0d) {
			CollectInfoUtil.checkOrderInfoResult(this,
					getString(R.string.payment_booking_payamount_empty));
		} else if (PaymentUtil.isEmptyString(dataBus.getNotifyUrl())) {
			CollectInfoUtil.checkOrderInfoResult(this,
					getString(R.string.payment_booking_callbackurl_empty));
		} else {
			payViewController.switchPaytateView(dataBus.getCurrentPayStateType());
		}
	}

	private void initHeader() {
		title = (TextView) findViewById(R.id.payment_head_title);
		// The layout may lack a title view, so the text is set only when it was found.
		if (title != null)
			title.setText(getString(R.string.payment_order_pay));
	}

	private void initConfirmButton() {
		confirmPay = (AndroidLWavesTextView) findViewById(R.id.payment_counter_next);//底部的确认按钮
		confirmPay.setOnClickListener(this);
		// Stays hidden until procesValidResult shows it after a new card comes back.
		confirmPay.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		// Clicks are dropped while the window is locked or when the view is null; all other clicks
		// go to the base class.
		if (isWindowLocked() || null == v)
			return;
		super.onClick(v);
	}

	@Override
	public void onTaskPost(ElongRequest request, IResponse<?> t) {
		// The controller handles each reply before the base class's own handling runs.
		payViewController.processTask(request, t);
		super.onTaskPost(request, t);
	}

	protected void setPriceInfo() {
		// Puts "￥ " before the formatted total from dataBus and passes it to the facade with the
		// total-price label.
		setPriceData("￥ " + MathUtils.doubleFormat(dataBus.getTotalPrice()),
				getString(R.string.payment_booking_totalprice));
	}

	protected void setPriceData(String priceData, String tagData) {
		businessFacade.setPriceData(priceData, tagData);
	}

	public void onPayMethodItemClick(PayMethodBean payMethodBean) {
		// Acts only when the method bean and its card are both present. The bank code is sent
		// under two keys, and the result returns through onActivityResult with
		// ACTIVITY_ADD_NEW_CARD.
		if (!PaymentUtil.isEmptyString(payMethodBean)
				&& !PaymentUtil.isEmptyString(payMethodBean.getCiCard())) {
			CollectInfoUtil.sendClickSpot(payMethodBean.getCiCard());
			Intent intent = new Intent(this, AddNewBankCardActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra("new_card_veriy_from_flag",
					"from_flag_collectinfo");// 标识
			intent.putExtra("bizType", dataBus.getBizType());
			intent.putExtra("bankCode", payMethodBean.getCiCard()
					.getBankcode());
			intent.putExtra("bundle_key_4_card_code", payMethodBean.getCiCard()
					.getBankcode());
			startActivityForResult(intent, ACTIVITY_ADD_NEW_CARD);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Dispatches on requestCode only; resultCode is not consulted, so what decides the outcome
		// is whether the returned Intent is non-null.
		switch (requestCode) {
		case ACTIVITY_ADD_NEW_CARD:// 添加新卡
			procesValidResult(data);
			break;
		default:
			break;
		}
	}

	private void procesValidResult(Intent intent) {
		// Builds the current card from the returned extras, sets the state to NEWCARD, updates the
		// footer and shows the confirm button before the controller switches views.
		if (!PaymentUtil.isEmptyString(intent)) {
			CreditCard creditCard = new CreditCard();
			creditCard.setBankcode(intent.getStringExtra("bankCode"));
			CurrentPayCard currentPayCard = new CurrentPayCard();
			currentPayCard.setCardNumber(intent
					.getStringExtra("bankCardNumber"));
			currentPayCard.setCreditCard(creditCard);
			dataBus.setCurrentPayCard(currentPayCard);
			dataBus.setCurrentPayStateType(CIBaseViewController.PayStateType.NEWCARD);
			businessFacade.setFootViewAtt(false);
			confirmPay.setVisibility(View.VISIBLE);
			payViewController.switchPaytateView(dataBus.getCurrentPayStateType());
		}
	}

	/** 接收传来的控件并刷新价格信息 */
	public void update(Observable observable, Object data) {
		// Only Map payloads are handled, cast to a map of String keys to Views; any other data is
		// ignored.
		if (data instanceof Map) {
			initBizView((HashMap<String, View>) data);
			setPriceInfo();
		}
	}

	/**
	 * 保存传入的业务控件
	 * 
	 * @param tipsMap
	 */
	private void initBizView(Map<String, View> tipsMap) {
		// Returns on a null or empty map; each known key fills one field, and the two footer views
		// are also styled.
		if (PaymentUtil.isEmptyString(tipsMap) || tipsMap.size() == 0)
			return;
		if (tipsMap.containsKey("addview_flag_foot1")) {
			foot1 = (TextView) tipsMap.get("addview_flag_foot1");
			CollectInfoUtil.setFootViewAtt(this, foot1, true);
		}
		if (tipsMap.containsKey("addview_flag_foot2")) {
			foot2 = (TextView) tipsMap.get("addview_flag_foot2");
			CollectInfoUtil.setFootViewAtt(this, foot2, true);
		}
		if (tipsMap.containsKey("addview_flag_emergency_view")) {
			emergencyView = (TextView) tipsMap.get("addview_flag_emergency_view");
		}
		if (tipsMap.containsKey("addview_flag_emergency_switch")) {
			emergencySwitch = (ImageView) tipsMap.get("addview_flag_emergency_switch");
		}
		if (tipsMap.containsKey("addview_flag_emergency_contaniner")) {
			emergencyContaniner = tipsMap.get("addview_flag_emergency_contaniner");
		}
		if (tipsMap.containsKey("addview_flag_order_totalprice")) {
			payment_order_totalprice = (TextView) tipsMap
					.get("addview_flag_order_totalprice");
		}
		if (tipsMap.containsKey("addview_flag_order_totalprice_tag")) {
			payment_order_totalprice_tag = (TextView) tipsMap
					.get("addview_flag_order_totalprice_tag");
		}
	}

	/** 刷新 任务样式 */
	private void refreshBusinessViewStyle() {
		// Calls title, button and footer hooks in that order; each is empty in this class.
		setTitleStyle();
		setButtonStyle();
		setFootViewStyle();
	}

	/** 设置底部样式 */
	protected void setFootViewStyle() {
	}

	/** 设置按钮样式 */
	protected void setButtonStyle() {
	}

	/** 标题保留字段 */
	protected void setTitleStyle() {
	}

	@Override
	protected void onDestroy() {
		// Releases the data bus, the facade and the controller before the base class tears down
		// the activity.
		releaseData();
		super.onDestroy();
	}

	private void releaseData() {
		dataBus.releaseData();
		businessFacade.release();
		payViewController.releaseControllerData();
	}

	/** 对于不允许返回的Activty,按返回键 */
	@Override
	public void back() {
		// When the launcher disallowed back, a dialog is shown. Confirming sends a click event,
		// sets RESULT_CANCELED and finishes; continuing does nothing, so the page stays open.
		if (!dataBus.isCanBack()) {
			PaymentUtil.showInfo(this,
					getString(R.string.payment_pay_fillin_order_back),
					getString(R.string.payment_view_order),
					getString(R.string.payment_goon_pay),
					new IHttpErrorConfirmListener() {

						@Override
						public void onHttpErrorConfirm(ElongRequest mElongRequest) {
							PaymentCountlyUtils.sendClickSpot("BookingPaymenPage" , "back_checkorder");
							setResult(RESULT_CANCELED, null);
							finish();
						}

						@Override
						public void onHttpContinue(ElongRequest mElongRequest) {
						}
					});

		} else {
			super.back();
		}
	}

	/**
	 * Called first in initLocalData, before dataBus is created.
	 */
	protected abstract void setBizType();
}
