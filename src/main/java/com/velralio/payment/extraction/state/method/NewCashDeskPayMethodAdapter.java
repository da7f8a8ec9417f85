/*
 * List adapter for the cash-desk payment-method list. It keeps the full list plus a display copy
 * cut to the first defaultShowCount entries, where 0 means all. Each entry is mapped to one of
 * four row types by its bank card info and product code, and the matching row view is reused or
 * created. Selection lives in each entry's defaultCheckFlag: a click clears every flag, sets the
 * clicked one, redraws and reports the row type to the listener. The listener is also told about
 * the preselected entry whenever a list is set.
 */
package com.velralio.payment.extraction.state.method;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velralio.payment.entity.PaymentSortBankCardInfo;
import com.velralio.payment.entity.PaymentSortInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NewCashDeskPayMethodAdapter extends BaseAdapter {

	/**
	 * Row-type codes returned by getPayViewType and passed to the listener's convertClick.
	 */
	public static final int PAY_METHOD_TYPE_THIRD = 22;

	public static final int PAY_METHOD_TYPE_BANK_HISTORY = 33;

	public static final int PAY_METHOD_TYPE_NEW_BANK = 11;

	public static final int PAY_METHOD_TYPE_TONG_TONG_BAO = 44;

	/**
	 * Number of distinct row types, one for each of the four codes above.
	 */
	private static final int PAY_METHOD_TYPE_COUNT = 4;

	/**
	 * Full list as supplied; selection flags are reset across all of it, including hidden entries.
	 */
	private List<PaymentSortInfo> paymentSortInfos;

	/**
	 * Subset behind getCount, getItem and getView; it is rebuilt in place whenever the list or the
	 * show count changes.
	 */
	private List<PaymentSortInfo> paymentSort4Show;

	/**
	 * 0, the field default, means every entry is shown.
	 */
	private int defaultShowCount;

	private OnConvertViewClickListener convertViewClickListener;

	public NewCashDeskPayMethodAdapter(
			OnConvertViewClickListener onConvertViewClickListener) {
		this.convertViewClickListener = onConvertViewClickListener;
		paymentSort4Show = new ArrayList<PaymentSortInfo>();
	}

	/**
	 * Rebuilds the display list at once but does not call notifyDataSetChanged itself.
	 */
	public void setDefaultShowCount(int count) {
		defaultShowCount = count;
		getPaySort4Show(defaultShowCount);
	}

	public void setPaymentSortInfos(List<PaymentSortInfo> infos) {
		paymentSortInfos = infos;
		getPaySort4Show(defaultShowCount);
		// Without a listener the preselection report is skipped. Otherwise only the first entry
		// with defaultCheckFlag set is reported, and later flagged entries are ignored.
		if (convertViewClickListener == null) {
			return;
		}
		PaymentSortInfo temp;
		for (Iterator<PaymentSortInfo> it = paymentSortInfos.iterator(); it
				.hasNext();) {
			temp = it.next();
			if (temp != null && temp.defaultCheckFlag) {
				convertViewClickListener.convertClick(
						getPayViewTypeByEntity(temp), temp);
				return;
			}
		}
	}

	/**
	 * Fills the display list. For example, 5 entries with showCount 3 gives the first 3; showCount
	 * 0, or any count above 5, gives all 5; a negative count gives none.
	 */
	private void getPaySort4Show(int showCount) {
		paymentSort4Show.clear();
		if (paymentSortInfos == null || paymentSortInfos.size() <= 0) {
			return;
		}
		if (showCount == 0) {
			paymentSort4Show.addAll(paymentSortInfos);
		} else {
			for (int i = 0; i < paymentSortInfos.size(); i++) {
				if (i < showCount) {
					paymentSort4Show.add(paymentSortInfos.get(i));
				}
			}
		}
	}

	@Override
	public int getCount() {
		return paymentSort4Show.size();
	}

	public int getCountPaymentSortInfos() {
		return paymentSortInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return paymentSort4Show.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public int getPayViewType(int position) {
		PaymentSortInfo paymentSortInfo = paymentSort4Show.get(position);
		return getPayViewTypeByEntity(paymentSortInfo);
	}

	/**
	 * A saved bank card takes precedence. Otherwise product code "0" maps to a new bank card,
	 * "2100" maps to PAY_METHOD_TYPE_TONG_TONG_BAO, and any other code maps to a third-party
	 * method. A null entry falls back to the new-bank-card type.
	 */
	private int getPayViewTypeByEntity(PaymentSortInfo paymentSortInfo) {
		int payType = PAY_METHOD_TYPE_NEW_BANK;

		if (paymentSortInfo != null) {
			PaymentSortBankCardInfo bankCardInfo = paymentSortInfo.paymentSortBankCardInfo;

			if (bankCardInfo != null) {

				payType = PAY_METHOD_TYPE_BANK_HISTORY;

			} else {

				if ("0".equals(paymentSortInfo.productCode)) { // 银行卡支付

					payType = PAY_METHOD_TYPE_NEW_BANK;

				} else { // 第三方支付
					if (String.valueOf(2100).equals(
							paymentSortInfo.productCode)) { // 同同宝

						payType = PAY_METHOD_TYPE_TONG_TONG_BAO;

					} else {

						payType = PAY_METHOD_TYPE_THIRD;

					}
				}
			}
		}

		return payType;
	}

	@Override
	public int getViewTypeCount() {
		return PAY_METHOD_TYPE_COUNT;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each case reuses convertView only if it is already the right row class, and otherwise
		// creates a new one. A fresh click listener is set on every bind so it captures the entry
		// now at this position.
		final PaymentSortInfo paymentSortInfo = paymentSort4Show.get(position);
		if (paymentSortInfo != null) {

			switch (getPayViewType(position)) {
			case PAY_METHOD_TYPE_NEW_BANK:
				if (convertView == null
						|| !(convertView instanceof PayMethodAddNewBankCardViewHolder)) {
					convertView = new PayMethodAddNewBankCardViewHolder(
							parent.getContext());
				}
				((PayMethodAddNewBankCardViewHolder) convertView)
						.bindData2View(paymentSort4Show.get(position));
				convertView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						setClickPayItem(paymentSortInfo,
								PAY_METHOD_TYPE_NEW_BANK);
					}
				});
				break;
			case PAY_METHOD_TYPE_THIRD:
				if (convertView == null
						|| !(convertView instanceof PayMethodThirdViewHolder)) {
					convertView = new PayMethodThirdViewHolder(
							parent.getContext());
				}
				((PayMethodThirdViewHolder) convertView)
						.bindData2View(paymentSortInfo);
				convertView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						setClickPayItem(paymentSortInfo, PAY_METHOD_TYPE_THIRD);
					}
				});
				break;
			case PAY_METHOD_TYPE_BANK_HISTORY:
				if (convertView == null
						|| !(convertView instanceof PayMethodBankCardHistoryViewHolder)) {
					convertView = new PayMethodBankCardHistoryViewHolder(
							parent.getContext());
				}
				((PayMethodBankCardHistoryViewHolder) convertView)
						.bindData2View(paymentSort4Show.get(position));
				convertView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						setClickPayItem(paymentSortInfo,
								PAY_METHOD_TYPE_BANK_HISTORY);
					}
				});
				break;
			case PAY_METHOD_TYPE_TONG_TONG_BAO:
				if (convertView == null
						|| !(convertView instanceof PayMethodTongTongBaoViewHolder)) {
					convertView = new PayMethodTongTongBaoViewHolder(
							parent.getContext());

				}
				((PayMethodTongTongBaoViewHolder) convertView)
						.bindData2View(paymentSort4Show.get(position));
				convertView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// When status is true, a tap counts only if the balance covers totalPrice;
						// for example, balance 50 against a total of 80 ignores the tap. When
						// status is false, any tap selects the entry.
						if (paymentSortInfo.status) {
							if (paymentSortInfo.getBalance() >= paymentSortInfo.totalPrice) {
								setClickPayItem(paymentSortInfo,
										PAY_METHOD_TYPE_TONG_TONG_BAO);
							}
						} else {
							setClickPayItem(paymentSortInfo,
									PAY_METHOD_TYPE_TONG_TONG_BAO);
						}

					}
				});
				break;
			default:
				break;
			}

		}
		// A null entry or an unmatched type leaves convertView null, so an empty View is returned
		// instead.
		if (convertView == null) {
			convertView = new View(parent.getContext());
		}
		return convertView;
	}

	/**
	 * All entries, shown or hidden, are unchecked before this one is marked, so at most one row
	 * shows as selected.
	 */
	private void setClickPayItem(PaymentSortInfo paymentSortInfo, int payType) {
		resetCheckedFlag();
		paymentSortInfo.defaultCheckFlag = true;
		// 更新选中状态
		notifyDataSetChanged();
		// The listener is called after the flags are updated and the redraw is requested, so it
		// sees the new selection.
		if (convertViewClickListener != null) {
			convertViewClickListener.convertClick(payType, paymentSortInfo);
		}
	}

	private void resetCheckedFlag() {
		if (paymentSortInfos == null || paymentSortInfos.size() <= 0) {
			return;
		}
		for (PaymentSortInfo temp : paymentSortInfos) {
			if (temp == null) {
				continue;
			}
			temp.defaultCheckFlag = false;
		}
	}

	/**
	 * Receives the row-type code and the entry, both for user clicks and for the preselected entry
	 * found in setPaymentSortInfos.
	 */
	public interface OnConvertViewClickListener {

		public void convertClick(int payType, PaymentSortInfo paymentSortInfo);
	}

}
