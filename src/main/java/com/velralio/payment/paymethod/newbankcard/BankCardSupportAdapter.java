/*
 * Adapter that shows each CreditCardType as a bank name with an icon, reusing recycled rows.
 */
package com.velralio.payment.paymethod.newbankcard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velralio.android.payment.R;
import com.velralio.payment.booking.utils.SupportBankUtil;
import com.velralio.payment.entity.CreditCardType;

import java.util.List;

/**
 * 支付方式中支持的银行
 */
public class BankCardSupportAdapter extends BaseAdapter {

	private Context context;
	private List<CreditCardType> creditCardTypes;

	public BankCardSupportAdapter(Context context, List<CreditCardType> creditCardTypes) {
		this.context = context;
		this.creditCardTypes = creditCardTypes;
	}

	@Override
	public int getCount() {
		// creditCardTypes must be non-null. The list is held by reference, so later changes show
		// after notifyDataSetChanged.
		return creditCardTypes.size();
	}

	@Override
	public Object getItem(int position) {
		return creditCardTypes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only new rows are inflated. Recycled rows are refilled below, so every row sets both
		// name and icon to avoid stale content.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.pm_item_support_bank, null);
		}
		CreditCardType cardType = creditCardTypes.get(position);
		((TextView) convertView.findViewById(R.id.tv_support_bank_name)).setText(cardType.Name);
		ImageView icon = (ImageView) convertView.findViewById(R.id.iv_support_bank_icon);
		// Types without bankCardTypeInfo get the default bank drawable; the else branch also
		// replaces an icon left over from a recycled row.
		if (cardType.bankCardTypeInfo != null) {
			SupportBankUtil.setBankIconByUrl(icon, cardType.bankCardTypeInfo);
		} else {
			icon.setImageResource(R.drawable.payment_ci_defaultbank);
		}
		return convertView;
	}
}
