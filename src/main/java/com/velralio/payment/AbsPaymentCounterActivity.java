/*
 * Runs a checkout screen. The intent supplies the order, price, token and flow settings, which are
 * copied into a PaymentDataBus shared with a PaymentServiceController that loads pay methods, pays
 * and handles results. Setup must run in order: intent data and bizType, then the data bus, then
 * the views, and only then the controller, because the controller takes the confirm button and the
 * view setup writes into the bus. Network responses, activity results, key presses and
 * confirm-button clicks go to the controller, while counterPayType decides when results go back to
 * the caller instead. Subclasses supply bizType, the token retry, and style, CA and callback
 * hooks; teardown unregisters receivers and releases the bus and controller.
 */
package com.velralio.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.payment.R;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.payment.adapter.PaymentDetailAdapter;
import com.velralio.payment.base.BaseNetActivity;
import com.velralio.payment.base.PaymentConstants;
import com.velralio.payment.booking.utils.SupportBankUtil;
import com.velralio.payment.broadcast.BatteryReceiver;
import com.velralio.payment.customview.CountDownInfoRevisionLayout;
import com.velralio.payment.dialogutil.IHttpErrorConfirmListener;
import com.velralio.payment.entity.BankCardTypeInfo;
import com.velralio.payment.entity.Device;
import com.velralio.payment.entity.GetPayProdsByOrderIdV2Resp;
import com.velralio.payment.entity.PaymentSortInfo;
import com.velralio.payment.entity.SubOrderDetail;
import com.velralio.payment.extraction.PaymentDataBus;
import com.velralio.payment.extraction.PaymentServiceController;
import com.velralio.payment.extraction.state.PayMethodUtil;
import com.velralio.payment.paymethod.wxapi.WeiXinPayUtil;
import com.velralio.payment.paymethod.wxapi.WeiXinSharePayReceiver;
import com.velralio.payment.utils.AndroidLWavesTextView;
import com.velralio.payment.utils.DeviceInfoUtil;
import com.velralio.payment.utils.ForwardPaymentCounterUtils;
import com.velralio.payment.utils.MathUtils;
import com.velralio.payment.utils.PaymentCountlyUtils;
import com.velralio.payment.utils.PaymentUtil;
import com.velralio.payment.utils.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收银台所有代码逻辑都在此类中
 */
public abstract class AbsPaymentCounterActivity extends BaseNetActivity<IResponse<?>> {

	protected static final String TAG = "AbsPaymentCounterActivity";

	/**
	 * Starts as true, but getIntentData overwrites it with the intent extra, which falls back to
	 * false; when it is false, back() asks for confirmation instead of leaving.
	 */
	protected boolean isCanback = true;// 判断是否可以返回
	protected String backConfirmContent = null;
	/**
	 * Stays -1 until the subclass's setBizType runs; initDataBus copies it into the bus, so
	 * setBizType must set it before that.
	 */
	protected int bizType = -1;
	/** 标示付款的来源 */
	protected int payFrom = 0;
	/** 标示收银台的做法 */
	protected int counterPayType = 0;

	protected String orderId;
	protected String hotelName;
	protected String weiXinProductName;

	/**
	 * Rounded through PaymentUtil.doubleFormatReturnDouble both when read from the intent and when
	 * resolveGetTokenData replaces it, and copied into the bus each time.
	 */
	protected double totalPrice;
	protected String notifyUrl;
	protected String tradeToken;
	protected String productId;

	/** 统一返现code */
	protected String productCode;
	/** 意外险 */
	protected int cancelingCoverage;
	/** 积分抵现 */
	private boolean pointSelected;
	/** 倒计时这两个字段 */
	protected long countDownTime;
	/**
	 * Copied unchanged into the bus; countDownTime reaches the bus divided by 1000 and truncated,
	 * and only a positive result shows the countdown.
	 */
	protected String countDownDesc;

	/** 保险版本号 */
	private String companyCode;

