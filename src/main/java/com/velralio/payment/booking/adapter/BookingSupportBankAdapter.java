/*
 * Feeds a list of bank entries into an Android list, each row showing the bank name with its icon
 * drawn to the left of the text and a divider under every row except the last. The list is handed
 * in through setBookingBankEntities, and a null list shows as zero rows. Row views are reused,
 * with their child views cached in a Holder stored as the view's tag.
 */
package com.velralio.payment.booking.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velralio.android.payment.R;
import com.velralio.payment.booking.model.BookingBankEntity;

import java.util.List;

public class BookingSupportBankAdapter extends BaseAdapter
{
	/**
	 * May be null, and getCount and getItem both treat null as an empty list.
	 */
	private List<BookingBankEntity> bookingBankEntities;
	
	/**
	 * Keeps the caller's list reference as is and does not call notifyDataSetChanged.
	 */
	public void setBookingBankEntities(
			List<BookingBankEntity> bookingBankEntities)
	{
		this.bookingBankEntities = bookingBankEntities;
	}

	@Override
	public int getCount()
	{
		return bookingBankEntities == null ? 0 : bookingBankEntities.size();
	}

	@Override
	public Object getItem(int position)
	{
		return bookingBankEntities == null ? null : bookingBankEntities
				.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		Holder holder;
		// A new row inflates the layout and caches its two child views in a Holder through setTag;
		// a recycled row takes them back from the tag instead of searching again.
		if (convertView == null)
		{
			holder = new Holder();
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.pm_item_new_booking_bank, null);
			holder.bookingBank = (TextView) convertView
					.findViewById(R.id.tv_new_booking_support_bank_icon);
			holder.bankLine = convertView
					.findViewById(R.id.view_bank_line);
			convertView.setTag(holder);
		}
		else
		{
			holder = (Holder) convertView.getTag();
		}
		if (bookingBankEntities != null && bookingBankEntities.size() > 0)
		{
			// With three banks, only position 2 loses its divider; both branches set visibility
			// because a recycled row may carry the other state.
			if(position == bookingBankEntities.size() - 1){
				holder.bankLine.setVisibility(View.GONE);
			} else {
				holder.bankLine.setVisibility(View.VISIBLE);
			}
			final BookingBankEntity currentBankEntity = bookingBankEntities
					.get(position);
			holder.bookingBank.setText(currentBankEntity.bankCardName);
			Drawable drawable = parent.getContext().getResources().getDrawable(currentBankEntity.bankIconDrawableRes);
			// Uses the drawable's minimum size as its bounds, since setCompoundDrawables needs
			// bounds already set.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			holder.bookingBank.setCompoundDrawables(drawable, null, null, null);
		}
			return convertView;
	}

	class Holder
	{
		TextView bookingBank;
		View bankLine;
	}
}
