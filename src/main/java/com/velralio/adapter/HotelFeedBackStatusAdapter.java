/*
 * Lists hotel orders waiting for feedback, one row per HotelOrderEntity, showing the hotel, the
 * amount to pay, the room type, the arrival and leave dates, and the feedback status. getView
 * binds each row through setDataToView and attaches a click listener for its position. Tapping a
 * row whose feedback status is not 2 asks the hosting activity to request a token for that order
 * number. The adapter holds the caller's list itself, not a copy.
 */
package com.velralio.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dp.android.elong.R;
import com.dp.android.elong.Utils;
import com.velralio.activity.myelong.MyElongUserFeedBackHotelListActivity;
import com.velralio.entity.hotel.HotelOrderEntity;

import java.util.ArrayList;

public class HotelFeedBackStatusAdapter extends BaseAdapter {
	private ArrayList<HotelOrderEntity> orders;
	/**
	 * Kept for its requestToken call when a row is tapped.
	 */
	private MyElongUserFeedBackHotelListActivity activity;
	class FeedBackHolder {

		private TextView feed_back_hotelname; // 酒店
		private TextView feed_back_price; // 价格
		private TextView feed_back_roomtype; // 房型
		private TextView feed_back_arrive; // 入住
		private TextView feed_back_leave; // 离店
		private TextView feed_back_status_desc; // 点评
	}

	/**
	 * 构造
	 */
	public HotelFeedBackStatusAdapter(MyElongUserFeedBackHotelListActivity ctx, ArrayList<HotelOrderEntity> orders) {
		this.orders = orders;
		activity = ctx;
	}

	@Override
	public int getCount() {
		// A null list yields zero rows, so getView is never reached with null orders.
		return orders == null ? 0 : orders.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FeedBackHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.myelong_hotel_feedback_item, null);
			holder = new FeedBackHolder();
			holder.feed_back_hotelname = (TextView) convertView.findViewById(R.id.feed_back_hotelname);
			holder.feed_back_price = (TextView) convertView.findViewById(R.id.feed_back_price);
			holder.feed_back_roomtype = (TextView) convertView.findViewById(R.id.feed_back_roomtype);
			holder.feed_back_arrive = (TextView) convertView.findViewById(R.id.feed_back_arrive);
			holder.feed_back_leave = (TextView) convertView.findViewById(R.id.feed_back_leave);
			holder.feed_back_status_desc = (TextView) convertView.findViewById(R.id.feed_back_status_desc);
			convertView.setTag(holder);
		} else {
			holder = (FeedBackHolder) convertView.getTag();
		}
		setDataToView(holder, position);
		// A new listener is created on each bind, so a recycled view reports its current position.
		convertView.setOnClickListener(new ItemOnClickListener(position));
		return convertView;
	}

	/*
	 * 根据索引设置数据。未点评的订单，点评状态文字显示为绿色，其他状态为黑色。
	 */
	private void setDataToView(FeedBackHolder holder, int position) {
		// An out-of-range position leaves the holder's old contents unchanged.
		if (position >= 0 && position <= this.orders.size() - 1) {
			HotelOrderEntity c = this.orders.get(position);

			holder.feed_back_hotelname.setText(c.getHotelName());
			holder.feed_back_price.setText(c.totalAmountNeedPay);
			// The string concatenation turns a null room type name into the text "null".
			holder.feed_back_roomtype.setText("" + c.getRoomTypeName());
			holder.feed_back_arrive.setText(Utils.formatJSONDate("yyyy-MM-dd", c.getArriveDate()));
			holder.feed_back_leave.setText(Utils.formatJSONDate("yyyy-MM-dd", c.getLeaveDate()));
			// Resets the colour to black first, since a recycled row may still carry the green of
			// an earlier unreviewed order.
			holder.feed_back_status_desc.setTextColor(Color.BLACK);
			if (c.getFeedbackStatus() == 0) {
				// Status 0 gets opaque green, written as ARGB 0xff00a040.
				holder.feed_back_status_desc.setTextColor(0xff00a040);
			}
			holder.feed_back_status_desc.setText(c.getFeedbackStatusDesc());
		}
	}

	private class ItemOnClickListener implements View.OnClickListener {
		private int position;

		public ItemOnClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// The bounds check is repeated at click time because the list may have shrunk since
			// the row was bound; orders with status 2 ignore taps.
			if (this.position >= 0 && this.position <= HotelFeedBackStatusAdapter.this.orders.size() - 1) {
				HotelOrderEntity order = HotelFeedBackStatusAdapter.this.orders.get(this.position);
				if (order.getFeedbackStatus() != 2) {
					activity.requestToken(order.getOrderNo());
				}

			}
		}

	}
}