	// 界面显示文字
	protected TextView title;
	protected TextView foot1;
	protected TextView foot2;
	protected TextView footerTitle;
	protected TextView footerSpecial;
	protected TextView emergencyView;
	protected TextView payment_order_totalprice;
	protected TextView payment_order_totalprice_tag;
	protected ImageView emergencySwitch;
	protected View emergencyContaniner;

	/**
	 * Created in initServiceController and set to null by releaseData; requestServerData creates
	 * it again if it is null when the bank list arrives.
	 */
	private PaymentServiceController paymentServiceController;
	public WeiXinSharePayReceiver receiver;
	private Device device;
	private BatteryReceiver batteryReceiver;
	/**
	 * Set once processTask has forwarded to the matching pay method, so that forward happens at
	 * most once per activity even though processTask runs for every response.
	 */
	private boolean frontPayFlag;

	/** 底部确认按钮 */
	protected AndroidLWavesTextView confirmPay;

	/**
	 * Shared state handed to the controller, the forward utility and the battery listener; it is
	 * null after releaseData.
	 */
	protected PaymentDataBus paymentDataBus;

	/** 倒计时 */
	private CountDownInfoRevisionLayout countDownInfoLayout;
	private final String OS_NAME = "android";

	private RelativeLayout paymentDetailRel;

	@Override
	public void initLocalData(Bundle savedInstanceState) {
		// setBizType runs after the intent is read and before initDataBus, which copies bizType
		// into the bus.
		getIntentData();
		setBizType();
		initDataBus();
	}

	protected abstract void setBizType();

	/**
	 * 初始化布局
	 */
	@Override
	public void initContentView() {
		// Order matters: views are found before initServiceController hands confirmPay to the
		// controller, and initConfirmButton writes into paymentDataBus, which initLocalData must
		// already have built.
		loadContentView();
		initDeviceInfo();
		initHeader();
		initConfirmButton();
		initServiceController();
		refreshBusinessViewStyle();
		recordPaymentShowInfo(bizType);
	}

	private void recordPaymentShowInfo(int bizType) {
		// Reports bizType under the businesstype key of the page-show event.
		JSONObject etinf = new JSONObject();
		etinf.put("businesstype", bizType);

		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put(PaymentConstants.SPOT_ETINF, etinf);
		PaymentCountlyUtils.sendPageInfo("paymentPage", "paymentPage", params);
	}

	private void initDeviceInfo() {
		device = new Device();
		device.type = 2;
		device.no = DeviceInfoUtil.deviceId(this);
		device.Client_NO = DeviceInfoUtil.deviceId(this);
		device.OS_NAME = OS_NAME;
		device.OS_Ver = DeviceInfoUtil.deviceOsVersion();
		device.IS_ROOT = DeviceInfoUtil.deviceRootState();
		// Integer division of the reported free memory by 1024, so 2,097,152 becomes 2048; the
		// cast drops any fraction.
		device.Free_RAM = (int) (DeviceInfoUtil.deviceFreeRAM(this) / 1024);
		device.APP_AMT = DeviceInfoUtil.deviceAppAmount(this);
		device.imei = DeviceInfoUtil.deviceIMEI(this);
		device.iccid = DeviceInfoUtil.deviceICCID(this);
		device.imsi = DeviceInfoUtil.deviceIMSI(this);
		device.Screen_Size = String.valueOf(DeviceInfoUtil.deviceSize(this));
		device.ip = DeviceInfoUtil.getIpAddressString();
		device.System_Timezone = DeviceInfoUtil.systemTimezone();
		device.System_Time = DeviceInfoUtil.systemTime();
		device.System_Date = DeviceInfoUtil.systemData();
		// The battery level arrives asynchronously. Each callback stores it and puts the whole
		// device object on the bus, so the bus only holds the device after the first battery
		// report.
		batteryReceiver = new BatteryReceiver(new BatteryReceiver.BatteryReceiveListener() {
			@Override
			public void batterySocInfo(float soc) {
				device.SOC = soc;
				paymentDataBus.device = device;
			}
		});
		// Unregistered again in onDestroy.
		DeviceInfoUtil.registBatteryReciver(this, batteryReceiver);
	}

