/*
 * Shows each sub-order of a payment as a row with a title and an amount. getView reuses
 * convertView and the ViewHolder tagged on it when one is passed in, and inflates a new row only
 * otherwise. ViewHolder.setData then fills the two text views from one SubOrderDetail.
 */
package com.velralio.payment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velralio.android.payment.R;
import com.velralio.payment.entity.SubOrderDetail;
import com.velralio.payment.utils.PaymentUtil;

import java.util.List;

public class PaymentDetailAdapter extends BaseAdapter {
	/** 订单列表数据 */
	private List<SubOrderDetail> subOrderDetails;
	/** 上下文 */
	private Context context;

	public PaymentDetailAdapter(Context context,
			List<SubOrderDetail> subOrderDetails) {
		this.context = context;
		this.subOrderDetails = subOrderDetails;
	}

	@Override
	public int getCount() {
		// Reads the list given to the constructor directly, so the list must not be null, and
		// later changes to it appear after notifyDataSetChanged.
		return subOrderDetails.size();
	}

	@Override
	public Object getItem(int position) {
		return subOrderDetails.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.pm_payment_detail_item, null);
			holder = new ViewHolder(convertView);
			// The holder is stored as the view's tag, so later calls with this convertView skip
			// the findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.setData(subOrderDetails.get(position));

		return convertView;
	}

	class ViewHolder {
		/** 支付详单item的标题 */
		TextView paymentDetailItemTitle;
		/** 支付详单item的金额 */
		TextView paymentDetailItemPrice;

		public ViewHolder(View view) {
			paymentDetailItemTitle = (TextView) view
					.findViewById(R.id.payment_detail_item_title);
			paymentDetailItemPrice = (TextView) view
					.findViewById(R.id.payment_detail_item_price);
		}

		public void setData(SubOrderDetail subOrderDetail) {
			// An empty title falls back to a fixed label: SUBJECTBODY[1] when the sub-order type
			// is 2, and SUBJECTBODY[0] for any other type.
			if (PaymentUtil.isEmptyString(subOrderDetail.getSubOrderTitle())) {
				if (subOrderDetail.getSubOrderType() == 2)
				{
					paymentDetailItemTitle
							.setText(SubOrderDetail.SUBJECTBODY[1]);
				} else {
					paymentDetailItemTitle
							.setText(SubOrderDetail.SUBJECTBODY[0]);
				}

			} else
				paymentDetailItemTitle.setText(subOrderDetail.getSubOrderTitle());
			// The amount is formatted by PaymentUtil.doubleFormat and then followed by the yuan
			// sign 元.
			paymentDetailItemPrice.setText(PaymentUtil
					.doubleFormat(subOrderDetail.getSubOrderAmount())
					+ "元");
		}
	}

}
