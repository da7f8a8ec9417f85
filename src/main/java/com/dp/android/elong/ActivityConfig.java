/*
 * Maps route names to a module package and a target class string, so callers choose a screen by
 * enum constant instead of writing class names by hand. Each constant passes its package first and
 * its class second to the constructor, and the getters hand those two strings back through the
 * IRouteConfig contract. The constant name is only a lookup key: it often differs from the target
 * class, and some targets are payment counter implementations rather than activities. No constant
 * supplies route keys, so both key getters return null.
 */
package com.dp.android.elong;

import com.velralio.common.route.interfaces.IRouteConfig;

import java.util.Map;

public enum ActivityConfig implements IRouteConfig
{

	// internal jump
	// 预定主页
	RevisionHomeActivity("com.velralio.android.home",
			"com.velralio.android.home.RevisionHomeActivity"),

	// 个人中心相关
	FlightOrderDetailslActivity(
			"com.velralio.android.flight",
			"com.velralio.flight.activity.FlightOrderDetailslActivity"), InternationalFlightOrderDetailActivity(
			"com.velralio.android.flight",
			"com.velralio.flight.activity.international.InternationalFlightOrderDetailActivity"), InternationalFlightOrderListActivity(
			"com.velralio.android.flight",
			"com.velralio.flight.activity.international.InternationalFlightOrderListActivity"), FlightsSearchActivity(
			"com.velralio.android.flight",
			"com.velralio.flight.activity.FlightsSearchActivity"),

	// 火车票
	RailwaySearchActicvity("com.velralio.android.railway",
			"com.velralio.android.railway.activity.RailwaySearchActivity"), RailwaySearchListActivity(
			"com.velralio.android.railway",
			"com.velralio.android.railway.activity.RailwaySearchListActivity"), Railway12306LoginActivity(
			"com.velralio.android.railway",
			"com.velralio.android.railway.activity.Railway12306LoginActivity"), MyElongRailwayOrderDetailsActivity(
			"com.velralio.android.railway",
			"com.velralio.android.railway.activity.myelong.MyElongRailwayOrderDetailsActivity"), MyElongRailwayOrderDetails12306Activity(
			"com.velralio.android.railway",
			"com.velralio.android.railway.activity.myelong.MyElongRailwayOrderDetails12306Activity"), MyElongRailwayOrderListActivity(
			"com.velralio.android.railway",
			"com.velralio.android.railway.activity.myelong.MyElongRailwayOrderListActivity"), RailwayPaymentCounterImpl(
			"com.velralio.android.railway",
			"com.velralio.android.railway.payment.RailwayPaymentCounterImpl"),

	// 预定相关
	FlightsOrderFillinActivity("com.velralio.android.flight",
			"com.velralio.flight.activity.FlightsOrderFillinActivity"), IFlightOrderFillinActivity(
			"com.velralio.android.flight",
			"com.velralio.flight.activity.international.IFlightOrderFillinActivity"), FlightOrderManageActivity(
			"com.velralio.android.flight",
			"com.velralio.flight.activity.FlightOrderManageActivity"),

	// ===========汽车票
	BUSMainFragmentActivity("com.velralio.android.bus",
			"com.velralio.android.bus.activity.fragment.MainFragmentActivity"), BUSOrderListActivity(
			"com.velralio.android.bus",
			"com.velralio.android.bus.activity.OrderListActivity"), BusOrderDetailActivity(
			"com.velralio.android.bus",
			"com.velralio.android.bus.activity.OrderDetailActivity"), BusPaymentCounterImpl(
			"com.velralio.android.bus",
			"com.velralio.android.bus.payment.BusPaymentCounterImpl"),

	// ===========用车

	UseCarActivity("com.velralio.android.car",
			"com.velralio.others.usecar.activity.CarHomeActicvity"),
	/**
	 * Shares the car module package with UseCarActivity above, whose constant name does not match
	 * its target class CarHomeActicvity, so look up targets by constant, not by class name.
	 */
	TaxiCallActivity("com.velralio.android.car",
			"com.velralio.others.usecar.activity.TaxiCallActivity"),

