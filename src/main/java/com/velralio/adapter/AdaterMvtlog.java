/*
 * Shows logged events as rows of a list view, with one extra row at the top kept as a header.
 * addrest replaces the whole backing list and asks the view to redraw. getCount therefore reports
 * one more row than there are events. getView inflates a fresh row for position 0 and fills the
 * five text fields of every other row from the event at position minus one.
 */
package com.velralio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dp.android.elong.R;
import com.velralio.countly.bean.Event;

import java.util.ArrayList;
import java.util.List;

public class AdaterMvtlog extends BaseAdapter {

	List<Event> eventList = new ArrayList<Event>();
	Context context;
	public AdaterMvtlog(Context context) {
		this.context = context;
	}
	/**
	 * Copies the given list into the adapter's own list, so later changes to the caller's list are
	 * not seen until addrest is called again; passing null makes addAll throw.
	 */
	public void addrest(List<Event> eventList){
		this.eventList.clear();
		this.eventList.addAll(eventList);
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		// Adds one for the header at position 0, so an empty event list still yields a single row.
		return eventList.size()+1;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		ViewHolder holder;
		// Position 0 is always inflated fresh, so the header shows the layout's own text rather
		// than event data left in a recycled row.
		if (contentView == null || position == 0) {
			contentView = LayoutInflater.from(context).inflate(R.layout.adapter_mvtlog, null);
			holder = new ViewHolder();
			holder.tv_adapter_mvtlog_time = (TextView) contentView.findViewById(R.id.tv_adapter_mvtlog_time);
			holder.tv_adapter_mvtlog_type = (TextView) contentView.findViewById(R.id.tv_adapter_mvtlog_type);
			holder.tv_adapter_mvtlog_ch = (TextView) contentView.findViewById(R.id.tv_adapter_mvtlog_ch);
			holder.tv_adapter_mvtlog_page_name = (TextView) contentView.findViewById(R.id.tv_adapter_mvtlog_page_name);
			holder.tv_adapter_mvtlog_point_name = (TextView) contentView.findViewById(R.id.tv_adapter_mvtlog_point_name);
			contentView.setTag(holder);
		} else {
			holder = (ViewHolder) contentView.getTag();
		}
		// position 0 is the header row
		if(position!=0){
			// Reads event position-1 because of the header offset; for example, row 3 shows the
			// fields of eventList.get(2).
			holder.tv_adapter_mvtlog_time.setText(eventList.get(position-1).getString("clientTime"));
			holder.tv_adapter_mvtlog_type.setText(eventList.get(position-1).getString("et"));
			holder.tv_adapter_mvtlog_ch.setText(eventList.get(position-1).getString("ch"));
			holder.tv_adapter_mvtlog_page_name.setText(eventList.get(position-1).getString("rf"));
			holder.tv_adapter_mvtlog_point_name.setText(eventList.get(position-1).getString("cspot"));
		}
		return contentView;
	}

	
	class ViewHolder {
		TextView tv_adapter_mvtlog_time, tv_adapter_mvtlog_type, tv_adapter_mvtlog_ch, tv_adapter_mvtlog_page_name, tv_adapter_mvtlog_point_name;
	}

}
