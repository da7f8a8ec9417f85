/*
 * Binds each string of the list to the tv_rule text of one row inflated from the given layout,
 * through the base adapter's convert callback.
 */
package com.velralio.android.youfang.activity.landlord;

import android.content.Context;
import android.widget.TextView;

import com.velralio.android.youfang.R;
import com.velralio.android.youfang.adapter.base.BaseListAdapter;

import java.util.List;

/**
 * One text line per rule of the house preview.
 */
class DiscountAdapter extends BaseListAdapter<String> {

	DiscountAdapter(Context context, HouseInfoPreviewActivity activity, int layoutId, List<String> items) {
		super(context, layoutId, items);
	}

	/**
	 * Each string is shown as it is, and a null item shows as empty text.
	 */
	@Override
	protected void convert(ViewHolder holder, String item) {
		((TextView) holder.getView(R.id.tv_rule)).setText(item);
	}
}
