/*
 * Supplies list rows for payment methods held in a SparseArray of PayMethodBean, read with the row
 * position as key. getView picks one of two layouts per item, bank card or common, reuses a
 * recycled row only when its tagged ViewHolder was built for the same layout, and hands the filled
 * holder to the subclass binding method for that kind. Subclasses reach the activity, popup window
 * and caller flag through protected fields set by the constructor and setters.
 */
package com.velralio.payment.extraction.state.method;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velralio.android.payment.R;
import com.velralio.payment.base.BaseActivity;
import com.velralio.payment.extraction.PaymentDataBus;
import com.velralio.payment.extraction.state.PayMethodBean;
import com.velralio.payment.extraction.state.PayMethodType;

public abstract class PayMethodBaseAdapter extends BaseAdapter {
	// 支付方式数据仓库
	protected SparseArray<PayMethodBean> orderlyPayMenthods;
	// context 引用
	protected BaseActivity activity;

	protected PopupWindow window;

	protected PaymentDataBus paymentDataBus;

	protected int fromFlag = 0;

	public PayMethodBaseAdapter(BaseActivity activity, SparseArray<PayMethodBean> orderlyPayMenthods) {
		this.activity = activity;
		this.orderlyPayMenthods = orderlyPayMenthods;
	}

	@Override
	public int getCount() {
		return orderlyPayMenthods.size();
	}

	@Override
	public Object getItem(int position) {
		// SparseArray.get takes a key, so rows match positions only when the array holds keys 0 to
		// getCount()-1; an absent key yields null.
		return orderlyPayMenthods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PayMethodBean payMethodBean = orderlyPayMenthods.get(position);

		if (payMethodBean == null) {
			// A missing bean at this position yields a null row view.
			return null;
		}

		if (payMethodBean.getMethodType() == PayMethodType.BANKCARD) {
			ViewHolder holder;
			// The adapter reports a single view type, so the list may hand back a row inflated for
			// the other layout; comparing holderType forces a fresh inflate then, because that
			// holder's bank card fields would be null.
			if (convertView == null || convertView.getTag() == null || ((ViewHolder) convertView.getTag()).holderType != ViewHolderType.BANK) {
				holder = new ViewHolder();
				convertView = View.inflate(activity, R.layout.pm_payment_counter_cardhistory_bankinfo_item, null);
				holder.holderType = ViewHolderType.BANK;
				holder.bankcard_icon = (ImageView) convertView.findViewById(R.id.iv_history_bankcard_icon);
				holder.bankcard_name = (TextView) convertView.findViewById(R.id.tv_history_bankcard_name);
				holder.bankcard_type = (TextView) convertView.findViewById(R.id.tv_history_bankcard_type);
				holder.bankcard_number = (TextView) convertView.findViewById(R.id.tv_history_bankcard_number);
				holder.bankcard_holdername = (TextView) convertView.findViewById(R.id.tv_history_bankcard_holdername);
				holder.selected_icon = (ImageView) convertView.findViewById(R.id.payment_paymethod_card_selected_pic);
				holder.bankcardStateDesc = (TextView) convertView.findViewById(R.id.tv_card_state_desc);
				// Keeping the holder in the tag lets the next reuse of this row skip the
				// findViewById lookups.
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			bindBankCardMethodData(convertView, holder, payMethodBean);
		} else {
			ViewHolder holder;
			if (convertView == null || convertView.getTag() == null || ((ViewHolder) convertView.getTag()).holderType != ViewHolderType.COMMON) {
				holder = new ViewHolder();
				holder.holderType = ViewHolderType.COMMON;
				convertView = View.inflate(activity, R.layout.pm_payment_counter_method_item, null);
				holder.pay_method_icon = (ImageView) convertView.findViewById(R.id.pay_method_icon);
				holder.pay_method_name = (TextView) convertView.findViewById(R.id.pay_method_name);
				holder.pay_method_promotion = (TextView) convertView.findViewById(R.id.pay_method_promotion);
				holder.selected_icon = (ImageView) convertView.findViewById(R.id.payment_paymethod_common_selected_pic);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			bindCommonMethodData(convertView, holder, payMethodBean);
		}
		return convertView;
	}

	/**
	 * Called on every getView for bank card beans once the holder points into the bank card
	 * layout; a reused row still shows the previous item's values until the implementation
	 * overwrites them.
	 */
	protected abstract void bindBankCardMethodData(View convertView, ViewHolder holder, PayMethodBean payMethodBean);

	protected abstract void bindCommonMethodData(View convertView, ViewHolder holder, PayMethodBean payMethodBean);

	public void setWindow(PopupWindow window) {
		this.window = window;
	}

	public void setFromFlag(int fromFlag) {
		this.fromFlag = fromFlag;
	}

	private enum ViewHolderType {
		BANK, COMMON;
	}

	/**
	 * One holder class serves both layouts: only the fields of its holderType are assigned and the
	 * rest stay null, while selected_icon is set in both from a different view id per layout.
	 */
	public class ViewHolder {
		public ViewHolderType holderType;
		// Normal Pay Method
		public ImageView pay_method_icon;
		public TextView pay_method_name;
		public TextView pay_method_promotion;
		public ImageView selected_icon;

		// BankCard Pay Method
		public ImageView bankcard_icon;
		public TextView bankcard_name;
		public TextView bankcard_type;
		public TextView bankcard_number;
		public TextView bankcard_holdername;
		public TextView bankcardStateDesc;
		
	}

}
