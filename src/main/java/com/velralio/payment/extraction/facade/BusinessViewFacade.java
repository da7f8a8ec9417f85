/*
 * Connects the cashier screen's order summary area to PaymentServiceController through
 * java.util.Observable. The constructor registers the controller as an observer.
 * initDescriptionView then finds the views and publishes them in a map, a click on order detail
 * publishes a flag, and setPriceData and setFootViewAtt write to the views directly.
 */
package com.velralio.payment.extraction.facade;

import android.view.View;
import android.widget.TextView;

import com.velralio.android.payment.R;
import com.velralio.payment.AbsPaymentCounterActivity;
import com.velralio.payment.extraction.PaymentServiceController;
import com.velralio.payment.utils.PaymentUtil;

import java.util.HashMap;
import java.util.Observable;

/**
 * 收银台的业务描述区：订单总价、查看订单和底部说明。 初始化后把这些控件交给业务方（收银台页面）填写内容。
 */
public class BusinessViewFacade extends Observable implements View.OnClickListener {

	private AbsPaymentCounterActivity paymentActivity;
	private PaymentServiceController serviceController;

	private TextView totalPriceView;
	private TextView totalPriceTagView;
	private View orderDetailView;
	private View footContainer;

	public BusinessViewFacade(AbsPaymentCounterActivity paymentActivity, PaymentServiceController serviceController) {
		this.paymentActivity = paymentActivity;
		this.serviceController = serviceController;
		addObserver(serviceController);
	}

	/**
	 * 初始化业务描述区，并通知业务方取得这些控件
	 */
	public void initDescriptionView() {
		totalPriceView = (TextView) paymentActivity.findViewById(R.id.payment_order_totalprice);
		totalPriceTagView = (TextView) paymentActivity.findViewById(R.id.payment_order_totalprice_tag);
		orderDetailView = paymentActivity.findViewById(R.id.payment_order_detail);
		footContainer = paymentActivity.findViewById(R.id.payment_counter_foot_container);
		orderDetailView.setVisibility(paymentActivity.showOrderDetailView() ? View.VISIBLE : View.GONE);
		orderDetailView.setOnClickListener(this);

		// The map goes to observers in one notification, with these fixed strings as keys.
		HashMap<String, View> tipsMap = new HashMap<String, View>();
		tipsMap.put("addview_flag_order_totalprice", totalPriceView);
		tipsMap.put("addview_flag_order_totalprice_tag", totalPriceTagView);
		tipsMap.put("addview_flag_foot_title", paymentActivity.findViewById(R.id.payment_counter_foot_title));
		tipsMap.put("addview_flag_foot1", paymentActivity.findViewById(R.id.payment_counter_foot1));
		tipsMap.put("addview_flag_foot2", paymentActivity.findViewById(R.id.payment_counter_foot2));
		updateChange(tipsMap);
	}

	/**
	 * 订单总价及其标签，如 "￥ 300.00"、"总价"
	 */
	public void setPriceData(String totalPrice, String priceTag) {
		// Views are null before initDescriptionView and after release, so calls made at those
		// times do nothing.
		if (totalPriceView != null) {
			totalPriceView.setText(totalPrice);
		}
		// An empty or null tag leaves the current tag text in place instead of clearing it.
		if (totalPriceTagView != null && !PaymentUtil.isEmptyString(priceTag)) {
			totalPriceTagView.setText(priceTag);
		}
	}

	/**
	 * 底部说明只在支付方式列表下显示
	 */
	public void setFootViewAtt(Boolean isShowFootView) {
		// The Boolean is unboxed here, so it must not be null.
		if (footContainer != null) {
			footContainer.setVisibility(isShowFootView ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// Clicks are ignored while the activity reports its window as locked.
		if (paymentActivity.isWindowLocked() || v == null) {
			return;
		}
		if (v.getId() == R.id.payment_order_detail) {
			updateChange(PaymentServiceController.OBSERVER_FLAG_ORDERINFO);
		}
	}

	private void updateChange(Object data) {
		// setChanged is required: Observable.notifyObservers does nothing unless the changed flag
		// is set, and it clears the flag after notifying.
		setChanged();
		notifyObservers(data);
	}

	public void release() {
		totalPriceView = null;
		totalPriceTagView = null;
		orderDetailView = null;
		footContainer = null;
		// Observers are removed so that later notifications reach no one.
		deleteObservers();
		serviceController = null;
		PaymentUtil.releaseActivity(paymentActivity);
	}
}
