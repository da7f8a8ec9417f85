/*
 * Binds each MarkerResult to a row inflated from the given layout, through the base adapter's
 * convert callback. The row shows the name on one line and a city-and-district line below it.
 */
package com.velralio.android.youfang.activity.landlord;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.velralio.android.youfang.R;
import com.velralio.android.youfang.adapter.base.BaseListAdapter;
import com.velralio.android.youfang.entity.response.MarkerResult;

import java.util.List;

/**
 * Rows of the street search: the place name, and its district and city below it.
 */
class AddressSuggestAdapter extends BaseListAdapter<MarkerResult> {

	AddressSuggestAdapter(Context context, PublishHouseAddressSelectActivity activity, int layoutId,
			List<MarkerResult> items) {
		super(context, layoutId, items);
	}

	@Override
	protected void convert(ViewHolder holder, MarkerResult item) {
		((TextView) holder.getView(R.id.tv_address_name)).setText(item.name);
		// Empty or null parts become "", and city then district are joined with no separator, so
		// city "Hangzhou" and district "Xihu" give "HangzhouXihu".
		String area = (TextUtils.isEmpty(item.city) ? "" : item.city)
				+ (TextUtils.isEmpty(item.district) ? "" : item.district);
		((TextView) holder.getView(R.id.tv_address_detail)).setText(area);
	}
}