	/**
	 * 统一处理收银台跳转逻辑
	 * 
	 * @param payMethodBean
	 */
	private void unifyCashierLogic(PaymentSortInfo payMethodBean) {
		// Only type 1 forwards to the chosen pay method; types 2 and 0, and any other value, do
		// nothing here.
		switch (counterPayType) {
		case 1:
			ForwardPaymentCounterUtils.getInstance().forwardPaymentLogic(counterPayType, productCode, this, paymentDataBus, payMethodBean);
			break;
		case 2:
			break;
		case 0:
			break;
		}
	}

	/**
	 * 统一处理返回的逻辑
	 * 
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	private void unifyCashResultLogic(int requestCode, int resultCode, Intent data) {
		// Type 0 lets the controller handle the result. Type 1 does so only when there is no
		// productCode; otherwise it hands the result to the caller and closes. Type 2 always hands
		// the result back and closes. Any other value drops the result.
		switch (counterPayType) {
		case 0:
			paymentServiceController.onActivityResult(requestCode, resultCode, data);
			break;
		case 1:
			if (TextUtils.isEmpty(productCode)) {
				paymentServiceController.onActivityResult(requestCode, resultCode, data);
			} else {
				setResult(resultCode, data);
				finish();
			}
			break;
		case 2:
			setResult(resultCode, data);
			finish();
			break;
		}
	}

	/**
	 * 主要是初始化一个页面是哪个订单，以及一些请求参数
	 */
	private void getIntentData() {
		Intent intent = getIntent();
		orderId = intent.getStringExtra("orderId");
		hotelName = intent.getStringExtra("hotelName");
		weiXinProductName = intent.getStringExtra("weiXinProductName");

		totalPrice = intent.getDoubleExtra("totalPrice", 0);
		totalPrice = PaymentUtil.doubleFormatReturnDouble(totalPrice);
		notifyUrl = intent.getStringExtra("notifyUrl");
		tradeToken = intent.getStringExtra("tradeToken");
		isCanback = intent.getBooleanExtra("isCanback", false);
		backConfirmContent = intent.getStringExtra("backConfirmContent");

		productId = intent.getStringExtra("productId");
		productCode = intent.getStringExtra("productCodeKey");
		// payType selects the counterPayType branch used by unifyCashierLogic and
		// unifyCashResultLogic.
		counterPayType = intent.getIntExtra("payType", 0);

		cancelingCoverage = intent.getIntExtra("bundle_key_4_canceling_coverage", 0);
		pointSelected = intent.getBooleanExtra("bundle_key_4_point_selected", false);
		// Defaults to -1 when the extra is absent; after the division in initDataBus that becomes
		// 0, which keeps the countdown hidden.
		countDownTime = intent.getLongExtra("bundle_key_4_countdown_time", -1);
		countDownDesc = intent.getStringExtra("bundle_key_4_countdown_desc");

		companyCode = intent.getStringExtra("bundle_key_4_companycode");
	}

	/**
	 * 初始化数据总刘
	 */
	private void initDataBus() {
		paymentDataBus = new PaymentDataBus();
		paymentDataBus.setBizType(bizType);
		paymentDataBus.setNotifyUrl(notifyUrl);
		paymentDataBus.setTradeToken(tradeToken);
		paymentDataBus.setOrderId(orderId);
		paymentDataBus.setProductId(productId);
		paymentDataBus.setTotalPrice(totalPrice);
		paymentDataBus.setHotelName(hotelName);
		paymentDataBus.setWeiXinProductName(weiXinProductName);
		paymentDataBus.cancelingCoverage = cancelingCoverage;
		paymentDataBus.pointSelected = pointSelected;
		paymentDataBus.countDownDesc = countDownDesc;
		// Float division, then truncation: 90500 becomes 90.5 and then 90, and -1 becomes -0.001
		// and then 0.
		paymentDataBus.countDownTime = (int) (countDownTime / 1000.0F);
		// Read straight from the intent rather than kept in a field, and rounded the same way as
		// the total price.
		double tempPrePayAmount = getIntent().getDoubleExtra("caPayAmount", 0.00);
		paymentDataBus.setCaPayAmount(PaymentUtil.doubleFormatReturnDouble(tempPrePayAmount));

		paymentDataBus.companyCode = companyCode;
	}

