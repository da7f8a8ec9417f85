/*
 * Adapter for one list of saved cards, showing the bank name with a credit or debit label, the
 * masked card number and the holder name. availableType 0 marks the list of usable cards; any
 * other value draws every row disabled, and rows whose card is in the shared availableAshList are
 * disabled too. Disabling changes a row's flags, background and arrow, so getView saves each new
 * row's original state in its ViewHolder. It restores that state whenever the row is recycled,
 * before bindData applies the current card's state.
 */
package com.velralio.payment.paymethod.quickpay;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velralio.payment.R;
import com.velralio.payment.entity.CreditCardInfo;
import com.velralio.payment.paymethod.creditcard.CreditCardPayUtil;
import com.velralio.payment.utils.PaymentUtil;

import java.util.List;

public class QuickPayHistoryAdapter extends BaseAdapter {
	private final Context ctx;
	private final List<CreditCardInfo> cardInfoList;
	/**
	 * The screen passes 0 for usable cards, 1 for overdue and 2 for unsupported; only zero versus
	 * non-zero changes the drawing.
	 */
	private final int availableType;
	/**
	 * Shared with the screen, which adds failed cards and calls notifyDataSetChanged; it is read
	 * at bind time, so additions show on the next redraw.
	 */
	private final List<CreditCardInfo> availableAshList;

	public QuickPayHistoryAdapter(Context ctx, int availableType, List<CreditCardInfo> cardInfoList, List<CreditCardInfo> availableAshList) {
		this.ctx = ctx;
		this.availableType = availableType;
		this.cardInfoList = cardInfoList;
		this.availableAshList = availableAshList;
	}

	@Override
	public int getCount() {
		return cardInfoList.size();
	}

	@Override
	public Object getItem(int position) {
		return cardInfoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(this.ctx, R.layout.payment_quickpay_cardhistory_item, null);
			holder.bankIcon = (ImageView) convertView.findViewById(R.id.iv_bank_icon);
			holder.bankName = (TextView) convertView.findViewById(R.id.quickpay_tv_bankname);
			holder.cardNumber = (TextView) convertView.findViewById(R.id.quickpay_tv_cardnumber);
			holder.holderName = (TextView) convertView.findViewById(R.id.quickpay_tv_holdername);
			holder.ivArrow = (ImageView) convertView.findViewById(R.id.iv_arrow);
			Drawable background = convertView.getBackground();
			// A ConstantState is kept instead of the drawable itself so each reuse can make a
			// fresh copy with newDrawable.
			holder.background = background == null ? null : background.getConstantState();
			holder.arrowVisibility = holder.ivArrow.getVisibility();
			holder.enabled = convertView.isEnabled();
			holder.clickable = convertView.isClickable();
			holder.focusable = convertView.isFocusable();
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
			// Any disabling left by a previous card is undone here; without this a recycled greyed
			// row would show a usable card as greyed.
			convertView.setEnabled(holder.enabled);
			convertView.setClickable(holder.clickable);
			convertView.setFocusable(holder.focusable);
			convertView.setBackgroundDrawable(holder.background == null ? null : holder.background.newDrawable());
			holder.ivArrow.setVisibility(holder.arrowVisibility);
		}

		return bindData(position, convertView, holder);
	}

	private View bindData(int position, View convertView, ViewHolder holder) {
		CreditCardInfo info = cardInfoList.get(position);
		if (info != null) {
			String bankName = info.CreditCardType.Name;
			String cardNumber = info.CreditCardNumber;
			String holderName = info.HolderName;
			// BankCardType 1 is labelled credit; any other value, including 2, is labelled debit.
			String cardTypeStr = info.BankCardType == 1 ? ctx.getString(R.string.payment_credit_card) : ctx.getString(R.string.payment_debit_card);
			if (!PaymentUtil.isEmptyString(bankName)) {
				holder.bankName.setText(bankName + " (" + cardTypeStr + ")");
				CreditCardPayUtil.setBankIcon(holder.bankIcon, bankName);
			}

			if (!PaymentUtil.isEmptyString(cardNumber)) {
				// The stored number is decoded and decrypted, then masked before display.
				holder.cardNumber.setText(PaymentUtil.showMarkStr(PaymentUtil.decodingAndDecrypt(cardNumber)));
				if (availableAshList != null && availableAshList.size() > 0 && availableAshList.contains(info)) {
					setViewDisable(convertView, false, holder.ivArrow);
				}
			}
			// An empty holder name clears the text, so a recycled row shows no old name.
			holder.holderName.setText(PaymentUtil.isEmptyString(holderName) ? "" : holderName);

			// 0 = available list; overdue and unsupported cards are shown disabled
			if (availableType != 0) {
				setViewDisable(convertView, false, holder.ivArrow);
			}
		}

		return convertView;
	}

	/**
	 * Only ever called with false here; with true it would reset just the flags and leave the
	 * background and arrow as they are.
	 */
	private void setViewDisable(View convertView, boolean isEnable, ImageView ivArrow) {
		convertView.setEnabled(isEnable);
		convertView.setClickable(isEnable);
		convertView.setFocusable(isEnable);
		if (!isEnable) {
			convertView.setBackgroundColor(ctx.getResources().getColor(R.color.payment_quickpay_card_background_color));
			ivArrow.setVisibility(View.GONE);
		}
	}

	public class ViewHolder {
		ImageView bankIcon;
		TextView bankName;
		TextView cardNumber;
		TextView holderName;
		ImageView ivArrow;
		Drawable.ConstantState background;
		int arrowVisibility;
		boolean enabled;
		boolean clickable;
		boolean focusable;
	}
}
