/*
 * Feeds a ListView with one row per BookingBankEntity, each showing the entry's card name with its
 * bank icon on the left. setBookingBankEntities holds the list by reference, and nothing here
 * calls notifyDataSetChanged, so the list should be set before the adapter is attached. Rows are
 * recycled through a Holder kept in the view's tag, which avoids repeating the view lookup.
 */
package com.velralio.payment.booking;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dp.android.elong.mantis.common.payment.R;

import java.util.List;

/**
 * 订单的支付adapter
 * 
 * 
 */
public class BookingSupportBankAdapter extends BaseAdapter {

	private List<BookingBankEntity> bookingBankEntities;

	public void setBookingBankEntities(
			List<BookingBankEntity> bookingBankEntities) {
		this.bookingBankEntities = bookingBankEntities;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so getView is never asked for any.
		return bookingBankEntities == null ? 0 : bookingBankEntities.size();
	}

	@Override
	public Object getItem(int position) {
		return bookingBankEntities == null ? null : bookingBankEntities
				.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position itself serves as the id, so ids shift whenever entries are added or
		// removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Holder holder;
		// Only a new row is inflated and has its TextView looked up, while a recycled row reuses
		// the Holder stored in its tag.
		if (convertView == null) {
			holder = new Holder();
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.item_new_booking_bank, null);
			holder.bookingBank = (TextView) convertView.findViewById(R.id.tv_booking_bank);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		if (bookingBankEntities != null && bookingBankEntities.size() > 0) {
			BookingBankEntity bookingBankEntity = bookingBankEntities
					.get(position);
			holder.bookingBank.setText(bookingBankEntity.bankCardName);
			Drawable drawableBank = parent.getContext().getResources()
					.getDrawable(bookingBankEntity.bankIconDrawableRes);
			// setCompoundDrawables draws nothing unless bounds are set, so the drawable is given
			// its minimum size here.
			drawableBank.setBounds(0, 0, drawableBank.getMinimumWidth(),
					drawableBank.getMinimumHeight());
			// 设置左侧银行图标
			holder.bookingBank
					.setCompoundDrawables(drawableBank, null, null, null);
		}
		return convertView;
	}

	class Holder {
		TextView bookingBank;
	}

}