	// === 我的艺龙
	MyElongActivity("com.velralio.android.myelong",
			"com.velralio.myelong.activity.MyElongUserPersonalCenterActivity"),
	/**
	 * The package string is a module identifier, not the Java package of the class:
	 * com.velralio.android.myelong here, while the class lives in com.velralio.myelong.activity.
	 */
	MyElongCashHomeActivity("com.velralio.android.myelong",
			"com.velralio.myelong.activity.MyElongCashHomeActivity"),
	MyElongHotelCommentFillinActivity(
			"com.velralio.android.myelong",
			"com.velralio.myelong.activity.MyElongHotelCommentFillinActivity"),
	MyElongCashWhatPrepaidActivity("com.velralio.android.myelong",
			"com.velralio.myelong.activity.MyElongCashWhatPrepaidActivity"),
	MyElongInvoiceAddressAddActivity(
			"com.velralio.android.myelong",
			"com.velralio.myelong.activity.MyElongInvoiceAddressAddActivity"),
	MyElongInvoiceAddressListActivity(
			"com.velralio.android.myelong",
			"com.velralio.myelong.activity.MyElongInvoiceAddressListActivity"),
	MyElongInvoiceTitleAddActivity("com.velralio.android.myelong",
			"com.velralio.myelong.activity.MyElongInvoiceTitleAddActivity"),
	MyElongInvoiceTitleListActivity("com.velralio.android.myelong",
			"com.velralio.myelong.activity.MyElongInvoiceTitleListActivity"),
	MyElongPersonEventActivity("com.velralio.android.myelong",
			"com.velralio.myelong.activity.MyElongPersonEventActivity"),
	MyElongDiscountCodeActivity("com.velralio.android.myelong",
			"com.velralio.myelong.activity.MyElongDiscountCodeActivity"),
	/**
	 * Though its name lacks the MyElong prefix, this target sits in the myelong module, so
	 * grouping follows the package argument rather than the constant name.
	 */
	HotelCommentNewActivity("com.velralio.android.myelong",
			"com.velralio.myelong.activity.HotelCommentNewActivity"),
	MyElongHotelCommentListActivity(
			"com.velralio.android.myelong",
			"com.velralio.myelong.activity.MyElongHotelCommentListActivity"),
	FeedbackActivity("com.velralio.android.myelong",
			"com.velralio.myelong.activity.FeedbackActivity"),
	MyElongCashSetPwdActivity("com.velralio.android.myelong",
			"com.velralio.myelong.activity.MyElongCashSetPwdActivity"),
	/**
	 * The cash pages above and this recharge page all resolve to the same myelong package, so
	 * changing that module id means editing each of these entries.
	 */
	MyElongCashRechargeActivity("com.velralio.android.myelong",
			"com.velralio.myelong.activity.MyElongCashRechargeActivity"),
	// ===============客服
	CustomServiceActivity("com.velralio.android.customer",
			"com.velralio.customer.activity.CustomerServiceHomeActivity"),
	/**
	 * Listed under the customer service heading, yet this refund page routes to the myelong
	 * package, not com.velralio.android.customer.
	 */
	MyElongApplyFullRefundFillInActivity(
			"com.velralio.android.myelong",
			"com.velralio.myelong.activity.MyElongApplyFullRefundFillInActivity"),
	MyElongApplyFullRefundProcessListActivity(
			"com.velralio.android.myelong",
			"com.velralio.myelong.activity.MyElongApplyFullRefundProcessListActivity"),
	/**
	 * This constant and the next hold identical package and action values, a class name with no
	 * package prefix, so both names reach the same target.
	 */
	CustomerServiceComplaintProgressDetailActivity(
			"com.velralio.android.myelong", "ComplaintProgressDetailActivity"),
	ComplaintProgressDetailActivity("com.velralio.android.myelong",
			"ComplaintProgressDetailActivity"),

