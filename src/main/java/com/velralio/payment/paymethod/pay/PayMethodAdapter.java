/*
 * Shows the payment methods in a list with a single checked radio button. getView reuses only rows
 * tagged COMMON, fills the icon and name by method type, and sets each button from
 * selectedPosition. A row tap moves selectedPosition and selectedView to that row, refreshes the
 * list, reports the choice to the AbsPaymentCounterActivity and closes any popup set through
 * setWindow.
 */
package com.velralio.payment.paymethod.pay;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.a.a.a.a_2;
import com.velralio.payment.AbsPaymentCounterActivity;
import com.velralio.payment.entity.Bankcard;
import com.velralio.payment.paymethod.creditcard.CreditCardPayUtil;
import com.velralio.payment.utils.PaymentUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class PayMethodAdapter extends BaseAdapter {
	AbsPaymentCounterActivity activity;
	/**
	 * Looked up by key using the row position, so the keys must be 0..size()-1 for every row to
	 * find its bean.
	 */
	private SparseArray<PayMethodBean> orderlyPayMenthods;
	/**
	 * Optional popup that hosts the list; it is dismissed and cleared after a row tap.
	 */
	PopupWindow window;
	RadioButton selectedView;
	/**
	 * Defaults to 0, so the first row starts as the selected one.
	 */
	int selectedPosition;

	public PayMethodAdapter(AbsPaymentCounterActivity activity,
			SparseArray<PayMethodBean> orderlyPayMenthods) {
		this.activity = activity;
		this.orderlyPayMenthods = orderlyPayMenthods;
	}

	@Override
	public int getCount() {
		return orderlyPayMenthods.size();
	}

	@Override
	public Object getItem(int position) {
		return orderlyPayMenthods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final PayMethodBean bean = orderlyPayMenthods.get(position);
		// With no bean for this key, no view is built.
		if (bean == null) {
			return null;
		}

		ViewHolder viewHolder;
		// A recycled view is reused only when its tag is a COMMON holder; any other view is
		// replaced by a newly inflated row.
		if (convertView != null && convertView.getTag() != null&& ((ViewHolder) convertView.getTag()).holderType == ViewHolderType.COMMON) {
			viewHolder = (ViewHolder) convertView.getTag();
		} else {
			viewHolder = new ViewHolder();
			viewHolder.holderType = ViewHolderType.COMMON;
			convertView = View.inflate(activity,a_2.g.payment_counter_method_item, null);
			viewHolder.pay_method_icon = (ImageView) convertView.findViewById(a_2.f.pay_method_icon);
			viewHolder.pay_method_name = (TextView) convertView.findViewById(a_2.f.pay_method_name);
			viewHolder.pay_method_is_checked = (RadioButton) convertView.findViewById(a_2.f.pay_method_is_checked);
			convertView.setTag(viewHolder);
		}
		// The selected position is checked every time it is bound, and its button becomes
		// selectedView.
		if (position == selectedPosition) {
			viewHolder.pay_method_is_checked.setChecked(true);
			selectedPosition = position;
			selectedView = viewHolder.pay_method_is_checked;
		}
		bindCommonMethodData(convertView, viewHolder, bean, position);
		// Sets the final checked state for every row after binding.
		viewHolder.pay_method_is_checked.setChecked(position == selectedPosition);
		return convertView;
	}

	private static enum ViewHolderType {
		COMMON, BANK
	}

	class ViewHolder {
		ImageView pay_method_icon;
		TextView pay_method_name;
		TextView pay_method_promotion;
		RadioButton pay_method_is_checked;
		ImageView bankcard_icon;
		TextView bankcard_type;
		TextView bankcard_name;
		TextView bankcard_holdername;
		TextView bankcard_number;
		ViewHolderType holderType;
	}

	/**
	 * Binds a saved bank card row: the icon and bank name come from the category id, and a
	 * category id with no icon (-1) leaves the previous background in place.
	 */
	private void bindBankCardMethodData(View convertView,
			ViewHolder viewHolder, final PayMethodBean bean) {
		Bankcard mBankCard = bean.getHistoryCard();
		// set image
		int imageRes = CreditCardPayUtil.getBankIconById(""
				+ mBankCard.getCardCategoryId());
		if (imageRes != -1) {
			viewHolder.bankcard_icon.setBackgroundResource(imageRes);
		}
		// set name
		viewHolder.bankcard_name.setText(CreditCardPayUtil
				.getBankNameById(""+ mBankCard.getCardCategoryId()));
		// Bankcard type 2 is labelled as a debit card ("储蓄卡"); every other value is labelled as a
		// credit card ("信用卡").
		viewHolder.bankcard_type.setText(mBankCard.getBankcardType() == 2 ?"储蓄卡" : "信用卡");
		String cardNumberText = mBankCard.getBankcardNo();
		if (!PaymentUtil.isEmptyString(cardNumberText)) {
			// The stored number is decrypted and then split into groups of four for display.
			cardNumberText = PaymentUtil.decodingAndDecrypt(cardNumberText);
			cardNumberText = BankCardUtil.showMarkStr(cardNumberText);
		}
		viewHolder.bankcard_number.setText(cardNumberText);
		viewHolder.bankcard_holdername.setText(mBankCard.getBankcardHolder());
		// bind event
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				activity.onBankCardItemClick(bean, window);
			}
		});
	}

	private void bindCommonMethodData(View convertView, final ViewHolder holder, final PayMethodBean bean, final int position) {
		// Only ALIPAY sets an icon and name; other types keep whatever the recycled row showed.
		switch (bean.getMethodType()) {
		case ALIPAY:
			setCommonMethodData(holder, a_2.e.payment_pay_ali_client, "支付宝支付", bean.getPromotionText());
			break;
		default:
			break;
		}
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				// Tapping a different row unchecks the old button, checks this one and refreshes
				// the list; tapping the selected row skips all of this.
				if (selectedPosition != position) {
					selectedView.setChecked(false);
					holder.pay_method_is_checked.setChecked(true);
					selectedPosition = position;
					selectedView = holder.pay_method_is_checked;
					notifyDataSetChanged();
				}
				// The activity is told about every tap, including taps on the row that is already
				// selected.
				activity.onPayMethodItemClick(bean, position);
				// Clearing window after dismissing it means later taps will not try to close it
				// again.
				if (window != null && window.isShowing()) {
					window.dismiss();
					window = null;
				}
			}
		});
	}

	/**
	 * Also checks the row's radio button; getView then sets the checked state from selectedPosition.
	 */
	private void setCommonMethodData(ViewHolder holder, int iconRes,
			String name, String promotion) {
		holder.pay_method_icon.setBackgroundResource(iconRes);
		holder.pay_method_name.setText(name);
		holder.pay_method_is_checked.setChecked(true);
	}

	public void setWindow(PopupWindow window) {
		this.window = window;
	}
}
