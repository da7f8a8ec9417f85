/*
 * Shows one icon per HouseFacility in rows inflated from the given layout, through the base
 * adapter's convert callback.
 */
package com.velralio.android.youfang.activity.landlord;

import android.content.Context;
import android.widget.ImageView;

import com.velralio.android.specialhouse.utils.GetFacilitiesDrawable;
import com.velralio.android.youfang.adapter.base.BaseListAdapter;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.entity.HouseFacility;

import java.util.List;

/**
 * The icons of the house's first facilities.
 */
class FacilitiesAdapter extends BaseListAdapter<HouseFacility> {

	FacilitiesAdapter(Context context, HouseInfoPreviewActivity activity, int layoutId, List<HouseFacility> items) {
		super(context, layoutId, items);
	}

	/**
	 * The numeric FacilityID is turned into text, which is the key GetFacilitiesDrawable uses to
	 * pick the drawable resource shown in iv_facility.
	 */
	@Override
	protected void convert(ViewHolder holder, HouseFacility item) {
		((ImageView) holder.getView(R.id.iv_facility))
				.setImageResource(GetFacilitiesDrawable.getResId(context, String.valueOf(item.FacilityID)));
	}
}
