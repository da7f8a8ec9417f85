package com.velralio.android.youfang.activity.landlord;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.velralio.android.youfang.entity.ApartmentKeyword;
import com.velralio.android.youfang.entity.ApartmentSearchChildDataInfo;
import com.velralio.android.youfang.entity.ApartmentSearchDataInterface;
import com.velralio.android.youfang.ui.ApartmentAreaView;

/**
 * A picked area goes back to the location page as "keyword_object": a district (type 1) or a
 * business area (type 2), as the kind of area it was listed under says. A city without areas
 * shows the no-area tip.
 */
class AreaSelectListener implements ApartmentAreaView.OnSelectLeafListener {
	private final PublishHouseAreaSelectActivity activity;

	AreaSelectListener(PublishHouseAreaSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeafSelected(ApartmentSearchChildDataInfo leafChildItem) {
		ApartmentKeyword keyword = new ApartmentKeyword();
		keyword.setId(leafChildItem.getId());
		keyword.setName(leafChildItem.getName());
		keyword.setParentId(leafChildItem.getParentId());
		keyword.setParentName(leafChildItem.getParentName());
		ApartmentSearchDataInterface kind = leafChildItem.getParentInfo();
		keyword.setType(kind instanceof ApartmentSearchChildDataInfo
				&& "2".equals(((ApartmentSearchChildDataInfo) kind).getId()) ? 2 : 1);
		Intent data = new Intent();
		data.putExtra("keyword_object", keyword);
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}

	@Override
	public void onNoChildData() {
		activity.areaView.setVisibility(View.GONE);
		activity.noAreaTip.setVisibility(View.VISIBLE);
	}
}