	// 酒店相关
	HotelCitySelectActivity("com.velralio.android.hotel",
			"com.velralio.hotel.activity.HotelCitySelectActivity"),
	/**
	 * Several hotel constants are declared on shared lines; each is still a separate constant with
	 * its own package and class pair.
	 */
	HotelSearchActivity("com.velralio.android.hotel",
			"com.velralio.hotel.activity.HotelSearchActivity"), HotelListActivity(
			"com.velralio.android.hotel",
			"com.velralio.hotel.activity.HotelListActivity"), HotelDetailsActivity(
			"com.velralio.android.hotel",
			"com.velralio.hotel.activity.HotelDetailsActivity"), HotelDetailsMapActivity(
			"com.velralio.android.hotel",
			"com.velralio.hotel.activity.HotelDetailsMapActivity"),
	// 酒店模块中我的预定 (现金+酒店列表)
	OrderManagerHotelListLoginActivity(
			"com.velralio.android.hotel",
			"com.velralio.hotel.activity.myelong.OrderManagerHotelListLoginActivity"),
	// 酒店模块中我的超级收藏
	HotelFavoritesActivity("com.velralio.android.hotel",
			"com.velralio.hotel.activity.myelong.HotelFavoritesActivity"),
	// 酒店红包达人页面
	HotelHongBaoListActivity("com.velralio.android.hotel",
			"com.velralio.hotel.activity.HotelHongBaoListActivity"),
	HotelOrderActivity("com.velralio.android.hotel",
			"com.velralio.hotel.activity.HotelOrderActivity"),
	HotelOrderFlowActivity("com.velralio.android.hotel",
			"com.velralio.hotel.activity.myelong.HotelOrderFlowActivity"),
	HotelOrderTradeFlowActivity(
			"com.velralio.android.hotel",
			"com.velralio.hotel.activity.myelong.HotelOrderTradeFlowActivity"),
	HotelIntroductionActivity("com.velralio.android.hotel",
			"com.velralio.hotel.activity.HotelIntroductionActivity"),
	HotelOrderFillinUnloginActivity(
			"com.velralio.android.hotel",
			"com.velralio.hotel.activity.HotelOrderFillinUnloginActivity"),
	// 特价说明页面
	HotelSpecialOfferTipActivity(
			"com.velralio.android.hotel",
			"com.velralio.hotel.activity.HotelSpecialOfferTipActivity"),
	// 特价酒店列表页面
	HotelSpecialPriceListActivity(
			"com.velralio.android.hotel",
			"com.velralio.hotel.activity.HotelSpecialPriceListActivity"),
	HongbaoInstructionActivity(
			"com.velralio.android.hotel",
			"com.velralio.hotel.activity.myelong.HongbaoInstructionActivity"),
	HotelCommentActivity("com.velralio.android.hotel",
			"com.velralio.hotel.activity.myelong.HotelCommentActivity"),
	// 酒店模块中我的订单 (填单与我的订单预定流程)
	OrderManagerHotelListActivity(
			"com.velralio.android.hotel",
			"com.velralio.hotel.activity.myelong.OrderManagerHotelListActivity"),
	// 酒店模块中开发票填单页用酒店组这个
	MyElongInVoiceFillinActivity(
			"com.velralio.android.hotel",
			"com.velralio.hotel.activity.myelong.MyElongInVoiceFillinActivity"),
	/**
	 * Invoice order and record pages use the hotel module package even though their constant names
	 * resemble the MyElong invoice address and title entries, which use the myelong module.
	 */
	MyElongInvoiceOrderActivity(
			"com.velralio.android.hotel",
			"com.velralio.hotel.activity.myelong.MyElongInvoiceOrderActivity"),
	MyElongInvoiceRecordActivity(
			"com.velralio.android.hotel",
			"com.velralio.hotel.activity.myelong.MyElongInvoiceRecordActivity"),
	/**
	 * Hotel order details sit in the hotel module's myelong class path; the global hotel entries
	 * that follow use their own globalhotel module id.
	 */
	HotelOrderDetailsActivity("com.velralio.android.hotel",
			"com.velralio.hotel.activity.myelong.HotelOrderDetailsActivity"),