	/**
	 * 加载布局
	 */
	private void loadContentView() {
		PaymentConfig.setPaymentMvtFlag(PaymentCountlyUtils.getPaymentMVTConfig());
		setContentView(R.layout.pm_payment_counter_mvt_new_create);
	}

	/**
	 * 初始化业务管理者
	 */
	private void initServiceController() {
		// Needs paymentDataBus and confirmPay to exist already. The service state is created
		// before the button is set and before the service view is initialised.
		paymentServiceController = new PaymentServiceController(this, paymentDataBus);
		paymentServiceController.instancePaymentServiceState();
		paymentServiceController.setConfirmPay(confirmPay);
		paymentServiceController.initPaymentServiceView();
	}

	/**
	 * 请求数据
	 */
	@Override
	public void requestServerData() {
		// The bank list is looked up locally first. When it is null or empty a fetch is started,
		// but the service logic starts in either case without waiting for that fetch.
		SupportBankUtil.getSupportBankFromLocal(this, new SupportBankUtil.OnSupprotBankCallbackListener() {
			@Override
			public void supportBankCallBack(List<BankCardTypeInfo> bankCardTypeInfos) {
				if (bankCardTypeInfos!=null&&bankCardTypeInfos.size()>0) {
					paymentDataBus.bankCardTypeInfos = bankCardTypeInfos;
				}else {
					SupportBankUtil.getSupportBankCardReq(AbsPaymentCounterActivity.this);
				}
				// Guards against a null controller before the service logic is started.
				if (paymentServiceController==null) {
					initServiceController();
				}
				paymentServiceController.startPaymentServiceLogic();
			}
		});
	}

	/**
	 * 初始化头部控件
	 */
	private void initHeader() {
		title = (TextView) findViewById(R.id.payment_head_title);
		if (title != null)
			title.setText(getString(R.string.payment_order_pay));
	}

	/**
	 * 初始化底部确认按钮以及逻辑
	 */
	private void initConfirmButton() {
		confirmPay = (AndroidLWavesTextView) findViewById(R.id.payment_counter_next);
		
		countDownInfoLayout = (CountDownInfoRevisionLayout) findViewById(R.id.ll_count_down_info);
		paymentDetailRel = (RelativeLayout) findViewById(R.id.payment_detail_list_view_rel);
		paymentDetailListView = (ListView) findViewById(R.id.payment_detail_list_view);
		
		// Inflated without a parent, so this header is not part of the layout until something adds
		// it.
		paymentDetailHeaderItem = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.pm_payment_detail_header_item, null);
		paymentDetailHeaderItemImg = (ImageView) paymentDetailHeaderItem.findViewById(R.id.payment_detail_header_item_img);
		
