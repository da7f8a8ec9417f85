/*
 * Stateless static helpers for the cashier: the cash-account label text, a tip naming methods that
 * cannot be combined with the cash account, two bottom popups for switching methods, and page
 * analytics.
 */
package com.velralio.payment.extraction.state;

import android.app.Activity;
import android.view.Gravity;
import android.widget.PopupWindow;

import com.velralio.payment.adapter.BookingPaymentRecyclerAdapter;
import com.velralio.payment.customview.BookingPayMethodPopupWindow;
import com.velralio.payment.customview.PayMethodPopupWindow;
import com.velralio.payment.entity.PaymentSortInfo;
import com.velralio.payment.extraction.PaymentDataBus;
import com.velralio.payment.extraction.state.method.NewCashDeskPayMethodAdapter;
import com.velralio.payment.utils.PaymentCountlyUtils;
import com.velralio.payment.utils.PaymentUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 收银台支付方式相关的公共方法：现金账户文字、支付方式切换弹窗、埋点
 */
public class PayMethodUtil {

	/**
	 * 填充CA显示文字
	 */
	public static String setCAbalance(double useAmount, boolean using) {
		// When using is true, the result is the label with the formatted amount in parentheses;
		// when false, it is the already-paid text followed by the amount.
		return using ? "现金账户" + " (￥" + PaymentUtil.doubleFormat(useAmount) + ")" : "现金账户已支付￥"
				+ PaymentUtil.doubleFormat(useAmount);
	}

	/**
	 * 设置进入CA标签使用时支付方式提示信息内容：列出不能与现金账户同时使用的支付方式
	 */
	public static String getPayMethodSupportTips(Map<PayMethodType, PaymentSortInfo> payMethods) {
		String tips = "";
		// A map with no entries gives an empty string.
		if (PaymentUtil.isEmptyString(payMethods) || payMethods.size() == 0) {
			return tips;
		}
		// Names of entries whose supportCaFlag is false are joined with "、", and the trailing
		// separator is cut before wrapping. With two such entries A and B, tips grows to "A、B、"
		// and becomes the sentence naming "A、B". Names appear in the map's iteration order.
		for (PaymentSortInfo info : payMethods.values()) {
			if (info != null && !info.supportCaFlag) {
				tips += info.name + "、";
			}
		}
		if (!PaymentUtil.isEmptyString(tips)) {
			tips = "现金账户不能与" + tips.substring(0, tips.length() - 1) + "同时使用";
		}
		return tips;
	}

	/**
	 * 弹出更换支付方式信息
	 */
	public static PopupWindow popupPayMethodExchangeWindow(Activity activity, String title,
			NewCashDeskPayMethodAdapter adapter) {
		// The keyboard is hidden before the popup appears at the bottom of the window's decor
		// view; the caller keeps the returned window to dismiss it.
		PaymentUtil.hideSoftKeyboard(activity);
		PayMethodPopupWindow window = new PayMethodPopupWindow(activity, title, adapter);
		window.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
		return window;
	}

	/**
	 * 弹出担保银行卡选择
	 */
	public static PopupWindow popupBookingPayMethodExchangeWindow(Activity activity, String title,
			BookingPaymentRecyclerAdapter adapter) {
		PaymentUtil.hideSoftKeyboard(activity);
		BookingPayMethodPopupWindow window = new BookingPayMethodPopupWindow(activity, title, adapter);
		window.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
		return window;
	}

	/**
	 * 收银台展示时上报订单的业务类型、订单号和金额
	 */
	public static void countlyInfo(String pageName, PaymentDataBus paymentDataBus) {
		// Nothing is sent without a data bus; otherwise the biz type, order id and total go under
		// the keys pmr, oid and amount.
		if (paymentDataBus == null) {
			return;
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("pmr", paymentDataBus.getBizType());
		params.put("oid", paymentDataBus.getOrderId());
		params.put("amount", paymentDataBus.getTotalPrice());
		PaymentCountlyUtils.sendPageInfo(pageName, pageName, params);
	}
}
