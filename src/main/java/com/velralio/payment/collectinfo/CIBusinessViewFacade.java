/*
 * Manages the order-price and footer views of the collect-info page. The constructor registers the
 * activity as its observer. initDescriptionView finds the views and notifies the activity with a
 * map from flag keys to those views. setPriceData and setFootViewAtt use fields set by
 * initDescriptionView, so it must run first. release removes all observers.
 */
package com.velralio.payment.collectinfo;

import android.view.View;
import android.widget.TextView;

import com.velralio.android.payment.R;
import com.velralio.payment.utils.PaymentUtil;

import java.util.HashMap;
import java.util.Observable;

/**
 * 信息收集页的业务描述区：订单总价和底部说明，初始化后把控件交给页面填写
 */
public class CIBusinessViewFacade extends Observable {

	private AbsPaymentCollectInfoActivity activity;
	private TextView totalPriceView;
	private TextView totalPriceTagView;
	private View footContainer;

	public CIBusinessViewFacade(AbsPaymentCollectInfoActivity activity) {
		this.activity = activity;
		addObserver(activity);
	}

	public void initDescriptionView() {
		totalPriceView = (TextView) activity.findViewById(R.id.payment_order_totalprice);
		totalPriceTagView = (TextView) activity.findViewById(R.id.payment_order_totalprice_tag);
		footContainer = activity.findViewById(R.id.payment_counter_foot_container);
		HashMap<String, View> tipsMap = new HashMap<String, View>();
		tipsMap.put("addview_flag_order_totalprice", totalPriceView);
		tipsMap.put("addview_flag_order_totalprice_tag", totalPriceTagView);
		tipsMap.put("addview_flag_foot1", activity.findViewById(R.id.payment_counter_foot1));
		tipsMap.put("addview_flag_foot2", activity.findViewById(R.id.payment_counter_foot2));
		// Observable notifies only after setChanged, so without it the map would never reach the
		// activity.
		setChanged();
		notifyObservers(tipsMap);
	}

	public void setPriceData(String totalPrice, String priceTag) {
		totalPriceView.setText(totalPrice);
		// An empty tag leaves the earlier tag text in place rather than clearing it.
		if (!PaymentUtil.isEmptyString(priceTag)) {
			totalPriceTagView.setText(priceTag);
		}
	}

	public void setFootViewAtt(boolean isShowFootView) {
		// GONE rather than INVISIBLE, so a hidden footer takes no layout space.
		footContainer.setVisibility(isShowFootView ? View.VISIBLE : View.GONE);
	}

	public void release() {
		deleteObservers();
	}
}