		// These listeners route through onClick, which passes every id except the confirm button
		// to the base class.
		paymentDetailHeaderItemImg.setOnClickListener(this);
		paymentDetailRel.setOnClickListener(this);
		confirmPay.setOnClickListener(this);
		// The confirm button starts disabled.
		confirmPay.setEnabled(false);
		confirmPay.setVisibility(View.VISIBLE);
		paymentDataBus.countDownInfoLayout = countDownInfoLayout;
		// The countdown is shown and started only for a positive seconds value from initDataBus;
		// zero or less hides the layout.
		if (paymentDataBus.countDownTime > 0) {
			countDownInfoLayout.setVisibility(View.VISIBLE);
			countDownInfoLayout.setCountDownTime(paymentDataBus.countDownTime);
			countDownInfoLayout.startCountDown();
		} else {
			countDownInfoLayout.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		PaymentCountlyUtils.sendPageOpen("paymentPage", getClass().getSimpleName());
		// Sent on every resume, unlike the page-show event that recordPaymentShowInfo sends once
		// from initContentView.
		PayMethodUtil.countlyInfo("paymentPage", paymentDataBus);
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		// Clicks are ignored while the window is locked.
		if (isWindowLocked()) {
			return;
		}
		if (v == null) {
			return;
		}
		if (v.getId() == R.id.payment_counter_next) {
			paymentServiceController.onPayClickEvent(true);
		} else {
			super.onClick(v);
		}
	}

	/**
	 * 请求结果先交给processTask处理
	 */
	@Override
	public void onTaskPost(ElongRequest request, IResponse<?> t) {
		// The controller and the front-pay check see the response before the base class handles
		// it.
		processTask(request, t);
		super.onTaskPost(request, t);
	}

	/**
	 * 在业务参数中提供此方法,可用于不同业务
	 * 
	 * @param request
	 * @param t
	 */
	public void processTask(ElongRequest request, IResponse<?> t) {
		paymentServiceController.processTask(request, t);
		
		//增加前置业务的逻辑
		if (counterPayType == 1 && !(TextUtils.isEmpty(productCode))) {
			List<PaymentSortInfo> paySortMethods = paymentDataBus.list4ApiPaySortMethods;
			if (!(paySortMethods == null || paySortMethods.size() <= 0)) {
				for (PaymentSortInfo temp : paySortMethods) {
					if (temp != null && !frontPayFlag && temp.productCode.equals(productCode)) {
						unifyCashierLogic(temp);
						frontPayFlag = true;
						break;
					}
				}
			}
		}
	}

	/**
	 * 价格信息
	 */
	protected void setPriceInfo() {
		// Builds the label from the bus total, which resolveGetTokenData may have replaced, and
		// passes it to the controller with the fixed tag text.
		setPriceData("\uffe5 " + MathUtils.doubleFormat(paymentDataBus.getTotalPrice()), "订单总价");
	}

	/**
	 * 价格相关数据
	 * 
	 * @param totalPrice
	 * @param priceTag
	 */
	protected void setPriceData(String totalPrice, String priceTag) {
		paymentServiceController.setPriceData(totalPrice, priceTag);
	}

	/**
	 * 二次申请弹出显示框
	 */
	protected void tryRequestBefundTokenPopDialog() {
		// Confirming retries through tryRequestBefundToken, which does nothing unless a subclass
		// overrides it; the other choice does nothing here.
		PaymentUtil.showInfo(this, getString(R.string.payment_try_get_trade_token),
				new IHttpErrorConfirmListener() {
					@Override
					public void onHttpErrorConfirm(ElongRequest mRequest) {
						tryRequestBefundToken();
					}

					@Override
					public void onHttpContinue(ElongRequest mRequest) {
						return;
					}

				}, true);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Does not call super; every result goes through the counterPayType routing.
		unifyCashResultLogic(requestCode, resultCode, data);
	}

