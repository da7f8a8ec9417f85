/*
 * Adapter that shows each BankCardTypeInfo as its name and an icon loaded through SupportBankUtil,
 * one cell per bank.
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
import com.velralio.payment.entity.BankCardTypeInfo;

import java.util.List;

/**
 * 支持的银行列表：银行图标和名称
 */
public class BankCardSupportNewAdapter extends BaseAdapter {

	private Context context;
	private List<BankCardTypeInfo> bankCardTypeInfos;

	public BankCardSupportNewAdapter(Context context, List<BankCardTypeInfo> bankCardTypeInfos) {
		this.context = context;
		this.bankCardTypeInfos = bankCardTypeInfos;
	}

	@Override
	public int getCount() {
		// The list is held by reference and must be non-null.
		return bankCardTypeInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return bankCardTypeInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled views are reused as they are, and the name and icon are set again for each
		// position.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.pm_item_support_bank, null);
		}
		BankCardTypeInfo info = bankCardTypeInfos.get(position);
		((TextView) convertView.findViewById(R.id.tv_support_bank_name)).setText(info.name);
		// Unlike BankCardSupportAdapter there is no fallback icon, so every entry's info is handed
		// to SupportBankUtil as it is.
		SupportBankUtil.setBankIconByUrl((ImageView) convertView.findViewById(R.id.iv_support_bank_icon), info);
		return convertView;
	}
}