	// 国际酒店
	GlobalHotelNewCitySelectActivity(
			"com.velralio.android.globalhotel",
			"com.velralio.globalhotel.activity.GlobalHotelNewCitySelectActivity"),
	GlobalHotelRestructSearchActivity(
			"com.velralio.android.globalhotel",
			"com.velralio.globalhotel.activity.GlobalHotelRestructSearchActivity"),
	GlobalHotelRestructDetailsActivity(
			"com.velralio.android.globalhotel",
			"com.velralio.globalhotel.activity.GlobalHotelRestructDetailsActivity"),
	GlobalHotelOrderDetailActivity(
			"com.velralio.android.globalhotel",
			"com.velralio.globalhotel.activity.GlobalHotelOrderDetailActivity"),
	GlobalHotelOrderListActivity(
			"com.velralio.android.globalhotel",
			"com.velralio.globalhotel.activity.GlobalHotelOrderListActivity"),
	/**
	 * Payment counter target for global hotel, located under com.velralio.paymentimpl rather than
	 * the globalhotel class path, while still keyed to the globalhotel module.
	 */
	GlobalHotelRestructPaymentCounterImpl(
			"com.velralio.android.globalhotel",
			"com.velralio.paymentimpl.GlobalHotelRestructPaymentCounterImpl"),
	/**
	 * Unlike most entries, the class path here does not start with com.velralio; the value is
	 * returned exactly as written.
	 */
	GlobalHotelOrderListUnLoginActivity(
			"com.velralio.android.globalhotel",
			"dom.elong.globalhotel.view.GlobalHotelOrderListUnLoginActivity"),
	GlobalHotelListActivity("com.velralio.android.globalhotel",
			"com.velralio.globalhotel.activity.GlobalHotelListActivity"),

	/** 拼团 **/
	GroupOnWebViewActivity("com.velralio.android.group",
			"com.velralio.android.group.activity.GroupOnWebViewActivity"), MyOrderActivity(
			"com.velralio.android.group",
			"com.velralio.android.group.activity.MyOrderActivity"),

	// 公寓
	ApartmentSearchActivity("com.velralio.android.apartment",
			"com.velralio.android.apartment.activity.ApartmentSearchActivity"),

	// RN jump
	RNActivity("com.velralio.android.rn", "com.velralio.android.rn.MainActivity")

	;

	/**
	 * Fully qualified class name, or a bare class name for the complaint entries, of the target;
	 * returned unchanged by getAction.
	 */
	private String action;
	/**
	 * Module identifier passed as the first constructor argument; returned unchanged by
	 * getPackageName.
	 */
	private String packageName;

	/**
	 * Parameters come in package, class order while the fields are declared class first; swapping
	 * the arguments in a new constant would cross the two values without any error, since both are
	 * strings.
	 */
	private ActivityConfig(String packageName, String action) {
		this.action = action;
		this.packageName = packageName;

	}

	/**
	 * Returns the module id given as the constructor's first argument, e.g.
	 * com.velralio.android.hotel for HotelListActivity.
	 */
	@Override
	public String getPackageName() {
		return packageName;
	}

	/**
	 * Returns the target class string, e.g. com.velralio.hotel.activity.HotelListActivity for
	 * HotelListActivity.
	 */
	@Override
	public String getAction() {
		return action;
	}

	/**
	 * Returns null for every constant, not an empty array, so any caller iterating the keys must
	 * check for null first.
	 */
	@Override
	public String[] getKeys() {
		return null;
	}

	/**
	 * Likewise null for every constant; no entry carries a key map.
	 */
	@Override
	public Map<String, String> getKeyMap() {
		return null;
	}

}