	/**
	 * 此方法被子类用于处理getTokenData请求回来的数据;请求token请求失败进行二次申请.
	 * 
	 * @param jsonTradeToken
	 */
	protected void resolveGetTokenData(JSONObject jsonTradeToken) {
		// An empty token response offers a retry and changes nothing else.
		if (PaymentUtil.isEmptyString(jsonTradeToken)) {
			tryRequestBefundTokenPopDialog();
		} else {
			// Only keys that are present overwrite the current values; absent keys keep what the
			// intent supplied.
			if (jsonTradeToken.containsKey("notifyUrl"))
				notifyUrl = jsonTradeToken.getString("notifyUrl");
			if (jsonTradeToken.containsKey("tradeNo"))
				tradeToken = jsonTradeToken.getString("tradeNo");
			if (jsonTradeToken.containsKey("totalPrice")) {
				// Updates this field and paymentDataBus's total price, which setPriceInfo below shows.
				totalPrice = jsonTradeToken.getDoubleValue("totalPrice");
				totalPrice = PaymentUtil.doubleFormatReturnDouble(totalPrice);
				paymentDataBus.setTotalPrice(totalPrice);
			}
			// Runs even when no new totalPrice came, so the label is refreshed from the bus either
			// way.
			setPriceInfo();
			paymentDataBus.setNotifyUrl(notifyUrl);
			paymentDataBus.setTradeToken(tradeToken);
			if (jsonTradeToken.containsKey("subOrderList")) {// 子单列表
				JSONArray subOrderDetailArray = jsonTradeToken.getJSONArray("subOrderList");
				if (subOrderDetailArray != null && subOrderDetailArray.size() > 0) {
					// Parsed with Gson from the fastjson array's JSON text; a missing or empty
					// list leaves the bus's earlier sub-orders in place.
					List<SubOrderDetail> subOrderDetails = getListPersonByGson(subOrderDetailArray.toString());
					paymentDataBus.setSubOrderDetails(subOrderDetails);
				}
			}
			// Pay products are requested last, after the bus holds the new token, notify URL and
			// price.
			paymentServiceController.requestPayProds();
		}
	}

	public List<SubOrderDetail> getListPersonByGson(String jsonString) {
		Gson gson = new Gson();
		Type type = new TypeToken<List<SubOrderDetail>>() {
		}.getType();
		// The anonymous TypeToken keeps the element type, so Gson builds SubOrderDetail objects
		// rather than generic maps.
		return gson.fromJson(jsonString, type);
	}

	/**
	 * 是否支持CA支付(必须要在setContentView方法之后)
	 * 
	 * @return true 支持
	 */
	public boolean supportCA() {
		return isSupportCA();
	}

	/**
	 * 是否是红包
	 * 
	 * @return
	 */
	public boolean useHongbaoFormCA() {
		return isUseHongbaoFormCA();
	}

	/**
	 * 业务方处理,相关布局
	 * 
	 * @param addViewForBus
	 */
	public void processBusinessView(Object addViewForBus) {
		// Arguments that are not maps are ignored; the map's values are taken as views keyed by
		// flag names.
		if (addViewForBus instanceof Map<?, ?>) {
			HashMap<String, View> tipsMap = (HashMap<String, View>) addViewForBus;
			initBizView(tipsMap);
			
			// The price is set after the business views have been taken in.
			setPriceInfo();
		}
	}

	/**
	 * 后盾的付款方式解析类
	 * 
	 * @param paymentJsonStr
	 * @return
	 */
	public PaymentSortInfo getPaymentSortInfo(String paymentJsonStr, String code) {
		try {
			// Returns the first entry whose productCode equals code. It returns null when the
			// parse yields nothing, the list is empty or nothing matches. Any exception shows a
			// toast and also returns null.
			GetPayProdsByOrderIdV2Resp paymentEntity = JSON.parseObject(paymentJsonStr, GetPayProdsByOrderIdV2Resp.class);
			if (PaymentUtil.isEmptyString(paymentEntity) || PaymentUtil.isListEmpty(paymentEntity.paymentSortInfos)) {
				return null;
			} else {
				List<PaymentSortInfo> paymentSortInfos = paymentEntity.paymentSortInfos;
				for (PaymentSortInfo temp : paymentSortInfos) {
					if (temp.productCode.equals(code)) {
						return temp;
					}
				}
			}
		} catch (Exception e) {
			PaymentUtil.showToast(this, "获取支付方式有误,请重新获取", true);
		}
		return null;
	}

	public void setTotalPrice(List<PaymentSortInfo> paymentSortInfos, double payPrice) {
		// The balance check runs before every entry's totalPrice is overwritten with payPrice.
		selectTongTongBao(paymentSortInfos, payPrice);
		if (!PaymentUtil.isListEmpty(paymentSortInfos)) {
			int size = paymentSortInfos.size();
			for (int i = 0; i < size; i++) {
				paymentSortInfos.get(i).totalPrice = payPrice;
			}
		}
	}

	public void selectTongTongBao(List<PaymentSortInfo> paymentSortInfos, double payPrice) {
		if (!PaymentUtil.isListEmpty(paymentSortInfos)) {
			int size = paymentSortInfos.size();
			for (int i = 0; i < size; i++) {
				PaymentSortInfo p = paymentSortInfos.get(i);

				// Compares productCode with the text 2100. The first such entry whose balance is
				// below payPrice is unchecked and the scan stops; for example, a balance of 50
				// against 80. A balance of 80 or more leaves the entry checked and the scan goes
				// on.
				if (p.productCode.equals(String.valueOf(2100)) && p.getBalance() < payPrice) {
					p.defaultCheckFlag = false;
					return;
				}
			}
		}
	}

	public void gotoSeeOrderInfo() {
		// Delegates to the setPaymentCallback hook, which is empty unless overridden.
		setPaymentCallback();
	}

	private void initBizView(Map<String, View> tipsMap) {
		// Each key that is present replaces its field; missing keys leave the field as it was.
		if (PaymentUtil.isEmptyString(tipsMap) || tipsMap.size() == 0) {
			return;
		} else {
			if (tipsMap.containsKey("addview_flag_foot1")) {
				foot1 = (TextView) tipsMap.get("addview_flag_foot1");
			}
			if (tipsMap.containsKey("addview_flag_foot2")) {
				foot2 = (TextView) tipsMap.get("addview_flag_foot2");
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
				payment_order_totalprice = (TextView) tipsMap.get("addview_flag_order_totalprice");
			}
			if (tipsMap.containsKey("addview_flag_order_totalprice_tag")) {
				payment_order_totalprice_tag = (TextView) tipsMap.get("addview_flag_order_totalprice_tag");
			}
			if (tipsMap.containsKey("addview_flag_foot_special")) {
				footerSpecial = (TextView) tipsMap.get("addview_flag_foot_special");
			}
			if (tipsMap.containsKey("addview_flag_foot_title")) {
				footerTitle = (TextView) tipsMap.get("addview_flag_foot_title");
			}
		}
	}

	/**
	 * <font color='red'>子类可以重写,用于处理没有id的问题导致付款的方式没有得到的问题;为了提供统一的逻辑一致,子类必须要执行二次申请;此
	 * 处涉及到修改支付方式中的参数信息</font>
	 */
	public void tryRequestBefundToken() {

	}

	/**
	 * 获取到CA输入密码界面intent
	 * 
	 * @return CA输入密码界面intent
	 */
	@Deprecated
	protected Intent getCAPasswordResetActivityIntent(Context context) {
		return null;
	}

	/**
	 * 是否是红包
	 * 
	 * @return
	 */
	protected boolean isUseHongbaoFormCA() {
		return false;
	}

	/**
	 * 是否支持CA支付(必须要在setContentView方法之后)
	 * 
	 * @return true 支持
	 */
	protected boolean isSupportCA() {
		return true;
	}

	@Deprecated
	public Class<?> getCreditCardPayActivity() {
		return null;
	}

	/**
	 * 用于刷新界面的样式,头部,尾部以及中间部分,不提供给子类,是最后定型方法
	 */
	private void refreshBusinessViewStyle() {
		// These hooks run in a fixed order after the views and controller exist, so overrides can
		// use them.
		setTitleStyle();
		setButtonStyle();
		setFootViewStyle();
		setCustomStyle();
	}

	/**
	 * <font color='red'>子类继承重写,用于修改统一收银台标题，编辑器里面没法修改文字效果</font>
	 */
	protected void setTitleStyle() {

	}

	/** 积分抵现列表 */
	private ListView paymentDetailListView;
	private RelativeLayout paymentDetailHeaderItem;
	private PaymentDetailAdapter paymentDetailAdapter;
	private ImageView paymentDetailHeaderItemImg;

	/**
	 * <font color='red'>子类继承重写,用于修改统一收银台中间面板的样式</font>
	 */
	protected void setCustomStyle() {

	}

	/**
	 * <font color='red'>子类继承重写,用于修改统一收银台尾部的</font>
	 */
	protected void setFootViewStyle() {

	}

	/**
	 * <font color='red'>子类继承重写,用于修改统一收银台测确认按钮</font>
	 */
	protected void setButtonStyle() {

	}

	/**
	 * 所支付成功的回调（告诉订单状态已经变更）
	 */
	protected void setPaymentCallback() {

	}

	/**
	 * 异常业务事件回调
	 * 
	 * @param abnormalCode
	 *            异常的文案
	 */
	public void btnAbnormalCallBack(String abnormalCode) {
	}

	/**
	 * 是否显示行程详情按钮
	 * 
	 * @return
	 */
	public boolean showOrderDetailView() {
		return false;
	}

	/**
	 * 调用第三方支付
	 */
	public void businessPay() {
		// Hands the bus and the controller's chosen pay method to the bus's third-party facade.
		paymentDataBus.thirdPayFacade.pay(paymentDataBus, paymentServiceController.getPaySortInfo());
	}

	/**
	 * 点击返回业务处理,子类可继承
	 */
	@Override
	public void back() {
		// When going back is allowed, the base class handles it; otherwise a dialog appears whose
		// confirm text falls back to payment_view_order.
		if (isCanback) {
			super.back();
		} else {
			if (StringUtils.isEmpty(backConfirmContent)) {
				backConfirmContent = getString(R.string.payment_view_order);
			}
			PaymentUtil.showInfo(this, getString(R.string.payment_pay_fillin_order_back), backConfirmContent,
					getString(R.string.payment_goon_pay), new IHttpErrorConfirmListener() {

						@Override
						public void onHttpErrorConfirm(ElongRequest mRequest) {
							PaymentCountlyUtils.sendClickSpot("paymentPage", "back_checkorder");
							// The caller gets RESULT_CANCELED with bundlekey_pay_back_forward_key
							// set to true; the continue choice leaves the user on the page.
							Intent intent = new Intent();
							intent.putExtra("bundlekey_pay_back_forward_key", true);
							setResult(Activity.RESULT_CANCELED, intent);
							finish();
						}

						@Override
						public void onHttpContinue(ElongRequest mRequest) {

						}
					});
		}
	}

	public PaymentServiceController getPaymentServiceController() {
		return paymentServiceController;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The controller sees each key first; only keys it does not consume reach the base class.
		if (paymentServiceController.onKeyDown(keyCode, event)) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 释放数据
	 */
	private void releaseData() {
		// The bus and controller are both released before their fields are cleared, so nothing may
		// use them after this.
		paymentDataBus.releaseData();
		paymentServiceController.releaseData();

		paymentServiceController = null;
		paymentDataBus = null;
	}

	@Override
	protected void onDestroy() {
		// The receivers, including the controller's pay-error receiver, are unregistered before
		// releaseData sets the controller to null.
		WeiXinPayUtil.unRegistWeiXinSharePayReceiver(this);

		DeviceInfoUtil.unRegistBatterReciver(this, batteryReceiver);
		paymentServiceController.payErrorUnRegisterReceiver();

		releaseData();
		// Stops the countdown before dropping the layout reference.
		countDownInfoLayout.stopCountDown();
		countDownInfoLayout = null;

		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// After a restore, pay products are requested again through the controller.
		paymentServiceController.requestPayProds();
	}

}
